/*
 * Retrofit GETs that page through blog posts and trailers, returning Blog and Slide rows; neither
 * call returns series rows.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.home_content.Blog;
import films.serfil.appx.models.home_content.Slide;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TvSeriesApi {

    @GET("rest-api/v130/getBlog")
    Call<List<Blog>> getBlog(@Query("API-KEY") String apiKey, @Query("page") int page);

    @GET("rest-api/v130/getTrailer")
    Call<List<Slide>> getTrailer(@Query("API-KEY") String apiKey, @Query("page") int page);
}
