package click;

import input.TextInputHolder;
import logic.ActionButton;
import logic.ConfigExtra;
import logic.ConfigValue;
import logic.ResponseHolder;
import model.ConfigFlag;
import model.InAppMessage;
import results.ResultIntent;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickEventHandler {
    public ClickEventHandler(ResponseHolder responseHolder, TextInputHolder textInputHolder, ConfigValue configValue, ConfigExtra configExtra, ConfigFlag configFlag, ActionButton actionButton, ResultIntent resultIntent, InAppMessage message, String tag) {
    }
}
