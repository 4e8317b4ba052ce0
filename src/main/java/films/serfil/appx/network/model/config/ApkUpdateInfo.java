package films.serfil.appx.network.model.config;

import com.google.gson.annotations.SerializedName;

public class ApkUpdateInfo {

    @SerializedName("version_code")
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
