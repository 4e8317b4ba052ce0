/*
 * Handles a click in the resume dialog by optionally saving the choice and then continuing
 * playback from a stored position. When the CheckBox is ticked, it commits VIDEO_RESUME = 1 to the
 * status_app preferences, the counterpart of the value 2 written by DetailsActionListener mode 1.
 * It then calls resumePlayback with the position and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.utils.MyAppClass;

/**
 * Handles the resume choice in the resume dialog, optionally remembering it.
 */
public final class ResumeChoiceListener implements View.OnClickListener {

    public final DetailsActivity activity;
    public final Dialog dialog;
    public final CheckBox checkBox;
    public final long position;

    public ResumeChoiceListener(DetailsActivity activity,
                                CheckBox checkBox,
                                long position,
                                Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor;

        if (checkBox.isChecked()) {
            // commit writes synchronously, so the preference is saved before playback resumes.
            editor = MyAppClass.appContext.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
            editor.putInt("VIDEO_RESUME", 1);
            editor.commit();
        }

        // The position is passed unchanged, and the dialog is dismissed only after resumePlayback
        // returns.
        activity.resumePlayback(position);
        dialog.dismiss();
    }
}
