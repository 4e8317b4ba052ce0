package decoder;

import java.util.ArrayDeque;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class BufferedDecoder {
    public final Object lock = new Object();
    public OutputBuffer[] outputBuffers;
    public int outputBufferCount;
    public final ArrayDeque queuedInputs = new ArrayDeque();
}
