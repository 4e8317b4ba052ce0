package films.serfil.appx.models.single_details;

import films.serfil.appx.models.Movie;

/** A related movie or series. */
public class RelatedMovie extends Movie {
}
