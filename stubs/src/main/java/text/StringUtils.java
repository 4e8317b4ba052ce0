package text;

/** Stand-in for an internal of firebase-common (an AutoValue string helper) that no served package holds publicly; only the members the first commit's library-part files call. */
public class StringUtils {
    public static String appendToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
