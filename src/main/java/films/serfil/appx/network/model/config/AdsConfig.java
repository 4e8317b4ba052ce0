package films.serfil.appx.network.model.config;

import com.google.gson.annotations.SerializedName;

/** Both values are stored in Hawk (AD_URL and free_sub_video). */
public class AdsConfig {

    @SerializedName("admob_app_id")
    private String admobAppId;
    @SerializedName("admob_banner_ads_id")
    private String admobBannerAdsId;

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobBannerAdsId() {
        return admobBannerAdsId;
    }
}
