/*
 * Base reply envelope: User extends it, so status and data are read the same way on every reply.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

/** The reply of most write calls: status ("success" or other) and data, the message to show. */
public class ResponseStatus {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
