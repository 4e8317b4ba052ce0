/*
 * Plain concatenation of two strings; a null argument joins in as the text "null".
 */
package app.util;

/** The text joins the details screen builds its news line with. */
public final class StringUtils {

    public static String append(String text, String more) {
        return text + more;
    }
}
