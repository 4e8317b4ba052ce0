package app.listeners;

import android.view.View;

import films.serfil.appx.DetailsActivity;

import java.util.List;
import java.util.Timer;

import app.continuewatching.ContinueWatchingAsyncTask;
import app.continuewatching.ContinueWatchingModel;
import app.data.ContinueWatchingRepository;
import app.versioning.TaggedDelegate;

/**
 * Player callbacks for DetailsActivity. Only d and k do any work; every other override is empty.
 */
public final class PlayerEventListener implements o3.u0 {
    public final DetailsActivity detailsActivity;

    public PlayerEventListener(DetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void d(o3.k_2 error) {
        DetailsActivity.player.c(false);
        detailsActivity.isResumed = true;
        DetailsActivity.wasPlaying = false;
        DetailsActivity.loadingProgress.setVisibility(View.VISIBLE);
        detailsActivity.isContinueWatching = false;
        // With a position already reached, or with no network, a PlaybackTimerTask in mode 1 runs
        // at once and then every 1000 ms. Only a fresh start that is online opens the error video
        // at SERVER_URL + "uploads/error.mp4".
        if (DetailsActivity.watchedPosition > 0) {
            detailsActivity.countdownTimer = new Timer();
            detailsActivity.countdownTimer.schedule(new PlaybackTimerTask(detailsActivity, 1), 0, 1000);
        } else if (detailsActivity.isNetworkConnected()) {
            detailsActivity.openPlayer(detailsActivity, detailsActivity.prefs.getString("SERVER_URL") + "uploads/error.mp4", "mp4", detailsActivity.contentId);

        } else {
            detailsActivity.countdownTimer = new Timer();
            detailsActivity.countdownTimer.schedule(new PlaybackTimerTask(detailsActivity, 1), 0, 1000);
        }
        DetailsActivity.playLayout.setVisibility(View.VISIBLE);
        detailsActivity.isPreviewing = true;
        DetailsActivity.playerView.f();
        int errorCode = error.k;
    }

    @Override
    public final void e(List list) {
    }

    @Override
    public final void f(int i) {
    }

    @Override
    public final void h(boolean value) {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j(o3.v0_2 event) {
    }

    /**
     * State 2 shows the spinner and disables the audio controls. State 3 hides the spinner and
     * enables them, and sets wasPlaying only when playWhenReady is true. Any other unlisted state
     * clears wasPlaying.
     */
    @Override
    public final void k(int playbackState, boolean playWhenReady) {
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
            // Trailers are never saved to continue-watching. Other content is saved with progress
            // 0.0f and position 0, using repository work run by ContinueWatchingAsyncTask.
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
                TaggedDelegate delegate = detailsActivity.viewModel.delegate;
                // The cast fails if the delegate's target is not a ContinueWatchingRepository.
                ContinueWatchingRepository repository = (ContinueWatchingRepository) delegate.target;
                ContinueWatchingAsyncTask continueWatchingAsyncTask = new ContinueWatchingAsyncTask(1);
                continueWatchingAsyncTask.repository = repository;
                continueWatchingAsyncTask.execute(new ContinueWatchingModel[]{continueWatchingModel});

            }

            // Shown only if an episode follows episodeIndex. With 5 episodes, index 3 passes (5 >
            // 4) and index 4 does not.
            if (detailsActivity.contentType.equals("tvseries") && detailsActivity.currentEpisodes.size() > detailsActivity.episodeIndex + 1) {
                DetailsActivity.nextEpisodeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            DetailsActivity.wasPlaying = false;
        }
        // Position and duration are refreshed on every state change, including the final state.
        DetailsActivity.watchedPosition = DetailsActivity.player.getCurrentPosition();
        DetailsActivity.videoDuration = DetailsActivity.player.getDuration();
    }

    @Override
    public final void l(int i, boolean value) {
    }

    @Override
    public final void m(o3.j1_2 timeline, int i) {
    }

    @Override
    public final void q(int i) {
    }

    @Override
    public final void r(o3.g0_2 mediaItem, int i) {
    }

    @Override
    public final void s(boolean value) {
    }

    @Override
    public final void t(o4.y0_2 trackGroups, a5.r_2 trackSelections) {
    }

    @Override
    public final void u(o3.s0_2 playbackParameters) {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void w(boolean value) {
    }
}
