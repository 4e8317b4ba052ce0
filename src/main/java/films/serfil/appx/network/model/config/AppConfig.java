/*
 * Carries configuration settings that Gson reads from JSON, with each field bound to the key in
 * its @SerializedName annotation. Renaming a field is harmless, but changing a key string breaks
 * the mapping. The type has no logic: getters return the stored value and setters overwrite it.
 * Five settings have both a getter and a setter. Of the underscore-named fields only login_limit
 * can be written; the rest are read-only after deserialization.
 */
package films.serfil.appx.network.model.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * This and the other Boolean fields are wrappers, not primitives. They stay null when the key
     * is missing, and auto-unboxing that null in a condition throws NullPointerException, so
     * callers should check for null first.
     */
    @SerializedName("country_visible")
    private Boolean countryVisible;
    @SerializedName("genre_visible")
    private Boolean genreVisible;
    @SerializedName("menu")
    private String menu;
    /**
     * Though named like a switch, this is a String whose meaning depends on the text received.
     * Callers must compare it rather than test it as a boolean, and free_sub_enable works the same
     * way.
     */
    @SerializedName("ip_check_enable")
    private String ip_check_enable;
    @SerializedName("program_guide_enable")
    private Boolean programGuideEnable;
    @SerializedName("adm_download_link")
    private String adm_download_link;
    @SerializedName("shop_site_url")
    private String shop_site_url;
    @SerializedName("ads_more_text")
    private String ads_more_text;
    @SerializedName("vlc_download_link")
    private String vlc_download_link;
    @SerializedName("ads_title_text")
    private String ads_title_text;
    /**
     * The field and getter mirror the JSON key letter for letter. The annotation value must match
     * the received key exactly, or Gson leaves the field null.
     */
    @SerializedName("seratch_title_text")
    private String seratch_title_text;
    @SerializedName("support_link")
    private String support_link;
    @SerializedName("userrequests_access")
    private String userrequests_access;
    @SerializedName("website_url")
    private String website_url;
    @SerializedName("mandatory_login")
    private Boolean mandatoryLogin;
    @SerializedName("mx_download_link")
    private String mx_download_link;
    @SerializedName("downloads_link")
    private String downloads_link;
    @SerializedName("app_vpn_text")
    private String app_vpn_text;
    @SerializedName("free_sub_edu_link")
    private String free_sub_edu_link;
    @SerializedName("video_not_played")
    private String video_not_played;
    /**
     * Stored as text, so a numeric limit has to be parsed by the caller, which fails on null or
     * non-numeric content.
     */
    @SerializedName("login_limit")
    private String login_limit;
    @SerializedName("trailer_not_played")
    private String trailer_not_played;
    @SerializedName("free_sub_enable")
    private String free_sub_enable;
    @SerializedName("support_type")
    private String support_type;

    public Boolean getCountryVisible() {
        return countryVisible;
    }

    public Boolean getGenreVisible() {
        return genreVisible;
    }

    public Boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public String getMenu() {
        return menu;
    }
    public Boolean getProgramGuideEnable() {
        return programGuideEnable;
    }

    public void setCountryVisible(Boolean countryVisible) {
        this.countryVisible = countryVisible;
    }

    public void setGenreVisible(Boolean genreVisible) {
        this.genreVisible = genreVisible;
    }

    public void setMandatoryLogin(Boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setProgramGuideEnable(Boolean programGuideEnable) {
        this.programGuideEnable = programGuideEnable;
    }

    public String getadm_download_link() {
        return adm_download_link;
    }

    public String getads_more_text() {
        return ads_more_text;
    }

    public String getads_title_text() {
        return ads_title_text;
    }

    public String getapp_vpn_text() {
        return app_vpn_text;
    }

    public String getdownloads_link() {
        return downloads_link;
    }

    public String getfree_sub_edu_link() {
        return free_sub_edu_link;
    }

    public String getfree_sub_enable() {
        return free_sub_enable;
    }

    public String getip_check_enable() {
        return ip_check_enable;
    }

    public String getlogin_limit() {
        return login_limit;
    }

    public String getmx_download_link() {
        return mx_download_link;
    }

    public String getseratch_title_text() {
        return seratch_title_text;
    }

    public String getshop_site_url() {
        return shop_site_url;
    }

    public String getsupport_link() {
        return support_link;
    }

    public String getsupport_type() {
        return support_type;
    }

    public String gettrailer_not_played() {
        return trailer_not_played;
    }

    public String getuserrequests_access() {
        return userrequests_access;
    }

    public String getvideo_not_played() {
        return video_not_played;
    }

    public String getvlc_download_link() {
        return vlc_download_link;
    }

    public String getwebsite_url() {
        return website_url;
    }

    /**
     * This is the only setter for an underscore-named field. Its parameter uses camel case but
     * writes login_limit.
     */
    public void setlogin_limit(String loginLimit){
        this.login_limit = loginLimit;
    }
}
