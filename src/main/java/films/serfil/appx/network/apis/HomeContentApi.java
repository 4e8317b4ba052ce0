/*
 * Retrofit endpoints for the home screen content, the notification content that reuses its
 * HomeContent shape, and two device logout calls. Both logouts post the user id and this device's
 * android_id as form fields and answer with a ResponseStatus.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.models.home_content.HomeContent;
import films.serfil.appx.network.model.ResponseStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeContentApi {

    /**
     * One GET carrying only the API key; the whole home page decodes into a single HomeContent.
     */
    @GET("rest-api/v130/getHomeContentInternational")
    Call<HomeContent> getHomeContentInternational(@Query("API-KEY") String apiKey);

    /** Same shape as the home content; only its slider is read. */
    @GET("rest-api/v130/getnotifContent")
    Call<HomeContent> getnotifContent(@Query("API-KEY") String apiKey);

    /** Logs this device out. */
    @FormUrlEncoded
    @POST("rest-api/v130/setlog_ot_user")
    Call<ResponseStatus> setlog_ot_user(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                        @Field("android_id") String androidId);

    /** Logs out the listed device whose row id is deviceId, asked from this device. */
    @FormUrlEncoded
    @POST("rest-api/v130/setlog_ot_user_new")
    Call<ResponseStatus> setlog_ot_user_new(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                            @Field("android_id") String androidId, @Field("device_id") String deviceId);
}
