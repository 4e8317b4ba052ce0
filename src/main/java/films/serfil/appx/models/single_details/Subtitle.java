package films.serfil.appx.models.single_details;

import films.serfil.appx.models.SubtitleModel;

/** A subtitle of a video. */
public class Subtitle extends SubtitleModel {
}
