/*
 * Holds one item's data as plain strings plus a list of SubtitleModel objects, with a getter and
 * setter per field. Nothing is parsed, checked or defaulted, so a field that was never set reads
 * as null.
 */
package films.serfil.appx.models;

import java.util.List;

public class EpiModel {
    /**
     * Fields are package-private, so classes in films.serfil.appx.models can read and set them
     * without the accessors.
     */
    String id;
    String epi;
    String seson;
    String serial;
    String imageUrl;
    String path;
    String down;
    String video_type;
    String streamURL;
    String serverType;
    String tbligh;
    String ghofl;
    String tumbnail;
    String description;

    /**
     * The accessor names keep each field's own spelling and vary in casing (getEpi beside
     * getpath), so callers must use them exactly as written. tumbnail's setter, settumbnail, comes
     * further down.
     */
    public String gettumbnail() {
        return tumbnail;
    }

    public String getdown() {
        return down;
    }

    public void setdown(String down) {
        this.down = down;
    }

    public String getghofl() {
        return ghofl;
    }

    public void setghofl(String ghofl) {
        this.ghofl = ghofl;
    }

    public String gettbligh() {
        return tbligh;
    }

    public void settbligh(String tbligh) {
        this.tbligh = tbligh;
    }

    public void settumbnail(String tumbnail) {
        this.tumbnail = tumbnail;
    }

    public String getserial() {
        return serial;
    }

    public void setserial(String serial) {
        this.serial = serial;
    }

    public String getvideo_type() {
        return video_type;
    }

    public void setvideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getSeson() {
        return seson;
    }

    public void setSeson(String seson) {
        this.seson = seson;
    }

    public String getpath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public String getEpi() {
        return epi;
    }

    /**
     * The parameter has a different name, but the value is stored in epi and read back by getEpi.
     */
    public void setEpi(String episode) {
        this.epi = episode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public List<SubtitleModel> getSubtitleList() {
        return subtitleList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getSubtitleList; null is stored as given.
     */
    public void setSubtitleList(List<SubtitleModel> subtitles) {
        this.subtitleList = subtitles;
    }

    List<SubtitleModel> subtitleList;
}
