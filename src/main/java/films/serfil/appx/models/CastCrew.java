/*
 * A mutable holder filled field by field through setters; every field starts null until set, and
 * no value is checked.
 */
package films.serfil.appx.models;

/** A cast member built by hand from the details reply. */
public class CastCrew {
    /**
     * The fields are package-private, so other classes in this package can read them directly.
     */
    String id;
    String name;
    String url;
    String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
