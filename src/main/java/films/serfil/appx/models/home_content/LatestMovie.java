/*
 * Maps one entry of a latest-movies list from JSON through Gson, using eleven keys that all also
 * appear in Movie, without isPersian, gross, weeks, weekend or is_tvseries. Every value is held as
 * a String and each accessor only reads or assigns its field.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

public class LatestMovie {

    /**
     * imdb_rating fills imdbrating, read through getimdbrating; as text it must be parsed before
     * numeric use, since "9.0" compares above "10" as strings.
     */
    @SerializedName("imdb_rating")
    private String imdbrating;
    @SerializedName("title")
    private String title;
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("slug")
    private String slug;
    /**
     * is_paid is kept as text, so a paid check compares strings, not booleans.
     */
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("video_quality")
    private String videoQuality;
    @SerializedName("release")
    private String release;
    @SerializedName("runtime")
    private String runtime;
    /**
     * Any key missing from the JSON leaves its field null, and the getters return that null
     * unchanged.
     */
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getRelease() {
        return release;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getVideosId() {
        return videosId;
    }
    public String getimdbrating() {
        return imdbrating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setVideosId(String videosId) {
        this.videosId = videosId;
    }

    /**
     * Setters let code build an entry without JSON, with no checks on the values.
     */
    public void setimdbrating(String imdbrating) {
        this.imdbrating = imdbrating;
    }
}
