package alert;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Stand-in for AppCompat's package-private AlertController button state, which no served package holds publicly; only the members the first commit's dead case (ClickRouter kind 18) uses. */
public class MessengerHolder {
    public View firstButton;
    public Message firstButtonMessage;
    public View secondButton;
    public Message secondButtonMessage;
    public View thirdButton;
    public Message thirdButtonMessage;
    public Handler handler;
    public Object dialog;
}
