package common;

/** Stand-in for an internal of Material Components (MaterialShapeDrawable's package-private state) that no served package holds publicly; only the members the first commit's library-part files call. */
public class ShapedDrawable extends android.graphics.drawable.Drawable {
    public ShapedDrawableState drawableState = new ShapedDrawableState();

    public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
    }

    @Override
    public boolean onStateChange(int[] state) {
        return false;
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(android.graphics.ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return android.graphics.PixelFormat.TRANSLUCENT;
    }
}
