/*
 * Gson model of search results: a single list under the movie key, decoded as CommonModel rows.
 */
package films.serfil.appx.network.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchModel {
    @SerializedName("movie")
    private List<CommonModel> movie;

    public List<CommonModel> getMovie() {
        return movie;
    }
}
