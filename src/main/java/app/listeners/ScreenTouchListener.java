/*
 * Touch listener whose mode picks what target is and how touches are handled. Mode 0 feeds every
 * event to a DetailsActivity gesture detector without consuming it. Mode 1 tells the controller's
 * click tracker of an unknown dismiss and dismisses the controller through ClickDispatcher, but
 * only for action 4. Any other mode treats target as a ListPopup, schedules its touch runnable 250
 * ms after a press inside the popup and cancels it on release.
 */
package app.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.clicks.ClickEventHandler;
import app.display.ClickDispatcher;
import app.display.ImpressionHolder;
import app.messages.ClickEventType;
import app.messages.ClickTrackable;
import app.popup.ListPopup;
import films.serfil.appx.DetailsActivity;

public final class ScreenTouchListener implements View.OnTouchListener{
    public final Object target;
    public final int mode;

    public ScreenTouchListener(int mode, Object  target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        switch (mode) {
            case 0: {
                ((DetailsActivity)target).gestureDetector.onTouchEvent(event);
                // Returning false lets the view go on with its own handling, so gesture detection
                // runs alongside normal touches.
                ret = false;
                break;
            }
            case 1: {
                ImpressionHolder holder = (ImpressionHolder) this.target;
                if (event.getAction() == 4) {
                    ClickTrackable tracker = holder.controller.tracker;
                    if (tracker != null) {
                        ( (ClickEventHandler) tracker).onDismiss(ClickEventType.UNKNOWN_DISMISS_TYPE);
                    }
                    ClickDispatcher.dismiss(holder.controller, holder.host);
                    // The event is consumed only in this case; every other action passes through.
                    ret = true;
                } else {
                    ret = false;
                }
                break;
            }
            default: {
                PopupWindow mPopup;
                ListPopup pop = (ListPopup) this.target;
                Runnable runnable = pop.touchRunnable;
                Handler handler = pop.handler;
                mPopup = pop.popup;
                int act = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Bounds use popup-local coordinates, x in [0, width) and y in [0, height): for a
                // popup 300 wide, x = 299 passes and x = 300 does not.
                if (act == MotionEvent.ACTION_DOWN && mPopup != null &&
                        mPopup.isShowing() && x >= 0 && x < mPopup.getWidth() &&
                        y >= 0 && y < mPopup.getHeight()) {
                    handler.postDelayed(runnable, 250);
                } else if (act == MotionEvent.ACTION_UP) {
                    // Any release removes a pending run, so a press shorter than 250 ms never
                    // triggers it; this branch never consumes the event.
                    handler.removeCallbacks(runnable);
                }
                break;
            }
        }
        return ret;
    }
}
