/*
 * Retrofit endpoint that updates a profile in one multipart POST, each text value sent as its own
 * RequestBody part and the photo as a prebuilt MultipartBody.Part.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ResponseStatus;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileApi {

    /** photo may be null, then no photo part is sent. The callers send "1" as flag. */
    @Multipart
    @POST("rest-api/v130/updateProfile")
    Call<ResponseStatus> updateProfile(@Query("API-KEY") String apiKey, @Part("id") RequestBody id,
                                       @Part("name") RequestBody name, @Part("email") RequestBody email,
                                       @Part("phone") RequestBody phone, @Part MultipartBody.Part photo,
                                       @Part("flag") RequestBody flag);
}
