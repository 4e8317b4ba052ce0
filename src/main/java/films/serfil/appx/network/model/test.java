/*
 * Binds a single JSON "status" key to a String, exposed through one getter and setter pair.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

public class test {
    @SerializedName("status")
    private String status;

    public String getstatustest() {
        return status;
    }

    public void setstatustest(String status) {
        this.status = status;
    }
}
