package logic;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class TriggerRegistry {
    public TriggerListener listener;
}
