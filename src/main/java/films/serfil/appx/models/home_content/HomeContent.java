/*
 * The top-level Gson model of the home reply. The slider and trailer keys share the Slider type,
 * and each list is null when its key is absent.
 */
package films.serfil.appx.models.home_content;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** The home page: its slider, trailers, genres, countries and featured genres. */
public class HomeContent {
    @SerializedName("slider")
    private Slider slider;
    @SerializedName("trailer")
    private Slider trailer;
    @SerializedName("all_genre")
    private List<AllGenre> allGenre;
    @SerializedName("all_country")
    private List<AllCountry> allCountry;
    @SerializedName("features_genre_and_movie")
    private List<FeaturesGenreAndMovie> featuresGenreAndMovie;

    public Slider getSlider() {
        return slider;
    }

    /**
     * Returns the trailer Slider, which is null when the reply omits the trailer key.
     */
    public Slider gettrailer() {
        return trailer;
    }

    public List<AllGenre> getAllGenre() {
        return allGenre;
    }

    public List<AllCountry> getAllCountry() {
        return allCountry;
    }

    public List<FeaturesGenreAndMovie> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }

    /** Set by the app after parsing, not read from the reply. */
    private int homeContentId;

    /**
     * The id starts at 0, Java's default for an int, until this is called.
     */
    public void setHomeContentId(int homeContentId) {
        this.homeContentId = homeContentId;
    }
}
