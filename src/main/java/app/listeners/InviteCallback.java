/*
 * Handles the invite screen's network replies, with caseIndex choosing the request and every
 * branch writing into public fields of the InviteActivity it holds. Case 1 shows the user's invite
 * code and invited count. Case 2 hides the code entry when the message is have_free_sub and
 * otherwise chains checkuserinvited under index 3. The default case reports a submitted code's
 * result and opens the splash screen on success. Case 0 only records a success message in static
 * InviteActivity fields. Non-200 replies in cases 1 onward are wrapped in HttpException and sent
 * through onFailure, so both paths share the same error display.
 */
package app.listeners;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import films.serfil.appx.InviteActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.FavouriteApi;
import films.serfil.appx.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The Callback is raw, and every case reads the body as RatingModel.
 */
public final class InviteCallback implements Callback {
    // Selects which request of the invite screen this callback handles.
    public final int caseIndex;
    public final InviteActivity activity;

    public InviteCallback(InviteActivity inviteActivity, int index) {
        caseIndex = index;
        activity = inviteActivity;
    }

    private final void ignoreError(Call call, Throwable e) {}

    @Override
    public final void onFailure(Call call, Throwable e) {
        // Case 0 drops failures silently. The other cases also receive the HttpException that
        // onResponse builds from a non-200 reply.
        switch (caseIndex) {
            case 0:
                break;
            case 1:
                {
                    InviteActivity activity = this.activity;
                    // The failure's message replaces the invite code text, so for an HttpException
                    // the user sees its HTTP status line.
                    activity.inviteCodeText.setText(e.getMessage());
                    activity.progressGetCode.setVisibility(View.GONE);
                    break;
                }
            case 2:
                {
                    InviteActivity activity = this.activity;
                    LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view = systemService.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message))
                            .setText("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(view);
                    toast.show();
                    // Cases 2 and 3 hide the whole code entry layout as well as its spinner. In
                    // this class, only a non-success case 3 reply shows that layout again.
                    activity.useInviteCodeLayout.setVisibility(View.GONE);
                    activity.progressEnterCode.setVisibility(View.GONE);
                    return;
                }
            case 3:
                {
                    InviteActivity activity = this.activity;
                    LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view = systemService.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message))
                            .setText("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(view);
                    toast.show();
                    activity.useInviteCodeLayout.setVisibility(View.GONE);
                    activity.progressEnterCode.setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    InviteActivity activity = this.activity;
                    LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view = systemService.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message))
                            .setText("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view.findViewById(R.id.parent_view))
                            .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    toast.setView(view);
                    toast.show();
                    // The default case closes the activity's progress dialog rather than touching
                    // the entry layout.
                    activity.progressDialog.cancel();
                    return;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int caseIndex = this.caseIndex;
        InviteActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                // Case 0 ignores a non-200 reply. On success it only updates static fields and
                // leaves showing the message to InviteActivity.
                if (response.code() == 200) {
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        // These fields are static, so the count and message outlive this activity
                        // instance and are shared by every instance.
                        InviteActivity.toastVisible++;
                        InviteActivity.toastMessage = ((RatingModel) response.body()).getMessage();
                    } else {
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = ((RatingModel) response.body()).getMessage();
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(message);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(view);
                        toast.show();
                    }
                }
                return;
            case 1:
                if (response.code() == 200) {
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        RatingModel model = (RatingModel) response.body();
                        // On success the message field carries the invite code itself: it is shown
                        // after a fixed label and kept in inviteLabel.
                        activity.inviteCodeText.setText("\u06a9\u062f \u062f\u0639\u0648\u062a \u0634\u0645\u0627 : "
                                + ((RatingModel) response.body()).getMessage());
                        activity.inviteLabel = ((RatingModel) response.body()).getMessage();
                        // The invited count line is set only when user_rates_count is present and
                        // non-empty; otherwise the text view keeps its previous text.
                        if (model.getuser_rates_count() != null && !model.getuser_rates_count().equalsIgnoreCase("")) {
                            activity.youInvitedText.setText(" \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u062f\u0639\u0648\u062a \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0634\u0645\u0627 : "
                                    + model.getuser_rates_count() + " \u0646\u0641\u0631 ");
                        }
                        activity.progressGetCode.setVisibility(View.GONE);
                    } else {
                        activity.progressGetCode.setVisibility(View.GONE);
                        activity.inviteCodeText.setText(((RatingModel) response.body()).getMessage());
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
                return;
            case 2:
                if (response.code() == 200) {
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        // have_free_sub is compared case-sensitively, while the status check above
                        // ignores case.
                        if (((RatingModel) response.body()).getMessage().equals("have_free_sub")) {
                            activity.useInviteCodeLayout.setVisibility(View.GONE);
                            activity.progressEnterCode.setVisibility(View.GONE);
                            activity.youCompletedText.setVisibility(View.VISIBLE);
                        } else {
                            // The chained request takes the user id from the activity's session
                            // store. Its reply returns here as case 3, and the entry spinner stays
                            // visible until then.
                            RetrofitClient.getRetrofitInstance().create(FavouriteApi.class)
                                    .checkuserinvited("YOUR_API_KEY", activity.session.getValue("USER_COLUMN_USER_ID"))
                                    .enqueue(new InviteCallback(activity, 3));
                        }
                    } else {
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = ((RatingModel) response.body()).getMessage();
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(message);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(view);
                        toast.show();
                        activity.useInviteCodeLayout.setVisibility(View.GONE);
                        activity.progressEnterCode.setVisibility(View.GONE);
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
                return;
            case 3:
                if (response.code() == 200) {
                    // The spinner is hidden on any 200 reply. A success status marks the step as
                    // done, and any other status shows the code entry layout.
                    activity.progressEnterCode.setVisibility(View.GONE);
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        activity.useInviteCodeLayout.setVisibility(View.GONE);
                        activity.youCompletedText.setVisibility(View.VISIBLE);
                    } else {
                        activity.useInviteCodeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
                return;
            default:
                if (response.code() == 200) {
                    // Success shows the message in a green toast with the done icon, closes the
                    // dialog and opens the splash screen. Any other status shows the message in
                    // red and leaves the screen open.
                    if (((RatingModel) response.body()).getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = ((RatingModel) response.body()).getMessage();
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(message);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                        toast.setView(view);
                        toast.show();
                        activity.progressDialog.cancel();
                        activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                        // finish closes only this screen, so earlier screens in the task stay
                        // below the splash screen.
                        activity.finish();
                    } else {
                        LayoutInflater systemService = (LayoutInflater) activity.getSystemService("layout_inflater");
                        String message = ((RatingModel) response.body()).getMessage();
                        Toast toast = new Toast(activity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) view.findViewById(R.id.message)).setText(message);
                        ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) view.findViewById(R.id.parent_view))
                                .setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
                        toast.setView(view);
                        toast.show();
                        activity.progressDialog.cancel();
                    }
                } else {
                    // The wrapped response sends the reply to onFailure's default branch, which
                    // shows the fixed error toast and closes the dialog.
                    onFailure(call, new HttpException(response));
                }
                return;
        }
    }
}
