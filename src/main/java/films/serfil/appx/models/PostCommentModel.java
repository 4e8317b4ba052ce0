/*
 * Carries a comment post result from JSON: comment id, reply id, message and status, each read or
 * assigned directly by its accessor.
 */
package films.serfil.appx.models;

import com.google.gson.annotations.SerializedName;

public class PostCommentModel {
    /**
     * The ids are Integer, not int, so a missing key leaves null and unboxing that null into an
     * int would throw.
     */
    @SerializedName("comments_id")
    private Integer commentsId;

    @SerializedName("message")
    private String message;

    /**
     * JSON key replay_id fills replyId.
     */
    @SerializedName("replay_id")
    private Integer replyId;

    @SerializedName("status")
    private String status;

    public Integer getCommentsId() {
        return commentsId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getReplyId() {
        return replyId;
    }

    public String getStatus() {
        return status;
    }

    public void setCommentsId(Integer commentsId) {
        this.commentsId = commentsId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
