package parcel;

/** Stand-in for an internal of Material Components (MaterialShapeDrawable's package-private state) that no served package holds publicly; only the members the first commit's library-part files call. */
public class StateCreator implements android.os.Parcelable.ClassLoaderCreator {
    public StateCreator(int kind) {
    }

    @Override
    public Object createFromParcel(android.os.Parcel source, ClassLoader loader) {
        return null;
    }

    @Override
    public Object createFromParcel(android.os.Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
