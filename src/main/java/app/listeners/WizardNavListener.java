/*
 * Moves the DetailsActivity dialog one page back, sliding the current page out to the left and the
 * previous one in from the right. Pages map to steps as 1 stepPanelTwo, 2 stepPanelOne, 3
 * stepPanelThree, 4 stepPanelFour and 5 lastStepInput, and the transitions below follow that
 * order. reportStep is lowered as soon as a transition starts. Step 1 closes the dialog instead,
 * and any value outside 1 to 5 does nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;

/**
 * Back/cancel handler for the multi-step dialog in DetailsActivity. The current page is kept in
 * activity.reportStep, which this handler both reads and lowers.
 */
public final class WizardNavListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Button cancelButton;
    public final Button nextButton;
    public final LinearLayout stepPanelOne;
    public final LinearLayout stepPanelTwo;
    public final LinearLayout stepPanelThree;
    public final LinearLayout stepPanelFour;
    public final TextInputLayout lastStepInput;
    /**
     * Owner of reportStep, the shared page counter, and the context used to load slide_in_right.
     */
    public final DetailsActivity detailsActivity;

    public WizardNavListener(
            DetailsActivity detailsActivity, Dialog dialog, Button nextButton, Button cancelButton,
            LinearLayout stepPanelOne, LinearLayout stepPanelTwo, LinearLayout stepPanelThree,
            LinearLayout stepPanelFour, TextInputLayout lastStepInput
    ) {
        this.dialog = dialog;
        this.nextButton = nextButton;
        this.cancelButton = cancelButton;
        this.stepPanelOne = stepPanelOne;
        this.stepPanelTwo = stepPanelTwo;
        this.stepPanelThree = stepPanelThree;
        this.stepPanelFour = stepPanelFour;
        this.lastStepInput = lastStepInput;
        this.detailsActivity = detailsActivity;
    }

    // Steps back one page of the wizard, or closes the dialog on the first page.
    @Override
    public final void onClick(View view) {
        DetailsActivity activity = detailsActivity;
        // Read once and lowered at once, so a second quick click moves back one more page even
        // while the first animation is still running.
        int step = activity.reportStep;
        if (step == 1) {
            dialog.dismiss();
            activity.reportStep = 1;
            return;
        }
        TextView nextButton = this.nextButton;
        LinearLayout stepPanelOne = this.stepPanelOne;

        if (step == 2) {
            // Only leaving page 2 resets both button labels, and only leaving page 5 relabels the
            // next button; pages 3 and 4 keep the labels they have.
            nextButton.setText("ادامه");
            cancelButton.setText("لغو");
            activity.reportStep = step - 1;
            // A translation of minus the width moves the page fully left of its place over 500 ms;
            // the listener gets the page with code 4, just as pages 3 and 4 use codes 5 and 6.
            stepPanelOne.animate().translationX(-stepPanelOne.getWidth()).setDuration(500).setListener(
                    new HideViewAnimatorListener(stepPanelOne, 4)
            );
            View nextLayout = stepPanelTwo;
            nextLayout.setVisibility(View.VISIBLE);
            // The incoming page is made visible before its animation starts, since an animation on
            // a hidden view would not be seen.
            Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
            nextLayout.startAnimation(inAnim);
            return;
        }

        LinearLayout stepPanelThree = this.stepPanelThree;
        if (step == 3) {
            activity.reportStep = step - 1;
            stepPanelThree.animate().translationX(-stepPanelThree.getWidth()).setDuration(500).setListener(
                    new HideViewAnimatorListener(stepPanelThree, 5)
            );
            stepPanelOne.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
            stepPanelOne.startAnimation(inAnim);
            return;
        }

        LinearLayout stepPanelFour = this.stepPanelFour;
        if (step == 4) {
            activity.reportStep = step - 1;
            stepPanelFour.animate().translationX(-stepPanelFour.getWidth()).setDuration(500).setListener(
                    new HideViewAnimatorListener(stepPanelFour, 6)
            );
            stepPanelThree.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
            stepPanelThree.startAnimation(inAnim);
            return;
        }

        if (step == 5) {
            nextButton.setText("بعدی");
            activity.reportStep = step - 1;
            TextInputLayout lastStepInput = this.lastStepInput;
            // Page 5 is the input field, and its slide-out is handed to AnimatorActionListener
            // with code 0 rather than to HideViewAnimatorListener.
            lastStepInput.animate().translationX(-lastStepInput.getWidth()).setDuration(500).setListener(
                    new AnimatorActionListener(0, lastStepInput)
            );
            stepPanelFour.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
            stepPanelFour.startAnimation(inAnim);
        }
    }
}
