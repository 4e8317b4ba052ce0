/*
 * Retrofit endpoint that creates an account. It posts the email, password, name and user name with
 * the device's android_id, app type, device type and client info, and replies with a User.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.User;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignUpApi {

    @FormUrlEncoded
    @POST("rest-api/v130/signUp")
    Call<User> signUp(@Query("API-KEY") String apiKey, @Field("email") String email, @Field("password") String password,
                      @Field("name") String name, @Field("username") String username,
                      @Field("android_id") String androidId, @Field("app_type") String appType,
                      @Field("device_type") String deviceType, @Field("client_info") String clientInfo);
}
