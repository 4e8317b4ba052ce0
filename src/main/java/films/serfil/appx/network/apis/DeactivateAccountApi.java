/*
 * Retrofit endpoint that deactivates an account, posting the user id, password and reason as form
 * fields.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ResponseStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The only api whose key comes last. */
public interface DeactivateAccountApi {

    /**
     * Callers must pass the key as the fourth argument; a swapped order still compiles because
     * every parameter is a String.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/deactivateAccount")
    Call<ResponseStatus> deactivateAccount(@Field("user_id") String userId, @Field("password") String password,
                                           @Field("reason") String reason, @Query("API-KEY") String apiKey);
}
