/*
 * A Gson model whose videos list is parsed element by element into Video, the Movie subclass that
 * carries a view count; a missing key leaves the list null, not empty.
 */
package films.serfil.appx.models.home_content;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** A featured genre of the home page with its videos. */
public class FeaturesGenreAndMovie {
    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("videos")
    private List<Video> videos;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getimage_url() {
        return image_url;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
