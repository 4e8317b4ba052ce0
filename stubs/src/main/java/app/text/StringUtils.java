package app.text;

/** Stand-in for an internal of Firebase Remote Config (not served here); only the members the first commit's dead cases call. */
public class StringUtils {
    public static String append(String first, String second) {
        return first + second;
    }
}
