/*
 * Retrofit endpoints for video comments: paging through a video's top-level comments, fetching all
 * replies of one comment, and posting a comment or a reply. Reads return lists of GetCommentsModel
 * and writes return a PostCommentModel. The API key always goes in the query string, while posted
 * values go in a form-encoded body.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.GetCommentsModel;
import films.serfil.appx.models.PostCommentModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {

    /** One page of a video's comments. */
    @GET("rest-api/v130/getnumberComments")
    Call<List<GetCommentsModel>> getnumberComments(@Query("API-KEY") String apiKey, @Query("videos_id") String videoId,
                                                   @Query("page") int page);

    /**
     * Unpaged: returns every reply of the comment whose id is given, keyed by comments_id rather
     * than by the video.
     */
    @GET("rest-api/v130/getAllReply")
    Call<List<GetCommentsModel>> getAllReply(@Query("API-KEY") String apiKey, @Query("comments_id") String commentsId);

    /** spoil is 1 when the comment is marked as a spoiler, else 0. */
    @FormUrlEncoded
    @POST("rest-api/v130/postComment")
    Call<PostCommentModel> postComment(@Query("API-KEY") String apiKey, @Field("videos_id") String videoId,
                                       @Field("user_id") String userId, @Field("comment") String comment,
                                       @Field("spoil") int spoil);

    /**
     * A reply sends the parent's comments_id in place of the spoil flag that postComment sends.
     */
    @FormUrlEncoded
    @POST("rest-api/v130/postReply")
    Call<PostCommentModel> postReply(@Query("API-KEY") String apiKey, @Field("videos_id") String videoId,
                                     @Field("user_id") String userId, @Field("comment") String comment,
                                     @Field("comments_id") String commentsId);
}
