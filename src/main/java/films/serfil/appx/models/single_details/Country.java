package films.serfil.appx.models.single_details;

import films.serfil.appx.models.home_content.AllCountry;

/** A country of a movie or series. */
public class Country extends AllCountry {
}
