/*
 * Shows a green toast with a done icon that reports how many times a title has been watched, using
 * the count read from the stored SingleDetails at click time. The kind value picks the wording: 0
 * gives the series message and any other value gives the film message. Both branches otherwise
 * build the same custom toast layout through ViewUtils.makeAppToast.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.R;
import films.serfil.appx.models.single_details.SingleDetails;
import films.serfil.appx.utils.MyAppClass;

public final class ViewCountToastClickListener implements View.OnClickListener {

    public final SingleDetails details;
    /**
     * Compared only against 0 in onClick, so every nonzero value takes the default branch.
     */
    public final int kind;

    public ViewCountToastClickListener(SingleDetails details, int kind) {
        this.kind = kind;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The application instance is the context here, not the clicked view's context,
                // for inflating, resources and the toast.
                MyAppClass context = MyAppClass.instance;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The result of gettotal_view() is joined into the text as is, so a count of 12
                // appears as 12 inside the sentence.
                String message = "قسمت های این سریال " + details.gettotal_view() + " بار تماشا شده";
                Toast toast = ViewUtils.makeAppToast(context, Toast.LENGTH_LONG);
                View viewk = inflater.inflate(R.layout.toast_icon_text, null);
                TextView text = viewk.findViewById(R.id.message);
                ImageView imageView = viewk.findViewById(R.id.icon);
                CardView parentView = viewk.findViewById(R.id.parent_view);
                text.setText(message);
                imageView.setImageResource(R.drawable.ic_done);
                parentView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
                toast.setView(viewk);
                toast.show();
                break;
            default:
                // Variables declared in case 0 stay in scope here because the switch body is one
                // block, but they are unassigned on this path, so each is set again; the view
                // parameter is also reused to hold the inflated layout.
                context = MyAppClass.instance;
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                message = "این فیلم " + details.gettotal_view() + " بار تماشا شده";
                toast = ViewUtils.makeAppToast(context, Toast.LENGTH_LONG);
                view = inflater.inflate(R.layout.toast_icon_text, null);
                text = view.findViewById(R.id.message);
                imageView = view.findViewById(R.id.icon);
                parentView = view.findViewById(R.id.parent_view);
                text.setText(message);
                imageView.setImageResource(R.drawable.ic_done);
                parentView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
                toast.setView(view);
                toast.show();
                break;
        }


    }

}
