/*
 * Adds a url field, filled in by hand through setUrl, to the genre shape inherited from AllGenre.
 */
package films.serfil.appx.models.single_details;

import com.google.gson.annotations.SerializedName;
import films.serfil.appx.models.home_content.AllGenre;

/** A genre of a movie or series; also built by hand for the page buttons. */
public class Genre extends AllGenre {
    @SerializedName("url")
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
