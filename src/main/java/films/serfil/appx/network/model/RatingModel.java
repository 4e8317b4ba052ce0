/*
 * Adds three count Strings to the inherited status and message, so one reply carries the outcome
 * and the counts.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

/** The counts are numeric strings. */
public class RatingModel extends FavoriteModel {
    /**
     * Null when its key is absent, so a caller parsing it must check first.
     */
    @SerializedName("user_likes_count")
    private String user_likes_count;
    @SerializedName("user_dislikes_count")
    private String user_dislikes_count;
    @SerializedName("user_rates_count")
    private String user_rates_count;

    public String getuser_likes_count() {
        return user_likes_count;
    }

    public String getuser_dislikes_count() {
        return user_dislikes_count;
    }

    public String getuser_rates_count() {
        return user_rates_count;
    }
}
