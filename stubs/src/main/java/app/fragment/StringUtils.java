package app.fragment;

/** Stand-in for an internal of an R8 string-concat outline that no served package holds publicly; only the members the first commit's dead cases call. */
public class StringUtils {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
