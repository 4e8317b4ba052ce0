/*
 * Retrofit endpoints that each return one page of Movie rows, all sending the API key and an int
 * page in the query string. The path chooses the list, and the filter is either a title or an id.
 * Callers must pass the kind the method takes, since both are plain Strings and a wrong one still
 * compiles.
 */
package films.serfil.appx.network.apis;

import java.util.List;

import films.serfil.appx.models.Movie;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Paged movie lists; the country, genre and star lists are asked by title, the others by id. */
public interface MovieApi {

    @GET("rest-api/v130/getMovies")
    Call<List<Movie>> getMovies(@Query("API-KEY") String apiKey, @Query("page") int page);

    @GET("rest-api/v130/getMovieByCountryId")
    Call<List<Movie>> getMovieByCountryId(@Query("API-KEY") String apiKey, @Query("title") String title,
                                          @Query("page") int page);

    @GET("rest-api/v130/getMovieByMetaId")
    Call<List<Movie>> getMovieByMetaId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("rest-api/v130/getMovieollectionId")
    Call<List<Movie>> getMovieollectionId(@Query("API-KEY") String apiKey, @Query("id") String id,
                                          @Query("page") int page);

    @GET("rest-api/v130/getMovieByGenreId")
    Call<List<Movie>> getMovieByGenreId(@Query("API-KEY") String apiKey, @Query("title") String title,
                                        @Query("page") int page);

    /**
     * The home screen's genre list is asked by id, unlike getMovieByGenreId, which takes the
     * genre's title.
     */
    @GET("rest-api/v130/getMovieByGenreIdHome")
    Call<List<Movie>> getMovieByGenreIdHome(@Query("API-KEY") String apiKey, @Query("id") String id,
                                            @Query("page") int page);

    /**
     * Unfiltered, like getMovies, and series rows still decode as Movie, the type every method
     * here returns.
     */
    @GET("rest-api/v130/getTvSerieslast")
    Call<List<Movie>> getTvSerieslast(@Query("API-KEY") String apiKey, @Query("page") int page);

    @GET("rest-api/v130/getMovieByStarId")
    Call<List<Movie>> getMovieByStarId(@Query("API-KEY") String apiKey, @Query("title") String title,
                                       @Query("page") int page);
}
