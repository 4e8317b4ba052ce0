/*
 * Retrofit GET that fetches the app's Configuration object, sending only the API key as a query
 * parameter.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.config.Configuration;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigurationApi {

    @GET("rest-api/v130/getConfigurationData")
    Call<Configuration> getConfigurationData(@Query("API-KEY") String apiKey);
}
