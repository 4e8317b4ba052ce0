/*
 * Maps one movie record from JSON to fields through Gson's @SerializedName keys, keeping every
 * value as a String, numeric-looking ones included. Each field has a getter and setter that only
 * read or assign it. Implementing Serializable lets a whole instance be written with Java object
 * serialization, which works because every field is a String.
 */
package films.serfil.appx.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Movie implements Serializable {

    @SerializedName("title")
    private String title;
    /**
     * Key imdb_rating lands in imdbrating, read through getimdbrating; the value stays text, so a
     * caller must parse it before comparing or sorting ratings, for example "7.5" sorts after "10"
     * as text because '7' is greater than '1'.
     */
    @SerializedName("imdb_rating")
    private String imdbrating;

    /**
     * isPersian, is_paid and is_tvseries are flags held as strings, so checks compare text rather
     * than booleans; a key absent from the JSON leaves its field null.
     */
    @SerializedName("isPersian")
    private String isPersian;

    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("slug")
    private String slug;
    /**
     * gross, weeks and weekend have lowercase accessors (getgross, getweeks, getweekend) and, like
     * the other fields, stay null when their keys are missing.
     */
    @SerializedName("gross")
    private String gross;
    @SerializedName("weeks")
    private String weeks;
    @SerializedName("weekend")
    private String weekend;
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
    @SerializedName("description")
    private String description;
    @SerializedName("is_tvseries")
    private String isTvseries;

    public String getDescription() {
        return description;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getIsTvseries() {
        return isTvseries;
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
    /**
     * Getters from here on start lowercase after get, matching the field names rather than camel
     * case, so callers must use these exact names.
     */
    public String getgross() {
        return gross;
    }
    public String getimdbrating() {
        return imdbrating;
    }
    public String getisPersian() {
        return isPersian;
    }
    public String getweekend() {
        return weekend;
    }
    public String getweeks() {
        return weeks;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsTvseries(String isTvseries) {
        this.isTvseries = isTvseries;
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
    public void setgross(String gross) {
        this.gross = gross;
    }

    public void setimdbrating(String imdbrating) {
        this.imdbrating = imdbrating;
    }
    public void setisPersian(String isPersian) {
        this.isPersian = isPersian;
    }
    public void setweekend(String weekend) {
        this.weekend = weekend;
    }
    public void setweeks(String weeks) {
        this.weeks = weeks;
    }
}
