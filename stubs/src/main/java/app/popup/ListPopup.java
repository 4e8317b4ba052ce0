package app.popup;

import android.os.Handler;
import android.widget.PopupWindow;

/** Stand-in for an internal of appcompat ListPopupWindow that no served package holds publicly; only the members the first commit's dead cases call. */
public class ListPopup {
    public Runnable touchRunnable;
    public Handler handler;
    public PopupWindow popup;
}
