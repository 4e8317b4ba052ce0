/*
 * Retrofit GETs, keyed by user id, for the list of reports the user sent and the list of devices
 * logged in to the account.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.GetActiveDeviceModel;
import films.serfil.appx.models.GetReportsModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** What the server holds on a user: the reports sent and the devices logged in. */
public interface ReportsApi {

    @GET("rest-api/v130/gettuserreport")
    Call<List<GetReportsModel>> gettuserreport(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * Also sends the asking device's android_id, which the reports call does not send.
     */
    @GET("rest-api/v130/gettuseractivedevice")
    Call<List<GetActiveDeviceModel>> gettuseractivedevice(@Query("API-KEY") String apiKey,
                                                          @Query("user_id") String userId,
                                                          @Query("android_id") String androidId);
}
