package subtitle;

import decoder.OutputBuffer;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class SubtitleBuffer extends OutputBuffer {
}
