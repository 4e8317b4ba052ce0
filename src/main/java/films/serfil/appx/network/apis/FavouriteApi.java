/*
 * Retrofit endpoints keyed by user and video id: checking, adding and removing a favourite,
 * setting, removing and checking a like or dislike, and paging the favourites list. Favourite and
 * rating writes return FavoriteModel. The rating check and the invite and free subscription calls
 * return RatingModel, which adds like, dislike and rate counts. Reads send every value in the
 * query string; writes send them as form fields.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.Movie;
import films.serfil.appx.network.model.FavoriteModel;
import films.serfil.appx.network.model.RatingModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Favourites, likes, the box office list and the invite / free subscription calls. */
public interface FavouriteApi {

    /**
     * Tells, through FavoriteModel, whether this video is already among this user's favourites,
     * before addToFavorite or removeFromFavorite is chosen.
     */
    @GET("rest-api/v130/verifyFavoriteList")
    Call<FavoriteModel> verifyFavoriteList(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                           @Query("videos_id") String videoId);

    @FormUrlEncoded
    @POST("rest-api/v130/addToFavorite")
    Call<FavoriteModel> addToFavorite(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                      @Field("videos_id") String videoId);

    @FormUrlEncoded
    @POST("rest-api/v130/removeFromFavorite")
    Call<FavoriteModel> removeFromFavorite(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                           @Field("videos_id") String videoId);

    /** rating is "1" for a like and "0" for a dislike. */
    @FormUrlEncoded
    @POST("rest-api/v130/addvideorating")
    Call<FavoriteModel> addvideorating(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                       @Field("rating") String rating, @Field("videos_id") String videoId);

    /**
     * Clears the user's rating on the video; no rating value is sent, so one call undoes either a
     * like or a dislike.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/removevideorating")
    Call<FavoriteModel> removevideorating(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                          @Field("videos_id") String videoId);

    /**
     * Returns RatingModel, so the reply can carry the video's like, dislike and rate counts
     * alongside the status.
     */
    @GET("rest-api/v130/verifyvideorating")
    Call<RatingModel> verifyvideorating(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                        @Query("videos_id") String videoId);

    @GET("rest-api/v130/getFavoriteList")
    Call<List<Movie>> getFavoriteList(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                      @Query("page") int page);

    /**
     * Unpaged and tied to no user: only the API key is sent.
     */
    @GET("rest-api/v130/getBoxOfficeList")
    Call<List<Movie>> getBoxOfficeList(@Query("API-KEY") String apiKey);

    @GET("rest-api/v130/verifyinvitecode")
    Call<RatingModel> verifyinvitecode(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * Checked by device alone, with android_id the only identifier sent.
     */
    @GET("rest-api/v130/verifydevicefreesub")
    Call<RatingModel> verifydevicefreesub(@Query("API-KEY") String apiKey, @Query("android_id") String androidId);

    /**
     * Sends the user id, the device's android_id and social_name together in one form body.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/add_telegram_insta_free_sub")
    Call<RatingModel> add_telegram_insta_free_sub(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                                  @Field("android_id") String androidId,
                                                  @Field("social_name") String socialName);

    @GET("rest-api/v130/checkuserinvited")
    Call<RatingModel> checkuserinvited(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * Posts an invite_code with the user id and the android_id, tying the invite to both the
     * account and the device.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/verifyinvitebyuser")
    Call<RatingModel> verifyinvitebyuser(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                         @Field("invite_code") String inviteCode, @Field("android_id") String androidId);
}
