package app.rpc.transport;

/** Stand-in for an internal of grpc-okhttp (not served here); only the members the first commit's dead cases call. */
public class StreamWriter {
    public static void writeHeaders(ClientStream.TransportState state, app.rpc.ActivityHolder headers, String path) {
    }
}
