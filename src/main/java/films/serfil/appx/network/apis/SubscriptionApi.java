/*
 * Retrofit endpoints for a user's subscription: the current status, in a plain form and in one
 * that also sends the app's version name and android_id. Also the history of current and past
 * plans, and two watch counter posts keyed by video id.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ActiveStatusNew;
import films.serfil.appx.network.model.ResponseStatus;
import films.serfil.appx.network.model.SubscriptionHistory;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubscriptionApi {

    @GET("rest-api/v130/getActiveStatus")
    Call<ActiveStatusNew> getActiveStatus(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    @GET("rest-api/v130/getActiveStatusappNew")
    Call<ActiveStatusNew> getActiveStatusappNew(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                                @Query("version_name") String versionName,
                                                @Query("android_id") String androidId);

    @GET("rest-api/v130/getSubscriptionHistory")
    Call<SubscriptionHistory> getSubscriptionHistory(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * Both watch counters take the same single form field; only the path differs, so choosing the
     * method chooses the counter.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/setwatch_count_admin")
    Call<ResponseStatus> setwatch_count_admin(@Query("API-KEY") String apiKey, @Field("videos_id") String videoId);

    @FormUrlEncoded
    @POST("rest-api/v130/setwatch_count")
    Call<ResponseStatus> setwatch_count(@Query("API-KEY") String apiKey, @Field("videos_id") String videoId);
}
