/*
 * Retrofit endpoint that posts one report as form fields and answers with a ResponseStatus.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ResponseStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** A problem report on a movie or series: the chosen labels of each part and a message. */
public interface ReportApi {

    /**
     * Seven String parameters follow the key, so callers must keep the declared order; a swap
     * still compiles.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/submitReport")
    Call<ResponseStatus> submitReport(@Query("API-KEY") String apiKey, @Field("video_type") String videoType,
                                      @Field("videos_id") String videoId, @Field("video") String video,
                                      @Field("server") String server, @Field("subtitle") String subtitle,
                                      @Field("message") String message, @Field("user_id") String userId);
}
