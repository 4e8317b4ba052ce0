/*
 * Gson fills url and language from keys of the same names, and the setters let the app build one
 * by hand; either way nothing is checked.
 */
package films.serfil.appx.models;

import com.google.gson.annotations.SerializedName;

/** A subtitle: built by hand, and also read from an episode's "subtitle" list. */
public class SubtitleModel {
    @SerializedName("url")
    String url;
    @SerializedName("language")
    String language;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
