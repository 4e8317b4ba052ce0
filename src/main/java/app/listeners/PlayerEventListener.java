/*
 * ExoPlayer listener that copies playback events into DetailsActivity's UI and shared static
 * fields. On an error it pauses playback and either starts a 1 s PlaybackTimerTask on a new
 * hideTimer or, when online with no saved position, opens an error clip from the server. On each
 * play-state change it sets the loading spinner, the audio and sound controls and wasPlaying. At
 * the end of playback it stores a continue-watching entry and may show the next-episode control.
 * Every state change finishes by recording the player's position and duration into statics, which
 * onPlayerError later reads as watchedPosition.
 */
package app.listeners;

import android.view.View;

import films.serfil.appx.DetailsActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;
import java.util.Timer;

import app.continuewatching.ContinueWatchingAsyncTask;
import app.continuewatching.ContinueWatchingModel;
import app.continuewatching.ContinueWatchingDao;
import app.continuewatching.ContinueWatchingRepository;
import app.versioning.TaggedDelegate;

/**
 * Player callbacks for DetailsActivity. Only onPlayerError and onPlayerStateChanged do any work;
 * every other override is empty.
 */
public final class PlayerEventListener implements Player.EventListener {
    public final DetailsActivity detailsActivity;

    public PlayerEventListener(DetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // Pause first so the failed source does not try to keep playing while the recovery path is
        // chosen.
        DetailsActivity.player.setPlayWhenReady(false);
        detailsActivity.isResumed = true;
        DetailsActivity.wasPlaying = false;
        DetailsActivity.loadingProgress.setVisibility(View.VISIBLE);
        detailsActivity.isContinueWatching = false;
        // watchedPosition is set by onPlayerStateChanged; a positive value means playback had got
        // somewhere, so the timer path is taken even when online.
        if (DetailsActivity.watchedPosition > 0) {
            detailsActivity.hideTimer = new Timer();
            detailsActivity.hideTimer.schedule(new PlaybackTimerTask(detailsActivity, 1), 0, 1000);
        } else if (detailsActivity.isNetworkConnected()) {
            detailsActivity.openPlayer(detailsActivity, detailsActivity.prefs.getString("SERVER_URL") + "uploads/error.mp4", "mp4", detailsActivity.contentId);

        } else {
            // Offline with no saved position: same 1 s timer path as above.
            detailsActivity.hideTimer = new Timer();
            detailsActivity.hideTimer.schedule(new PlaybackTimerTask(detailsActivity, 1), 0, 1000);
        }
        DetailsActivity.playLayout.setVisibility(View.VISIBLE);
        detailsActivity.isPreviewing = true;
        DetailsActivity.playerView.showController();
        int errorCode = error.type;
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onIsLoadingChanged(boolean value) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onEvents(Player player, Player.Events event) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Player states are ExoPlayer's constants: 2 is STATE_BUFFERING, 3 is STATE_READY and 4 is
        // STATE_ENDED. Ready with playWhenReady true means it is actually playing.
        if (playWhenReady && playbackState == 3) {
            DetailsActivity.wasPlaying = true;
            DetailsActivity.loadingProgress.setVisibility(View.GONE);
            DetailsActivity.audioLayout.setEnabled(true);
            DetailsActivity.videoSoundLayout.setEnabled(true);
        } else if (playbackState == 3) {
            DetailsActivity.loadingProgress.setVisibility(View.GONE);
            DetailsActivity.audioLayout.setEnabled(true);
            DetailsActivity.videoSoundLayout.setEnabled(true);
            DetailsActivity.wasPlaying = false;
        } else if (playbackState == 2) {
            DetailsActivity.wasPlaying = false;
            DetailsActivity.loadingProgress.setVisibility(View.VISIBLE);
            DetailsActivity.audioLayout.setEnabled(false);
            DetailsActivity.videoSoundLayout.setEnabled(false);
        } else if (playbackState == 4) {
            // Trailers are never saved to continue watching.
            if (!detailsActivity.videoType.equals("trailer")) {
                ContinueWatchingModel continueWatchingModel = new ContinueWatchingModel(
                        detailsActivity.contentId,
                        detailsActivity.title,
                        detailsActivity.imageUrl,
                        0.0f,
                        0,
                        DetailsActivity.streamUrl,
                        detailsActivity.contentType,
                        DetailsActivity.serverType);
                ContinueWatchingRepository delegate = detailsActivity.viewModel.repository;
                ContinueWatchingDao repository = delegate.dao;
                // execute runs the DAO work off the main thread; dao must be assigned before
                // execute is called.
                ContinueWatchingAsyncTask continueWatchingAsyncTask = new ContinueWatchingAsyncTask(1);
                continueWatchingAsyncTask.dao = repository;
                continueWatchingAsyncTask.execute(new ContinueWatchingModel[]{continueWatchingModel});

            }

            // Shown only if another episode follows: with 5 episodes and episodeIndex 3, 5 > 4 is
            // true; at index 4, 5 > 5 is false.
            if (detailsActivity.contentType.equals("tvseries") && detailsActivity.currentEpisodes.size() > detailsActivity.episodeIndex + 1) {
                DetailsActivity.nextEpisodeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other state, such as idle, counts as not playing.
            DetailsActivity.wasPlaying = false;
        }
        // Runs after every branch, so the saved position and duration always match the latest
        // state change.
        DetailsActivity.watchedPosition = DetailsActivity.player.getCurrentPosition();
        DetailsActivity.videoDuration = DetailsActivity.player.getDuration();
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean value, int i) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public final void onIsPlayingChanged(boolean value) {
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean value) {
    }
}
