package films.serfil.appx.network.model;

import z9.b_2;

/**
 * Plain holder for one listing entry. Every field is a String and starts null, so any getter can
 * return null until its value is set.
 */
public class TvChannel {
    @b_2("title")
    private String title;
    /**
     * Held as text rather than a boolean, so callers must compare the string themselves.
     */
    @b_2("is_tvseries")
    private String isTvseries;
    @b_2("poster_url")
    private String posterUrl;
    @b_2("release")
    private String release;
    @b_2("runtime")
    private String runtime;
    @b_2("video_quality")
    private String videoQuality;
    /**
     * The identifier is a String, so compare it with equals, never ==.
     */
    @b_2("videos_id")
    private String videosId;
    @b_2("slug")
    private String slug;
    @b_2("description")
    private String description;
    @b_2("thumbnail_url")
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
