/*
 * Handles the click targets of a SettingsActivity, with action choosing the behaviour. Action 0
 * opens a three-checkbox dialog for the stored VIDEO_RESUME value, 1 calls UiUtils.shareText, 2
 * opens a subtitle-style dialog with a live preview, 3 opens a request form, 4 asks for
 * confirmation before clearing data, and any other value opens the app's store listing. The
 * dialogs read their starting values from a SettingsStore opened with mode 15 and hand the widgets
 * to other listener classes that act on them. The settings are written back only through those
 * listeners.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.prefs.SettingsStore;
import app.util.UiUtils;

import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                // The dialog is not cancelable, so back presses and outside taps do not dismiss
                // it; the close icon's DismissClickListener does.
                final Dialog dialog2 = new Dialog(activity, R.style.Dialogplaying);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setCancelable(false);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog2.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                dialog2.setContentView(R.layout.dialog_play_metod);
                ImageView imagenoti = (ImageView) dialog2.findViewById(R.id.close);
                imagenoti.setOnClickListener(new DismissClickListener(dialog2, 4));
                CheckBox check_1 = (CheckBox) dialog2.findViewById(R.id.check);
                CheckBox check_2 = (CheckBox) dialog2.findViewById(R.id.check2);
                CheckBox check_3 = (CheckBox) dialog2.findViewById(R.id.check3);
                Button resume_1 = (Button) dialog2.findViewById(R.id.resume);
                SettingsStore myPref = new SettingsStore(activity.getApplicationContext(), 15);
                // A stored 1 checks the second box and 2 checks the first; any other value,
                // including 0, checks the third.
                int videoResume = myPref.getInt("VIDEO_RESUME");
                if (videoResume == 1) {
                    check_2.setChecked(true);
                } else if (videoResume == 2) {
                    check_1.setChecked(true);
                } else {
                    check_3.setChecked(true);
                }
                // The resume button's listener receives all three boxes, the store and the dialog
                // so it can read the choice and close the dialog.
                resume_1.setOnClickListener(new SaveSettingsClickListener(check_1, myPref, check_2, check_3, dialog2, 0));
                // Each box gets a CheckBoxResetListener holding the other two boxes and its own
                // index from 0 to 2.
                check_1.setOnClickListener(new CheckBoxResetListener(check_2, check_3, 0));
                check_2.setOnClickListener(new CheckBoxResetListener(check_1, check_3, 1));
                check_3.setOnClickListener(new CheckBoxResetListener(check_1, check_2, 2));
                dialog2.show();
                break;
            }
            case 1: {
                UiUtils.shareText(activity, "");
                break;
            }
            case 2: {
                final Dialog dialog = new Dialog(activity, R.style.Dialogplaying);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                dialog.setContentView(R.layout.dialog_subtitle_setting);
                SettingsStore myPref = new SettingsStore(activity.getApplicationContext(), 15);
                ImageView close = (ImageView) dialog.findViewById(R.id.close);
                ImageView imageView_bg1 = (ImageView) dialog.findViewById(R.id.img_bg);
                TextView test1 = (TextView) dialog.findViewById(R.id.subtitle_test);
                TextView test1_p = (TextView) dialog.findViewById(R.id.subtitle_test2);
                close.setOnClickListener(new DismissClickListener(dialog, 5));
                TextView txtsize = (TextView) dialog.findViewById(R.id.size_txt);
                ImageView size_add = (ImageView) dialog.findViewById(R.id.size_plus);
                ImageView size_min = (ImageView) dialog.findViewById(R.id.size_neg);
                // The preview starts from the stored values; test1_p takes BG_COLOR as its text
                // color rather than as a background.
                test1.setTextSize(myPref.getInt("TXT_SIZE"));
                test1.setTextColor(myPref.getInt("TXT_COLOR"));
                test1.setBackgroundColor(myPref.getInt("BG_COLOR"));
                test1_p.setTextColor(myPref.getInt("BG_COLOR"));
                // subtitleTextSize on the activity holds the working size that the plus and minus
                // listeners share with txtsize and the preview. Double.toString renders a stored
                // 18 as "18.0".
                activity.subtitleTextSize = myPref.getInt("TXT_SIZE");
                txtsize.setText(Double.toString(activity.subtitleTextSize));
                size_add.setOnClickListener(new FontSizeClickListener(activity, txtsize, test1, 0));
                size_min.setOnClickListener(new FontSizeClickListener(activity, txtsize, test1, 1));
                EditText txt_spinner = (EditText) dialog.findViewById(R.id.txt_color_spinner);
                EditText bg_spinner = (EditText) dialog.findViewById(R.id.bg_color_spinner);
                // The background list has eight names and the text list seven; the background list
                // starts with an entry the text list lacks, so the same index picks different
                // names in the two lists.
                ArrayList<String> list_bg = new ArrayList<String>();
                list_bg.add("بی رنگ");
                list_bg.add("سیاه");
                list_bg.add("سفید");
                list_bg.add("خاکستری");
                list_bg.add("سبز");
                list_bg.add("قرمز");
                list_bg.add("آبی");
                list_bg.add("زرد");
                ArrayList<String> listTxt = new ArrayList<String>();
                listTxt.add("سیاه");
                listTxt.add("سفید");
                listTxt.add("خاکستری");
                listTxt.add("سبز");
                listTxt.add("قرمز");
                listTxt.add("آبی");
                listTxt.add("زرد");
                // Both lists are copied into arrays used both for the initial labels and by the
                // picker listeners.
                String[] sItem2 = new String[list_bg.size()];
                for (int i = 0; i < list_bg.size(); i++) {
                    sItem2[i] = list_bg.get(i);
                }
                String[] sItem = new String[listTxt.size()];
                for (int i = 0; i < listTxt.size(); i++) {
                    sItem[i] = listTxt.get(i);
                }
                activity.textColorCode = myPref.getInt("txt_COLOR_CODE");
                activity.backgroundColorCode = myPref.getInt("BG_COLOR_CODE");
                // The stored codes index the arrays directly, so a text code outside 0–6 or a
                // background code outside 0–7 throws ArrayIndexOutOfBoundsException.
                txt_spinner.setText(sItem[myPref.getInt("txt_COLOR_CODE")]);
                txt_spinner.setOnClickListener(new ShowDialogClickListener(activity, sItem, test1, 0));
                bg_spinner.setText(sItem2[myPref.getInt("BG_COLOR_CODE")]);
                {
                    TextView textView_bg = test1_p;
                    // The background picker receives both preview views, because the background
                    // color also drives test1_p's text color.
                    bg_spinner.setOnClickListener(new ColorPickerClickListener(activity, sItem2, test1, textView_bg, 1));
                }
                Button submit = (Button) dialog.findViewById(R.id.submit_setting);
                // Submitting hands the preview views and the store to SaveSettingsClickListener,
                // which persists what the preview now shows.
                submit.setOnClickListener(new SaveSettingsClickListener(activity, test1, test1_p, myPref, dialog));
                dialog.show();
                break;
            }
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflating with a null root drops any layout parameters declared on the layout's
                // root view.
                View dialogView = inflater.inflate(R.layout.movie_request_dialog, null);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                TextInputEditText nameEditText = dialogView.findViewById(R.id.nameEditText);
                TextInputEditText emailEditText = dialogView.findViewById(R.id.emailEditText);
                TextInputEditText movieNameEditText = dialogView.findViewById(R.id.movieNameEditText);
                TextInputEditText messageEditText = dialogView.findViewById(R.id.messageEditText);
                Button sendButton = dialogView.findViewById(R.id.sendButton);
                Button closeButton = dialogView.findViewById(R.id.closeButton);
                TextView title = dialogView.findViewById(R.id.title);
                // The send listener gets all four input fields and the dialog; the form is not
                // cancelable, so the close button's listener is the other way out.
                sendButton.setOnClickListener(new RequestFormSubmitListener(activity, nameEditText, emailEditText, messageEditText, movieNameEditText, alertDialog));
                closeButton.setOnClickListener(new DialogDismissListener(alertDialog, 3));
                alertDialog.show();
                break;
            }
            case 4: {
                androidx.appcompat.app.AlertDialog.Builder d = new androidx.appcompat.app.AlertDialog.Builder(activity);
                d.setMessage("تمامی سابقه تماشای شما و همچنین علامت های چشم پاک خواهد شد. آیا اطمینان دارید؟");
                // The positive answer is handled by a ShareDialogClickListener that holds this
                // listener and code 3, and the negative answer by a DialogCancelListener with code
                // 2.
                d.setPositiveButton("بله", new ShareDialogClickListener(this, 3));
                d.setNegativeButton("خیر", new DialogCancelListener(2));
                d.create().show();
                break;
            }
            default: {
                String appPackageName = activity.getApplicationContext().getPackageName();
                try {
                    // The market: URI needs an app that handles it; if none does, startActivity
                    // throws ActivityNotFoundException and the https store page is opened instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e2) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            }
        }
    }
}
