/*
 * Retrofit endpoint that changes a password, posting the user id, the new password and the current
 * one as form fields.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ResponseStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SetPasswordApi {

    /**
     * new_password comes before current_password; both are Strings, so a swap compiles.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/setPassword")
    Call<ResponseStatus> setPassword(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                     @Field("new_password") String newPassword,
                                     @Field("current_password") String currentPassword);
}
