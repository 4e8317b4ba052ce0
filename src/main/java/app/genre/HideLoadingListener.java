/*
 * On animation end, sets to GONE the loadingView of the fragment reached through the
 * ContentCallback given at construction; mode is stored but does not change the outcome.
 */
package app.genre;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 /**
  * Hides loadingView once its fade-out finishes, so the faded view stops covering the content.
  * Both modes do the same.
  */
 public final class HideLoadingListener extends AnimatorListenerAdapter {

         public final int mode;
         public final ContentCallback callback;

        public HideLoadingListener(ContentCallback contentCallback, int mode) {
            this.mode = mode;
            this.callback = contentCallback;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            switch (mode){
                case 0:
                    // The view is reached through callback.fragment on each call, so that
                    // fragment's loadingView must already be set when the animation ends.
                    callback.fragment.loadingView.setVisibility(View.GONE);
                    break;
                default:
                    callback.fragment.loadingView.setVisibility(View.GONE);
                    break;
            }
        }
    }
