package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import films.serfil.appx.DetailsActivity;

/**
 * Two timers in one class. Kind 0 drives the details preview, and kind 1 hands expiry to an i8.a_2
 * callback. onTick does nothing for either kind.
 */
public final class ActionCountdownTimer extends CountDownTimer {
   public final int kind;
   public final Object target;

   public ActionCountdownTimer(DetailsActivity activity) {
      // Ticks every 100 ms and finishes after 100000 ms, which is 100 seconds.
      super(100000L, 100L);
      this.kind = 0;
      this.target = activity;
   }

   public ActionCountdownTimer(long millisInFuture, i8.a_2 timerCallback) {
      // Ticks once per second for the given duration.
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
            // onFinish does nothing. 8 is View.GONE.
            if (!activity.previewVideo.isPlaying()) {
               DetailsActivity.playerView.setPlayer(DetailsActivity.player);
               activity.previewVideo.setVisibility(View.GONE);
               activity.previewLayout.setVisibility(View.GONE);
               // Playback is not started on an activity that is already finishing.
               if (!activity.isFinishing()) {
                  DetailsActivity.player.setPlayWhenReady(true);
               }
            }
            break;
         default:
            i8.a_2 timerCallback = (i8.a_2) this.target;
            switch (timerCallback.a) {
               case 0: {
                  i8.b_2 holder = timerCallback.b;
                  i8.d display = holder.r;
                  // The impression is logged and reported only when both t and u are set.
                  if (display.t != null && display.u != null) {
                     k8.e.e("Impression timer onFinish for: " + (String) holder.r.t.b.m);
                     ((c7.l_2) holder.r.u).b();
                  }
                  break;
               }
               default: {
                  i8.b_2 holder = timerCallback.b;
                  i8.d display = holder.r;
                  if (display.t != null) {
                     g8.s_2 callbacks = display.u;
                     if (callbacks != null) {
                        g8.q_2 dismissType = g8.q_2.AUTO;
                        ((c7.l_2) callbacks).e(dismissType);
                     }
                  }
                  // Runs even when no callbacks are attached.
                  i8.d.a(holder.r, holder.p);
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
