package app.encoding;

/** Stand-in for an internal of grpc-okhttp (not served here); only the members the first commit's dead cases call. */
public class Encodings {
    public static final Encodings DEFAULT = new Encodings();

    public String encode(byte[] payload) {
        return null;
    }
}
