/*
 * Gson model of the full details page for one title. It adds to the inherited Movie fields the
 * page's flags, text fields and nested lists: cast, genres, countries, related titles, seasons and
 * playable videos. Every scalar arrives as a String, so callers parse any number or flag
 * themselves. A key missing from the payload leaves its field null.
 */
package films.serfil.appx.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import films.serfil.appx.models.Movie;

/**
 * The details page of a movie or series: the Movie fields and the rest of the page.
 * total_view must be a number, and runtime, jadvalpakhsh, imdb_rating_count, movie_update_text,
 * coming_soon and not_sub must be present ("0" for off). servers_list must be present.
 */
public class SingleDetails extends Movie {
    @SerializedName("trailer_url")
    private String trailerUrl;
    @SerializedName("enable_download")
    private String enableDownload;
    /**
     * Held as a String like every count in this class; any numeric parse happens in the caller,
     * not here.
     */
    @SerializedName("imdb_rating_count")
    private String imdb_rating_count;
    @SerializedName("jadvalpakhsh")
    private String jadvalpakhsh;
    @SerializedName("movie_update_text")
    private String movie_update_text;
    @SerializedName("not_sub")
    private String not_sub;
    @SerializedName("coming_soon")
    private String coming_soon;
    @SerializedName("total_view")
    private String total_view;
    @SerializedName("ads_video_link")
    private String ads_video_link;
    @SerializedName("ads_video_go_link")
    private String ads_video_go_link;
    @SerializedName("cast")
    private List<Cast> cast;
    @SerializedName("genre")
    private List<Genre> genre;
    @SerializedName("country")
    private List<Country> country;
    /**
     * Movie and series suggestions both decode to RelatedMovie, so the two lists hold the same
     * Movie shape and differ only by JSON key.
     */
    @SerializedName("related_movie")
    private List<RelatedMovie> relatedMovie;
    @SerializedName("related_tvseries")
    private List<RelatedMovie> relatedTvseries;
    /**
     * One entry per season, each carrying its own episode list, so a series page walks seasons
     * first and then episodes.
     */
    @SerializedName("season")
    private List<Season> season;
    /**
     * videos and servers_list decode to the same Video type; only the JSON key tells them apart.
     */
    @SerializedName("videos")
    private List<Video> videos;
    @SerializedName("servers_list")
    private List<Video> servers_list;

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getEnableDownload() {
        return enableDownload;
    }

    public String getimdb_rating_count() {
        return imdb_rating_count;
    }

    public String getjadvalpakhsh() {
        return jadvalpakhsh;
    }

    public String getmovie_update_text() {
        return movie_update_text;
    }

    public String getnot_sub() {
        return not_sub;
    }

    public String getcoming_soon() {
        return coming_soon;
    }

    public String gettotal_view() {
        return total_view;
    }

    public String getads_video_link() {
        return ads_video_link;
    }

    public String getads_video_go_link() {
        return ads_video_go_link;
    }

    /**
     * Returns the list object itself, not a copy, so a change made by one caller is seen by every
     * other reader of this SingleDetails.
     */
    public List<Cast> getCast() {
        return cast;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<RelatedMovie> getRelatedMovie() {
        return relatedMovie;
    }

    public List<RelatedMovie> getRelatedTvseries() {
        return relatedTvseries;
    }

    public List<Season> getSeason() {
        return season;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<Video> getservers_list() {
        return servers_list;
    }
}
