/*
 * Retrofit endpoint that posts one identifier as the email form field and returns a User, whose
 * status tells the caller the outcome.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.User;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EmailCheckApi {

    /** email may be an email address or a user name. */
    @FormUrlEncoded
    @POST("rest-api/v130/postEmailCheckStatus")
    Call<User> postEmailCheckStatus(@Query("API-KEY") String apiKey, @Field("email") String email);
}
