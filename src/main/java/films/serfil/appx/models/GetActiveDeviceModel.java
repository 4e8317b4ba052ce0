/*
 * Carries one device entry as strings. Gson's @SerializedName ties each private field to the JSON
 * key of the same name, and a key missing from the JSON leaves its field null. Accessors read and
 * write the fields without checks.
 */
package films.serfil.appx.models;

import com.google.gson.annotations.SerializedName;

public class GetActiveDeviceModel {
    /**
     * Every value, id included, is a String, so a number in the JSON arrives as its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("device_code")
    private String device_code;
    @SerializedName("device_model")
    private String device_model;
    @SerializedName("device_type")
    private String device_type;
    @SerializedName("last_login")
    private String last_login;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getuser_id() {
        return user_id;
    }

    public void setuser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getdevice_code() {
        return device_code;
    }

    public void setdevice_code(String device_code) {
        this.device_code = device_code;
    }

    public String getdevice_model() {
        return device_model;
    }

    public void setdevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getdevice_type() {
        return device_type;
    }

    public void setdevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getlast_login() {
        return last_login;
    }

    public void setlast_login(String last_login) {
        this.last_login = last_login;
    }
}
