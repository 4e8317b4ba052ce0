/*
 * A read-only Gson model of one slide; all nine fields are strings taken from the reply as sent,
 * and each stays null when its key is absent.
 */
package films.serfil.appx.models.home_content;

import com.google.gson.annotations.SerializedName;

/** A slide of a slider, also a trailer page row. action_type says what a click opens (movie, tvseries, webview, ...). */
public class Slide {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_link")
    private String imageLink;
    @SerializedName("action_type")
    private String actionType;
    /**
     * The button label is shown as sent; no default is filled in when it is missing.
     */
    @SerializedName("action_btn_text")
    private String actionBtnText;
    @SerializedName("action_id")
    private String actionId;
    @SerializedName("action_url")
    private String actionUrl;
    /**
     * The date is kept as the server's text and never parsed here.
     */
    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getdate() {
        return date;
    }
}
