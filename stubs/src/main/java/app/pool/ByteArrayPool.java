package app.pool;

/** Stand-in for an internal of Glide (model-loader factories, stream encoder, byte-array pool) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class ByteArrayPool {
    public Object obtain(int size, Class type) {
        return null;
    }

    public void release(Object array) {
    }
}
