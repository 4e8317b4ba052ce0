package app.view;

/** Stand-in for an internal of Material's AppBarLayout window-insets handling (package-private state) that no served package holds publicly; only the members the first commit's dead case calls. */
public class AppBarLayout {
    public InsetsCompat q;
    public Object y;

    public boolean getFitsSystemWindows() {
        return false;
    }

    public int getTopInset() {
        return 0;
    }

    public void setWillNotDraw(boolean willNotDraw) {
    }

    public void requestLayout() {
    }
}
