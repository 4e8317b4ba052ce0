package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public interface ClientEventListener {
    void onClientEvent(String origin, android.os.Bundle bundle);
}
