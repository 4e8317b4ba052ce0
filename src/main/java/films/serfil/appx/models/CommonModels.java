/*
 * A mutable row with getter and setter pairs and no logic of its own. Nothing is checked or
 * converted; every value stays the text the builder passed in.
 */
package films.serfil.appx.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model built by hand from the server's models for the lists and adapters. Every field starts
 * null. The same field carries different data on different screens (a box office row keeps its
 * gross in imdb, a slide keeps its action in videoType, ...).
 */
public class CommonModels {
    /**
     * All fields are package-private, so classes in this package can read or change them without
     * the accessors.
     */
    String id;
    String title;
    String imageUrl;
    String description;
    String brief;
    String videoType;
    String releaseDate;
    String fileSize;
    String posterUrl;
    String quality;
    /**
     * Held as text, so whatever a screen stores here keeps its given format and is never parsed by
     * this class.
     */
    String imdb;
    /**
     * The flags are strings, so a check must compare text rather than test a boolean.
     */
    String isPersian;
    String isPaid;
    String slug;
    String runtime;
    String total_view;
    String stremURL;
    String serverType;
    String tvName;
    List<SubtitleModel> listSub;
    /**
     * Declared as ArrayList, so setListEpi accepts only that type, not any List.
     */
    ArrayList<EpiModel> listEpi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getimdb() {
        return imdb;
    }

    public void setimdb(String imdb) {
        this.imdb = imdb;
    }

    public String getisPersian() {
        return isPersian;
    }

    public void setisPersian(String isPersian) {
        this.isPersian = isPersian;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getslug() {
        return slug;
    }

    public void setslug(String slug) {
        this.slug = slug;
    }

    /**
     * The runtime stays the given text and is not converted to a number here.
     */
    public String getruntime() {
        return runtime;
    }

    public void setruntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * The view count is a string; sorting or adding counts needs the caller to parse it.
     */
    public String gettotal_view() {
        return total_view;
    }

    public void settotal_view(String total_view) {
        this.total_view = total_view;
    }

    /**
     * The stream address is stored as given, with no check that it is a valid URL.
     */
    public String getStremURL() {
        return stremURL;
    }

    public void setStremURL(String stremURL) {
        this.stremURL = stremURL;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /** Nothing sets it, so it stays null. */
    public String getTvName() {
        return tvName;
    }

    /** Nothing sets it, so it stays null. */
    public List<SubtitleModel> getListSub() {
        return listSub;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setListEpi(ArrayList<EpiModel> listEpi) {
        this.listEpi = listEpi;
    }
}
