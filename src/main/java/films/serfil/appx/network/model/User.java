/*
 * Gson model of a user record decoded from the same object as the inherited status and data. One
 * reply yields both the outcome and the user's id, names, email, phone, image URL and token.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

/** The user's record in the status envelope; on error data holds the message. */
public class User extends ResponseStatus {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("username")
    private String username;
    @SerializedName("phone")
    private String phone;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Held and returned as received; nothing in this class checks or refreshes it.
     */
    @SerializedName("token")
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getusername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String gettoken() {
        return token;
    }
}
