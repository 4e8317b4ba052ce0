package app.rpc.transport;

/** Stand-in for an internal of grpc-okhttp (not served here); only the members the first commit's dead cases call. */
public class ClientStream {
    public Method method;
    public boolean queryEncoded;
    public TransportState transportState;

    /** The called method. */
    public static class Method {
        public Object fullName;
    }

    /** The transport's state. */
    public static class TransportState {
        public final Object lock = new Object();
    }
}
