/*
 * Runs a one-shot countdown whose only effect is at expiry. Kind 0 moves the shared details player
 * view from the preview video to the main player once 100 seconds run out after start. Kind 1
 * either reports an impression or auto-dismisses a displayed message through its
 * DisplayTimerCallback. The constructor used fixes both kind and target, and onFinish casts target
 * back to the type that matches kind.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import films.serfil.appx.DetailsActivity;

import app.clicks.ClickEventHandler;
import app.display.ClickDispatcher;
import app.display.DisplayTimerCallback;
import app.display.ImpressionHolder;
import app.inapplog.Logger;
import app.messages.ClickEventType;
import app.messages.ClickTrackable;

/**
 * Two timers in one class. Kind 0 drives the details preview, and kind 1 hands expiry to a DisplayTimerCallback
 * callback. onTick does nothing for either kind.
 */
public final class ActionCountdownTimer extends CountDownTimer {
   /**
    * The value 0 comes with a DetailsActivity target and 1 with a DisplayTimerCallback target;
    * onFinish treats any value other than 0 as the second case.
    */
   public final int kind;
   public final Object target;

   public ActionCountdownTimer(DetailsActivity activity) {
      // The total is 100000 ms with 100 ms ticks, but onTick is empty, so only the 100-second
      // expiry has any effect.
      super(100000L, 100L);
      this.kind = 0;
      this.target = activity;
   }

   public ActionCountdownTimer(long millisInFuture, DisplayTimerCallback timerCallback) {
      // The caller chooses the length; the 1000 ms interval only matters to onTick, which does
      // nothing.
      super(millisInFuture, 1000L);
      this.kind = 1;
      this.target = timerCallback;
   }

   private final void startCountdown(long millis) {
   }

   private final void stopCountdown(long millis) {
   }

   @Override
   public final void onFinish() {
      switch (this.kind) {
         case 0:
            DetailsActivity activity = (DetailsActivity) this.target;
            // The main player takes over the view only if the preview video has stopped; otherwise
            // onFinish does nothing.
            if (!activity.previewVideo.isPlaying()) {
               DetailsActivity.playerView.setPlayer(DetailsActivity.player);
               activity.previewVideo.setVisibility(View.GONE);
               activity.previewLayout.setVisibility(View.GONE);
               // Playback starts only while the activity is not finishing, so a screen that is
               // closing does not begin playing.
               if (!activity.isFinishing()) {
                  DetailsActivity.player.setPlayWhenReady(true);
               }
            }
            break;
         default:
            DisplayTimerCallback timerCallback = (DisplayTimerCallback) this.target;
            // The callback's own kind picks the action: 0 reports an impression and any other
            // value auto-dismisses.
            switch (timerCallback.kind) {
               case 0: {
                  ImpressionHolder holder = timerCallback.holder;
                  ClickDispatcher display = holder.controller;
                  // The impression is logged and reported only when both shownMessage and tracker are set.
                  if (display.shownMessage != null && display.tracker != null) {
                     // The tracker is cast to ClickEventHandler, so any other ClickTrackable
                     // implementation throws ClassCastException here.
                     Logger.debug("Impression timer onFinish for: " + holder.controller.shownMessage.campaign.campaignId);
                     ((ClickEventHandler) holder.controller.tracker).impressionDetected();
                  }
                  break;
               }
               default: {
                  ImpressionHolder holder = timerCallback.holder;
                  ClickDispatcher display = holder.controller;
                  if (display.shownMessage != null) {
                     ClickTrackable callbacks = display.tracker;
                     if (callbacks != null) {
                        ClickEventType dismissType = ClickEventType.AUTO;
                        ((ClickEventHandler) callbacks).onDismiss(dismissType);
                     }
                  }
                  // This dismiss call runs even when no message is shown or no tracker is set, so
                  // every auto-dismiss expiry tears the display down.
                  ClickDispatcher.dismiss(holder.controller, holder.host);
                  break;
               }
            }
      }

   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch (this.kind) {
         case 1:
         default:
      }
   }
}
