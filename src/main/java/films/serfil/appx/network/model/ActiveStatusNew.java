/*
 * Gson model of a user's subscription state: status, plan title, expiry date and time, and a
 * validity marker. All are decoded as Strings that callers interpret.
 */
package films.serfil.appx.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's subscription state. expire_Time is read by its first nine digits, and
 * user_valid_id other than "" or "1" logs the user out.
 */
public class ActiveStatusNew {
    @SerializedName("status")
    private String status;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("expire_date")
    private String expireDate;
    /**
     * A String, so a caller reading its first nine digits needs at least nine characters, all
     * digits there.
     */
    @SerializedName("expire_Time")
    private String expire_Time;
    @SerializedName("user_valid_id")
    private String user_valid_id;

    public String getStatus() {
        return status;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getexpire_Time() {
        return expire_Time;
    }

    public String getuser_valid_id() {
        return user_valid_id;
    }
}
