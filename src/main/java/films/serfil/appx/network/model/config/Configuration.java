package films.serfil.appx.network.model.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import films.serfil.appx.models.home_content.AllCountry;
import films.serfil.appx.models.home_content.AllGenre;

/** The reply of getConfigurationData. */
public class Configuration {

    @SerializedName("app_config")
    private AppConfig appConfig;
    @SerializedName("payment_config")
    private PaymentConfig paymentConfig;
    @SerializedName("apk_version_info")
    private ApkUpdateInfo apkUpdateInfo;
    @SerializedName("ads_config")
    private AdsConfig adsConfig;
    @SerializedName("genre")
    private List<AllGenre> genre;
    @SerializedName("country")
    private List<AllCountry> country;
    @SerializedName("tv_category")
    private List<Object> tvCategory;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public ApkUpdateInfo getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public List<AllGenre> getGenre() {
        return genre;
    }

    public List<AllCountry> getCountry() {
        return country;
    }

    public List<Object> getTvCategory() {
        return tvCategory;
    }
}
