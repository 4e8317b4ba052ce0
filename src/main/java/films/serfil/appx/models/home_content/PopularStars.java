package films.serfil.appx.models.home_content;

import z9.b_2;

public class PopularStars {

    @b_2("star_name")
    private String starName;
    @b_2("image_url")
    private String imageUrl;
    /**
     * The key is "star_id" but the field and accessors are spelled startId. Renaming the accessors
     * changes the public API, not the key.
     */
    @b_2("star_id")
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
