package app.util;

/** Stand-in for an internal of AppCompat (the package-private auto-size helper) that no served package holds publicly; only the members the first commit's library-part files call. */
public abstract class TextLayoutBase {
    public abstract void applyTextDirection(android.text.StaticLayout.Builder builder, android.widget.TextView textView);

    public abstract boolean isScrollable(android.widget.TextView textView);
}
