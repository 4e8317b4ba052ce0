/*
 * Drives a four-panel report form shown in a dialog on the details screen, and each valid click
 * raises the activity's reportStep by one. Each advance slides the current panel off to the right
 * over 500 ms with a HideViewAnimatorListener, while the next panel becomes visible and plays
 * slide_in_left. Steps 2 to 4 stay put until their radio group has a checked button, and show a
 * red error toast instead. The final click stores the trimmed message, swaps the form for the
 * progress bar and sends the report through ReportApi. A RequestCallback holding the dialog, form
 * and progress bar receives the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.network.RetrofitClient;
import films.serfil.appx.network.apis.ReportApi;

import java.util.Objects;

/**
 * Click handler for the multi-step report dialog. The activity's reportStep serves as the step
 * number: values 1 to 4 move from one panel to the next, and 5 submits the report. Any other value
 * makes a click do nothing.
 */
public final class ReportWizardClickListener implements View.OnClickListener {

    /**
     * reportStep lives on the activity rather than here, so a new listener instance picks up from
     * whatever step the activity last reached. The activity also holds the report fields that are
     * read at submission.
     */
    public final DetailsActivity activity;
    /**
     * Only its text is set here, on the step-1 click. Nothing else in this class reads or changes
     * it.
     */
    public final Button backButton;
    public final Dialog dialog;
    public final Button nextButton;
    public final LinearLayout secondStepLayout;
    public final LinearLayout thirdStepLayout;
    public final LinearLayout firstStepLayout;
    public final LinearLayout fourthStepLayout;
    public final RadioGroup secondStepOptions;
    public final RadioGroup thirdStepOptions;
    public final RadioGroup fourthStepOptions;
    public final TextInputEditText messageInput;
    public final TextInputLayout messageInputLayout;
    public final RelativeLayout formContainer;
    /**
     * Made visible when formContainer is hidden at submission.
     */
    public final ProgressBar progressBar;

    public ReportWizardClickListener(DetailsActivity activity, Button nextButton, Button backButton, LinearLayout firstStepLayout, LinearLayout secondStepLayout, RadioGroup secondStepOptions, LinearLayout thirdStepLayout, RadioGroup thirdStepOptions, LinearLayout fourthStepLayout, RadioGroup fourthStepOptions, TextInputLayout messageInputLayout, RelativeLayout formContainer, ProgressBar progressBar, TextInputEditText messageInput, Dialog dialog) {
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.firstStepLayout = firstStepLayout;
        this.secondStepLayout = secondStepLayout;
        this.secondStepOptions = secondStepOptions;
        this.thirdStepLayout = thirdStepLayout;
        this.thirdStepOptions = thirdStepOptions;
        this.fourthStepLayout = fourthStepLayout;
        this.fourthStepOptions = fourthStepOptions;
        this.messageInputLayout = messageInputLayout;
        this.formContainer = formContainer;
        this.progressBar = progressBar;
        this.messageInput = messageInput;
        this.dialog = dialog;
        this.activity = activity;
    }

