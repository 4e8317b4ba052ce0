/*
 * Inherits every Movie field and adds the view count, read from total_view as text.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;
import films.serfil.appx.models.Movie;

/** A video of a featured genre: a Movie with its view count. */
public class Video extends Movie {
    @SerializedName("total_view")
    private String totalView;

    public String gettotal_view() {
        return totalView;
    }
}
