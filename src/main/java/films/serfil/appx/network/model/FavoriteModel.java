/*
 * Gson model of the status and message reply to favourite and rating calls, both Strings left null
 * when absent.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteModel {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
