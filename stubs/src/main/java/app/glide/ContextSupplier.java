package app.glide;

/** Stand-in for an internal of a newer Glide than the one served here (a supplier that reads a system service off a context, picked by kind); only the members the first commit's dead cases call. */
public class ContextSupplier {
    public ContextSupplier(android.content.Context context, int kind) {
    }
}
