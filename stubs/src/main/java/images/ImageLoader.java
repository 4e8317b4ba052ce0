package images;

/** Stand-in for an image-loader internal reached only by a dead library case of DispatchAdapter. */
public final class ImageLoader {

    public static tasks.PendingTask load(ImageRequest request) {
        return null;
    }
}
