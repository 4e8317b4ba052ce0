/*
 * Retrofit GET that fetches one user's stored record into a User by user id.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.User;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserDataApi {

    @GET("rest-api/v130/getUserData")
    Call<User> getUserData(@Query("API-KEY") String apiKey, @Query("user_id") String userId);
}
