/*
 * Gson maps the genre keys onto private fields. Only the id and name have setters, so a genre
 * built by hand returns null for description, slug and image.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

public class AllGenre {
    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * The slug is read from the reply as text, not derived from the name here.
     */
    @SerializedName("slug")
    private String slug;
    @SerializedName("image_url")
    private String imageUrl;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A hand-built genre gets only this field and the name.
     */
    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
