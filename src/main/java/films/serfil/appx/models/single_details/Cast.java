/*
 * A read-only Gson model of a cast member; star_id, name, url and image_url map onto private
 * fields that stay null when missing.
 */
package films.serfil.appx.models.single_details;

import com.google.gson.annotations.SerializedName;

public class Cast {
    @SerializedName("star_id")
    private String starId;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;

    public String getStarId() {
        return starId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
