package app.listeners;

/** Stand-in for an AppCompat string-building outline (android:onClick lookup message) that no served package holds publicly; only the member the first commit's dead case (ColorPickerClickListener action 2) calls. */
public class StringBuilderUtils {
    public static StringBuilder concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
