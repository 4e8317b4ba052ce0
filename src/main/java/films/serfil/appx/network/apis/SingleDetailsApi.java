/*
 * Retrofit GET that loads the whole details page of one movie or series into SingleDetails. It
 * sends the title's type and id along with the user id and the device's android_id.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.models.single_details.SingleDetails;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SingleDetailsApi {

    /** type is "movie" or "tvseries". */
    @GET("rest-api/v130/getSingleDetails")
    Call<SingleDetails> getSingleDetails(@Query("API-KEY") String apiKey, @Query("type") String type,
                                         @Query("id") String id, @Query("user_id") String userId,
                                         @Query("android_id") String androidId);
}
