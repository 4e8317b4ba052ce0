/*
 * Retrofit GETs that each return a full, unpaged AllCountry list, one of countries and one of
 * collections, sending only the API key.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.home_content.AllCountry;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Countries and collections share one shape. */
public interface CountryApi {

    @GET("rest-api/v130/getAllCountry")
    Call<List<AllCountry>> getAllCountry(@Query("API-KEY") String apiKey);

    @GET("rest-api/v130/getAllCollections")
    Call<List<AllCountry>> getAllCollections(@Query("API-KEY") String apiKey);
}
