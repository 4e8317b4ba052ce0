/*
 * Maps a slider's type and its list of Slide items from JSON through Gson.
 */
package films.serfil.appx.models.home_content;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Slider {

    @SerializedName("slider_type")
    private String sliderType;
    /**
     * Starts null and stays null when the slide key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("slide")
    private ArrayList<Slide> slideArrayList = null;

    public ArrayList<Slide> getSlideArrayList() {
        return slideArrayList;
    }

    public String getSliderType() {
        return sliderType;
    }

    public void setSlideArrayList(ArrayList<Slide> slideArrayList) {
        this.slideArrayList = slideArrayList;
    }

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }
}
