/*
 * Retrofit endpoints for signing in: a credentials check by user name or email with the password,
 * and a status call that sends a data value with device details. Both reply with a User.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.User;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /** Checks the user name or email and the password. */
    @FormUrlEncoded
    @POST("rest-api/v130/postLoginCheck")
    Call<User> postLoginCheck(@Query("API-KEY") String apiKey, @Field("email") String email,
                              @Field("password") String password, @Field("android_id") String androidId);

    /**
     * Carries no password; data, device_id and the app and device descriptions go as form fields
     * alongside android_id.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/postLoginStatus")
    Call<User> postLoginStatus(@Query("API-KEY") String apiKey, @Field("data") String data,
                               @Field("device_id") String deviceId, @Field("android_id") String androidId,
                               @Field("app_type") String appType, @Field("device_type") String deviceType,
                               @Field("device_model") String deviceModel);
}
