package collections;

/** Stand-in for an internal of ExoPlayer's MPEG-TS extractor (DefaultTsPayloadReaderFactory's readers) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class ArrayBackedList extends java.util.AbstractList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        return 0;
    }
}
