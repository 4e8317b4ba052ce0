/*
 * Gson maps each JSON key named in @SerializedName onto the private field below it; fields with no
 * matching key stay null. There are only getters, so a parsed comment cannot be changed through
 * this class.
 */
package films.serfil.appx.models;

import com.google.gson.annotations.SerializedName;

/** A comment or a reply. replay_id is the number of replies; the flags are "1" when set. */
public class GetCommentsModel {
    @SerializedName("comments_id")
    private String commentsId;
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_img_url")
    private String userImgUrl;
    @SerializedName("comments")
    private String comments;
    /**
     * The field name differs from the JSON key; renaming the field is harmless, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("replay_id")
    private String replyId;
    /**
     * The time is kept as the server's text and never parsed here.
     */
    @SerializedName("comment_at")
    private String comment_at;
    @SerializedName("is_liked")
    private String is_liked;
    @SerializedName("spoil")
    private String spoil;
    @SerializedName("is_subscriber")
    private String is_subscriber;
    @SerializedName("is_admin")
    private String is_admin;

    public String getCommentsId() {
        return commentsId;
    }

    public String getVideosId() {
        return videosId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getComments() {
        return comments;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getcomment_at() {
        return comment_at;
    }

    public String getis_liked() {
        return is_liked;
    }

    public String getspoil() {
        return spoil;
    }

    public String getis_subscriber() {
        return is_subscriber;
    }

    public String getis_admin() {
        return is_admin;
    }
}
