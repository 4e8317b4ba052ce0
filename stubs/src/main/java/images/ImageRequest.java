package images;

/** Stand-in for an internal of Firebase in-app messaging display (image loader) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ImageRequest {
}
