/*
 * Carries one report entry as eight strings that Gson fills from the JSON keys named in
 * @SerializedName; absent keys leave their fields null. Accessors read and write the fields
 * without checks or conversion.
 */
package films.serfil.appx.models;

import com.google.gson.annotations.SerializedName;

public class GetReportsModel {
    /**
     * The JSON key is "id" while the field and its accessors say reportId. The field can be
     * renamed without changing what is read as long as the annotation stays; editing the
     * annotation changes which key fills it.
     */
    @SerializedName("id")
    private String reportId;
    @SerializedName("video_type")
    private String video_type;
    @SerializedName("status")
    private String status;
    /**
     * date stays the raw string from the JSON, and nothing here parses it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
    @SerializedName("message")
    private String message;
    /**
     * admin_reply is null whenever the JSON omits the key or sends it as null.
     */
    @SerializedName("admin_reply")
    private String admin_reply;
    @SerializedName("video_id")
    private String video_id;

    public String getreportId() {
        return reportId;
    }

    public void setreportId(String reportId) {
        this.reportId = reportId;
    }

    public String getvideo_type() {
        return video_type;
    }

    public void setvideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getmessage() {
        return message;
    }

    public void setmessage(String message) {
        this.message = message;
    }

    public String getadmin_reply() {
        return admin_reply;
    }

    public void setadmin_reply(String admin_reply) {
        this.admin_reply = admin_reply;
    }

    public String getvideo_id() {
        return video_id;
    }

    public void setvideo_id(String video_id) {
        this.video_id = video_id;
    }
}
