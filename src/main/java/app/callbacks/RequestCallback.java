/*
 * Implements both Retrofit's Callback and Volley's ErrorListener, so one object can answer either
 * client. The single-int constructor leaves every view null. That null dialog then makes
 * onResponse return at once and onFailure only print the stack trace. The five-argument
 * constructor maps its middle arguments by mode. showToast is the shared static helper that the
 * other callbacks also call for their messages.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import films.serfil.appx.R;
import films.serfil.appx.network.model.ResponseStatus;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reply handler for the sends whose answer only needs to be shown, by mode. Mode 1 is the report
 * wizard (owner, dialog, form, progress) and mode 7 the support form (owner, progress, form,
 * dialog): the progress gives way to the form again, the server's data is shown, and a "success"
 * closes the dialog. Modes 3 (watch counts, and the error side of the QR-to-TV request) and 9 (the
 * logout notice) ignore the answer.
 */
public final class RequestCallback implements Callback, Response.ErrorListener {
    public final int mode;
    public final Object owner;
    public final Dialog dialog;
    public final View form;
    public final View progress;

    public RequestCallback(int mode) {
        this.mode = mode;
        this.owner = null;
        this.dialog = null;
        this.form = null;
        this.progress = null;
    }

    /**
     * form is always the second argument. Only mode 1 takes the dialog first and the progress
     * third; every other mode swaps those two.
     */
    public RequestCallback(Object owner, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.form = (View) second;
        if (mode == 1) {
            this.dialog = (Dialog) first;
            this.progress = (View) third;
        } else {
            this.progress = (View) first;
            this.dialog = (Dialog) third;
        }
    }

    @Override
    public final void onResponse(Call call, retrofit2.Response response) {
        if (dialog == null) {
            return;
        }
        // The form is shown again before the body is checked, so the user can retry whether or not
        // the send succeeded.
        progress.setVisibility(View.GONE);
        form.setVisibility(View.VISIBLE);
        Context context = dialog.getContext();
        ResponseStatus status = (ResponseStatus) response.body();
        // Only a "success" status, compared without regard to case, closes the dialog. Any other
        // status keeps the dialog open and shows the data with the red cross.
        if (status != null && "success".equalsIgnoreCase(status.getStatus())) {
            showToast(context, status.getData(), true);
            dialog.dismiss();
        } else {
            showToast(context, status == null ? context.getString(R.string.error_toast) : status.getData(), false);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        if (dialog == null) {
            t.printStackTrace();
            return;
        }
        progress.setVisibility(View.GONE);
        form.setVisibility(View.VISIBLE);
        showToast(dialog.getContext(), dialog.getContext().getString(R.string.error_toast), false);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Volley errors are only printed and no view is touched, so this path also works for
        // objects built with the single-int constructor.
        error.printStackTrace();
    }

    /** The app's icon toast: a tick on green for success, a cross on red otherwise. */
    public static void showToast(Context context, String message, boolean success) {
        // Inflating with a null root means the layout parameters of the toast layout's root are
        // not applied. The message, icon and card colour are then set on this inflated copy.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_icon_text, null);
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        ((ImageView) layout.findViewById(R.id.icon)).setImageResource(success ? R.drawable.ic_done : R.drawable.ic_close);
        ((CardView) layout.findViewById(R.id.parent_view)).setCardBackgroundColor(context.getResources().getColor(success ? R.color.green_500 : R.color.red_600));
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
