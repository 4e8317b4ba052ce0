/*
 * Retrofit endpoint that posts one user message with the user id, name and email as form fields.
 * It answers with a ResponseStatus whose data is the text to show.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.ResponseStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** A user's request or support message: name, email and the text. */
public interface MovieRequestApi {

    @FormUrlEncoded
    @POST("rest-api/v130/submitRequest")
    Call<ResponseStatus> submitRequest(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                       @Field("name") String name, @Field("email") String email,
                                       @Field("message") String message);
}
