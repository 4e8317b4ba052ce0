/*
 * Maps a star's name, image URL and id from JSON through Gson, with plain accessors.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

public class PopularStars {

    @SerializedName("star_name")
    private String starName;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Key star_id fills the String field startId, and its accessors keep that spelling: getStartId
     * and setStartId.
     */
    @SerializedName("star_id")
    private String startId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStarName() {
        return starName;
    }

    public String getStartId() {
        return startId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }
}
