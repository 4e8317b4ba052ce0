package analytics;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import media.FlagSet;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class Events extends FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();
    public final SparseArray details = new SparseArray();
}
