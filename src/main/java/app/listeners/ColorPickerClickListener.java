/*
 * One click listener type serving four roles chosen by action: checking and sending an account
 * deactivation form, showing a string list as a choice dialog for a SettingsActivity or a
 * BottomSheetLauncher, and calling a view's android:onClick handler by reflection. Each
 * constructor fixes action and fills the same Object fields, and onClick casts them back by
 * action, so a wrong host type only fails on click with ClassCastException. The choice dialogs
 * pass this listener, the clicked view, the strings and both text views on to
 * ColorChoiceDialogListener, and the deactivation response goes to ServerSelectionCallback with
 * the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.callbacks.ServerSelectionCallback;

import films.serfil.appx.ProfileActivity;
import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.DeactivateAccountApi;
import app.webui.BottomSheetLauncher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The untyped fields change role with the constructor. Action 0 holds the password and reason
 * inputs, the dialog and the activity. Other non-2 actions hold a choice list and two text views.
 * Action 2 caches the resolved method in dialog and its owning context in host.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Not final because action 2 writes its resolved method and context here on the first click.
     */
    public Object dialog;
    public Object host;
    public final Object arg1;
    public final Object arg2;
    /**
     * Decides both how onClick reads the fields and which branch runs.
     */
    public final int action;

    /**
     * Action 1 expects a SettingsActivity host. Every value other than 0, 1 and 2 expects a
     * BottomSheetLauncher host.
     */
    public ColorPickerClickListener(Object obj, String[] strArr, TextView textView, TextView textView2, int i) {
        this.action = i;
        this.arg1 = strArr;
        this.arg2 = textView;
        this.dialog = textView2;
        this.host = obj;
    }

    /**
     * The password input is arg1 and the reason input arg2; onClick reads them in that order.
     */
    public ColorPickerClickListener(ProfileActivity activity, EditText passwordInput, EditText reasonInput, AlertDialog alertDialog, ProgressBar progressBar) {
        this.action = 0;
        this.arg1 = passwordInput;
        this.arg2 = reasonInput;
        this.dialog = alertDialog;
        this.host = activity;
    }

    /**
     * dialog and host start out null and are filled on the first click.
     */
    public ColorPickerClickListener(View view, String methodName) {
        this.action = 2;
        this.arg1 = view;
        this.arg2 = methodName;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity;
        String password;
        String reason;
        switch (this.action) {
            case 0:
                activity = (ProfileActivity) this.host;
                // Neither input is trimmed, and TextUtils.isEmpty only tests for null or zero
                // length, so a password of one space passes this check.
                password = ((EditText) this.arg1).getText().toString();
                reason = ((EditText) this.arg2).getText().toString();
                // The password is checked before the reason, so at most one error toast appears
                // per click. Nothing is sent until both fields are non-empty.
                if (TextUtils.isEmpty(password)) {
                    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // Inflated with a null root, since the view goes into a Toast through setView
                    // rather than into a parent.
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                } else if (TextUtils.isEmpty(reason)) {
                    LayoutInflater layoutInflater2 = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast2 = new Toast(activity);
                    toast2.setDuration(Toast.LENGTH_LONG);
                    View inflate2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate2.findViewById(R.id.message)).setText("\u0644\u0637\u0641\u0627 \u062f\u0644\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f.");
                    ((ImageView) inflate2.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast2.setView(inflate2);
                    toast2.show();
                } else {
                    AlertDialog alertDialog = (AlertDialog) this.dialog;
                    // The dialog is handed to the callback so the response handling can act on it.
                    RetrofitClient.getRetrofitInstance().create(DeactivateAccountApi.class).deactivateAccount(activity.userId, password, reason, "YOUR_API_KEY").enqueue(new ServerSelectionCallback(6, activity, alertDialog));
                }
                // All three outcomes end the click here.
                return;
            case 1:
                androidx.appcompat.app.AlertDialog.Builder settingsBuilder = new androidx.appcompat.app.AlertDialog.Builder((SettingsActivity) this.host);
                String[] settingsColorNames = (String[]) this.arg1;
                // Same dialog as the default branch except for the host cast and the final
                // argument, 0 here and 1 there.
                settingsBuilder.setItems(settingsColorNames, new ColorChoiceDialogListener(this, view, settingsColorNames, (TextView) this.arg2, (TextView) this.dialog, 0));
                settingsBuilder.create().show();
                return;
            case 2:
                // Looks up the android:onClick handler by name along the context chain once, then invokes it.
                View targetView = (View) this.arg1;
                // The labeled block lets break resolve skip the exception below once a method is
                // found.
                resolve: {
                    // The lookup happens only once. Later clicks reuse the cached method and
                    // context without walking the context chain again.
                    if ((Method) this.dialog == null) {
                        Context context = targetView.getContext();
                        String methodName = (String) this.arg2;
                        while (context != null) {
                            try {
                                // Restricted contexts are skipped. getMethod only finds public
                                // methods, inherited ones included, that take exactly one View.
                                if (!context.isRestricted()) {
                                    // getMethod throws NoSuchMethodException when nothing matches,
                                    // which moves the walk on to the next context.
                                    Method method = context.getClass().getMethod(methodName, View.class);
                                    if (method != null) {
                                        this.dialog = method;
                                        this.host = context;
                                        break resolve;
                                    }
                                }
                            } catch (NoSuchMethodException e) {
                            }
                            // Each ContextWrapper layer is unwrapped toward its base context. The
                            // walk stops at the first non-wrapper that has no matching method.
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                            // Setting null ends the while loop, so control reaches the throw
                            // below.
                            context = null;
                        }
                        // An id of -1 is View.NO_ID; in that case the message leaves out the id
                        // part instead of looking up a resource name.
                        int id = targetView.getId();
                        // Example: a button with id ok_button gives " with id 'ok_button'" in the
                        // message.
                        String idDescription = id == -1 ? ""
                                : " with id '" + targetView.getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException(StringBuilderUtils.concat("Could not find method ", methodName,
                                "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                .append(targetView.getClass()).append(idDescription).toString());
                    }
                }
                try {
                    ((Method) this.dialog).invoke((Context) this.host, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            default:
                // The builder uses the launcher's host context, unlike case 1, which builds on the
                // SettingsActivity itself.
                androidx.appcompat.app.AlertDialog.Builder sheetBuilder = new androidx.appcompat.app.AlertDialog.Builder(((BottomSheetLauncher) this.host).getHostContext());
                String[] sheetColorNames = (String[]) this.arg1;
                sheetBuilder.setItems(sheetColorNames, new ColorChoiceDialogListener(this, view, sheetColorNames, (TextView) this.arg2, (TextView) this.dialog, 1));
                sheetBuilder.create().show();
                return;
        }
    }
}
