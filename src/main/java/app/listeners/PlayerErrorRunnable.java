/*
 * Runnable that PlaybackTimerTask hands to the UI thread, with mode choosing the action. Mode 0
 * opens a bottom-anchored, non-cancelable no-connection dialog, pauses the player, and starts a
 * Timer that polls the network through PlaybackCheckTask until that task dismisses the dialog.
 * Every other mode restarts playback from DetailsActivity.watchedPosition, pauses it and cancels
 * the activity's hideTimer. The activity is reached through target.activity, and most other state
 * lives in DetailsActivity statics.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;

import java.util.Timer;

public final class PlayerErrorRunnable implements Runnable {
    public final int mode;
    public final PlaybackTimerTask target;

    public PlayerErrorRunnable(PlaybackTimerTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Show the no-connection dialog and poll until the network is back
                DetailsActivity detailsActivity = this.target.activity;
                // Set before the dialog is built; PlaybackCheckTask sets it back to false once the
                // network returns.
                detailsActivity.isAdShown = true;
                // A finishing activity can no longer host a dialog window, so nothing is shown and
                // no timer starts in that case.
                if (!detailsActivity.isFinishing()) {
                    final Dialog dialog = new Dialog(detailsActivity, R.style.Dialogplayerror);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside touches cannot close it; only the close button or
                    // PlaybackCheckTask ends it.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // These three calls change the activity's own window, not the dialog's: full
                    // size, no fullscreen flag, stable layout.
                    detailsActivity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    detailsActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    detailsActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    wlp.gravity = Gravity.BOTTOM;
                    window.setAttributes(wlp);
                    dialog.setContentView(R.layout.dialog_internet_not_connected);
                    Button closeBtn = (Button) dialog.findViewById(R.id.close_app);
                    closeBtn.setOnClickListener(new DetailsClickListener(detailsActivity, 28));
                    DetailsActivity.progressTimer = new Timer();
                    // Checks the network at once and then every 1000 ms, on the Timer's thread,
                    // until the dialog is dismissed.
                    Timer checkTimer = DetailsActivity.progressTimer;
                    // The dismiss listener captures the local, so it cancels this exact Timer even
                    // if progressTimer is later replaced.
                    dialog.setOnDismissListener(d -> checkTimer.cancel());
                    DetailsActivity.progressTimer.schedule(new PlaybackCheckTask(detailsActivity, dialog), 0, 1000);
                    dialog.show();
                    // Paused after the dialog is shown so playback does not go on under it.
                    DetailsActivity.player.setPlayWhenReady(false);
                }
                break;
            }

            // hideTimer must already exist; PlayerEventListener.onPlayerError creates it before
            // scheduling the task that posts this. Cancelling it stops the repeating 1 s task.
            default: {
                DetailsActivity detailsActivity = this.target.activity;
                // isResumed is reset here; onPlayerError had set it to true before this path was
                // scheduled.
                detailsActivity.isResumed = false;
                detailsActivity.resumePlayback(DetailsActivity.watchedPosition);
                DetailsActivity.player.setPlayWhenReady(false);
                // Cancelling here makes this the last run of the 1 s schedule.
                detailsActivity.hideTimer.cancel();
                break;
            }
        }
    }
}
