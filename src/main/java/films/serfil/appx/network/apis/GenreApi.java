package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.home_content.AllGenre;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GenreApi {

    @GET("rest-api/v130/getGenre")
    Call<List<AllGenre>> getGenre(@Query("API-KEY") String apiKey);
}
