package common;

/** Stand-in for an internal of Material Components (MaterialShapeDrawable's package-private state) that no served package holds publicly; only the members the first commit's library-part files call. */
public class ShapedDrawableState {
    public float strokeWidth;
    public android.content.res.ColorStateList strokeColor;
}
