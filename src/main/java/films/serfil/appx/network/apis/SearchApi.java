/*
 * Retrofit endpoint that runs one search and decodes the hits into SearchModel, sending the text,
 * page and every filter as query parameters.
 */
package films.serfil.appx.network.apis;

import films.serfil.appx.network.model.SearchModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Ten values follow the key, eight of them ints, so a swapped argument still compiles; the
 * declared order is the only guide.
 */
public interface SearchApi {

    /**
     * The filter names are read off the values the caller sends ("movie", 2040, 1900, 0, 0, 0,
     * 10, 0): a year range, three filter ids, a page size and an offset.
     */
    @GET("rest-api/v130/getSearchData")
    Call<SearchModel> getSearchData(@Query("API-KEY") String apiKey, @Query("q") String q, @Query("page") int page,
                                    @Query("type") String type, @Query("range_to") int rangeTo,
                                    @Query("range_from") int rangeFrom, @Query("tv_category_id") int tvCategoryId,
                                    @Query("genre_id") int genreId, @Query("country_id") int countryId,
                                    @Query("limit") int limit, @Query("offset") int offset);
}
