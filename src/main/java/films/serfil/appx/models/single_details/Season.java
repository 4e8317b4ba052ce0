/*
 * Gson model of one season of a series: its display name and its episode list, each null when its
 * key is absent from the JSON.
 */
package films.serfil.appx.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Season {
    @SerializedName("seasons_name")
    private String seasonsName;
    @SerializedName("episodes")
    private List<Episode> episodes;

    public String getSeasonsName() {
        return seasonsName;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