    // Each click moves the report form one step forward; the last step submits it.
    @Override
    public final void onClick(View view) {

        DetailsActivity detailsActivity = this.activity;
        // Step 1 asks for no selection and always advances.
        if (detailsActivity.reportStep == 1) {
            this.nextButton.setText("\u0628\u0639\u062f\u06cc");
            this.backButton.setText("\u0642\u0628\u0644\u06cc");
            // The step is raised before the animations start, so a quick second click is handled
            // as the next step rather than repeating this one.
            detailsActivity.reportStep = detailsActivity.reportStep + 1;
            
            final LinearLayout firstStep = this.firstStepLayout;
            // Translating by the panel's own width moves it fully off the right edge.
            // HideViewAnimatorListener gets index 0 here, and 1, 2 and 3 for the later panels.
            firstStep.animate().translationX(firstStep.getWidth()).setDuration(500L).setListener(new HideViewAnimatorListener(firstStep, 0));

            LinearLayout secondStep = this.secondStepLayout;
            secondStep.setVisibility(View.VISIBLE);
            secondStep.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left));
        } else {
            final LinearLayout secondStep = this.secondStepLayout;
            if (detailsActivity.reportStep == 2) {
                // -1 is RadioGroup's value when no button is checked, so reportStep stays 2 until
                // the user picks an option.
                if (this.secondStepOptions.getCheckedRadioButtonId() != -1) {
                    this.nextButton.setText("\u0628\u0639\u062f\u06cc");
                    DetailsActivity currentActivity = this.activity;
                    currentActivity.reportStep = currentActivity.reportStep + 1;
                    secondStep.animate().translationX(secondStep.getWidth()).setDuration(500L).setListener(new HideViewAnimatorListener(secondStep, 1));

                    LinearLayout thirdStep = this.thirdStepLayout;
                    thirdStep.setVisibility(View.VISIBLE);
                    thirdStep.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left));
                } else {
                    LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
                    // The error toast is inflated from toast_icon_text with a close icon, then
                    // handed to ViewUtils.showColoredToast with red_600 and its CardView.
                    Toast toast = ViewUtils.makeDetailsToast(this.activity, Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
                    TextView textView = inflate.findViewById(R.id.message);
                    textView.setText("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06af\u0632\u06cc\u0646\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ViewUtils.showColoredToast(this.activity, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), toast, inflate);
                }
            } else {
                final LinearLayout thirdStep = this.thirdStepLayout;
                if (detailsActivity.reportStep == 3) {
                    // Same check as step 2 but against the third group. Steps 2, 3 and 4 differ
                    // only in which views they move and reveal.
                    if (this.thirdStepOptions.getCheckedRadioButtonId() != -1) {
                        this.nextButton.setText("\u0628\u0639\u062f\u06cc");
                        DetailsActivity currentActivity = this.activity;
                        currentActivity.reportStep = currentActivity.reportStep + 1;
                        thirdStep.animate().translationX(thirdStep.getWidth()).setDuration(500L).setListener(new HideViewAnimatorListener(thirdStep, 2));

                        LinearLayout fourthStep = this.fourthStepLayout;
                        fourthStep.setVisibility(View.VISIBLE);
                        fourthStep.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left));
                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
                        Toast toast = ViewUtils.makeDetailsToast(this.activity, Toast.LENGTH_LONG);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
                        TextView textView = inflate.findViewById(R.id.message);
                        textView.setText("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06af\u0632\u06cc\u0646\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ViewUtils.showColoredToast(this.activity, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), toast, inflate);
                    }
                } else {
                    final LinearLayout fourthStep = this.fourthStepLayout;
                    if (detailsActivity.reportStep == 4) {
                        if (this.fourthStepOptions.getCheckedRadioButtonId() != -1) {
                            // Only this advance gives the next button a different label. The
                            // following click, at step 5, submits.
                            this.nextButton.setText("\u0627\u0631\u0633\u0627\u0644");
                            DetailsActivity currentActivity = this.activity;
                            currentActivity.reportStep = currentActivity.reportStep + 1;
                            fourthStep.animate().translationX(fourthStep.getWidth()).setDuration(500L).setListener(new HideViewAnimatorListener(fourthStep, 3));

                            // The last thing revealed is the message field rather than a radio
                            // panel, and it is the input that step 5 reads.
                            TextInputLayout messageStep = this.messageInputLayout;
                            messageStep.setVisibility(View.VISIBLE);
                            messageStep.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left));
                        } else {
                            LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
                            Toast toast = ViewUtils.makeDetailsToast(this.activity, Toast.LENGTH_LONG);
                            View inflate = layoutInflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
                            TextView textView = inflate.findViewById(R.id.message);
                            textView.setText("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06af\u0632\u06cc\u0646\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
                            ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                            ViewUtils.showColoredToast(this.activity, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), toast, inflate);
                        }
                    } else if (detailsActivity.reportStep == 5) {
                        // reportStep is not changed at this step, so it still reads 5 after the
                        // request is sent.
                        this.formContainer.setVisibility(View.GONE);
                        this.progressBar.setVisibility(View.VISIBLE);
                        DetailsActivity currentActivity = this.activity;
                        Editable text = this.messageInput.getText();
                        // getText() may return null by its contract. requireNonNull turns that
                        // into an immediate NullPointerException before the message is read.
                        Objects.requireNonNull(text);
                        // The trimmed message is kept in the activity's audioLabel field, and
                        // submitReport receives that field in the position after subtitleLabel.
                        currentActivity.audioLabel = text.toString().trim();
                        
                        // The request is queued asynchronously. RequestCallback of kind 1 is given
                        // this listener, the dialog, the form container and the progress bar.
                        RetrofitClient.getRetrofitInstance().create(ReportApi.class).submitReport("YOUR_API_KEY", this.activity.contentType, this.activity.contentId, this.activity.qualityLabel, this.activity.serverName, this.activity.subtitleLabel, this.activity.audioLabel, this.activity.userId).enqueue(new app.callbacks.RequestCallback(this, this.dialog, this.formContainer, this.progressBar, 1));
                    }
                }
            }
        }
    }
}
