/*
 * A read-only Gson model: its three fields come from country_id, name and image_url, and are null
 * when a key is missing.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

/** A country or a collection: both lists have this shape. */
public class AllCountry {
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
