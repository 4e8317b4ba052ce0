package app.util;

/** Stand-in for an internal of AppCompat (the package-private auto-size helper) that no served package holds publicly; only the members the first commit's library-part files call. */
public class StaticLayoutHelper {
    public static void setTextDirection(android.text.StaticLayout.Builder builder, android.text.TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }
}
