/*
 * Adds only getimdb, an alias that forwards to the rating getter inherited from Movie.
 */
package films.serfil.appx.network.model;

import films.serfil.appx.models.Movie;

/** A search result row: a Movie whose imdb rating is read as getimdb. */
public class CommonModel extends Movie {

    public String getimdb() {
        return getimdbrating();
    }
}
