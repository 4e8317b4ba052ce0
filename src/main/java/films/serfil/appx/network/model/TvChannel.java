/*
 * Holds one entry of a JSON response as Gson deserializes it. Each field is filled from the JSON
 * key named in its @SerializedName annotation, and the getters and setters only read or replace
 * that stored value. All ten fields are Strings, so numbers, flags and dates arrive as text and
 * any parsing is left to the caller. A key absent from the JSON leaves its field null.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

public class TvChannel {
    @SerializedName("title")
    private String title;
    /**
     * Kept as text rather than a boolean, so callers must compare the string themselves. It is
     * null when the key is missing.
     */
    @SerializedName("is_tvseries")
    private String isTvseries;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("release")
    private String release;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("video_quality")
    private String videoQuality;
    /**
     * The id is a String too, so any numeric use needs an explicit parse, which fails on null or
     * non-digit text.
     */
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("slug")
    private String slug;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public String getDescription() {
        return description;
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

    public void setDescription(String description) {
        this.description = description;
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
}
