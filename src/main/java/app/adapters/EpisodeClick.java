/*
 * Starts playback of one episode when its card or play button is tapped, passing the bound holder,
 * episode and position to EpisodeAdapter.playEpisode.
 */
package app.adapters;

import android.view.View;

import films.serfil.appx.models.EpiModel;

public final class EpisodeClick implements View.OnClickListener {
    public final int mode;
    public final EpisodeAdapter adapter;
    public final EpisodeHolder holder;
    public final EpiModel model;
    /**
     * The position as of binding; it is not re-read if the list shifts later.
     */
    public final int position;

    public EpisodeClick(EpisodeAdapter adapter, EpisodeHolder holder, EpiModel model, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EpisodeAdapter owner = adapter;
        EpisodeHolder episodeHolder = holder;
        EpiModel episode = model;
        int index = position;
        // Modes 0 and 1 behave the same: every mode calls playEpisode with the values captured at
        // bind time.
        switch (mode) {
            case 0:
                owner.playEpisode(episodeHolder, episode, index);
                break;
            default:
                owner.playEpisode(episodeHolder, episode, index);
                break;
        }
    }
}
