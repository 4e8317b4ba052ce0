/*
 * Maps a blog post's content, title and thumbnail URL from JSON keys through Gson.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

public class Blog {

    @SerializedName("content")
    private String content;

    @SerializedName("post_title")
    private String post_title;
    @SerializedName("thumbnail_url")
    private String thumbnail_url;

    /**
     * Accessors keep the JSON key spelling, such as getpost_title and getthumbnail_url, so callers
     * must use these exact lowercase names; each returns null when its key was absent.
     */
    public String getcontent() {
        return content;
    }

    public String getpost_title() {
        return post_title;
    }

    public String getthumbnail_url() {
        return thumbnail_url;
    }

    public void setcontent(String content) {
        this.content = content;
    }

    public void setpost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setthumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
