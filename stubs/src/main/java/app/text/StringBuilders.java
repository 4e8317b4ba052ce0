package app.text;

/** Stand-in for an internal of grpc-okhttp (not served here); only the members the first commit's dead cases call. */
public class StringBuilders {
    public static StringBuilder start(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
