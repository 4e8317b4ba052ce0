package app.view;

/** Stand-in for an internal of Material's AppBarLayout window-insets handling (package-private state) that no served package holds publicly; only the members the first commit's dead case calls. */
public class ViewCompatHelper {
    public static final java.util.WeakHashMap viewMap = new java.util.WeakHashMap();
}
