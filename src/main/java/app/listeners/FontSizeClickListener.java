/*
 * Moves SettingsActivity.subtitleTextSize one step up or down, then shows the new value as text in
 * one TextView and as the text size of another.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import films.serfil.appx.SettingsActivity;

/**
 * Mode 0 raises subtitleTextSize by 1 and any other mode lowers it by 1. The label and the sample text
 * follow the new value.
 */
public final class FontSizeClickListener implements View.OnClickListener {
    /**
     * 0 selects the raising branch; every other value, negative ones included, selects the
     * lowering branch.
     */
    public final int mode;
    public final TextView label;
    public final TextView sampleView;
    public final SettingsActivity activity;

    public FontSizeClickListener(SettingsActivity activity, TextView textView, TextView textView2, int mode) {
        this.mode = mode;
        this.label = textView;
        this.sampleView = textView2;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsActivity settingsActivity = this.activity;
                // The bound is an exact comparison, so it holds only while subtitleTextSize is a whole
                // number. From 14.0, 85 presses reach 99.0 and stop.
                if (settingsActivity.subtitleTextSize != 99.0) {
                    settingsActivity.subtitleTextSize += 1.0;
                    TextView labelView = this.label;
                    // Double.toString keeps the decimal, so a size of 15 is shown as "15.0".
                    String sizeText = Double.toString(settingsActivity.subtitleTextSize);
                    labelView.setText(sizeText);
                    TextView sample = this.sampleView;
                    float textSize = (float)settingsActivity.subtitleTextSize;
                    // TextView.setTextSize(float) reads the value in sp, so the sample shows the
                    // chosen size at the user's text scale.
                    sample.setTextSize(textSize);
                    return;
                }
                return;
            }
            default: {
                SettingsActivity settingsActivity = this.activity;
                // The lower bound is also an exact comparison: from 14.0, 13 presses reach 1.0 and
                // further presses do nothing, so a whole-number size never reaches 0.
                if (settingsActivity.subtitleTextSize != 1.0) {
                    settingsActivity.subtitleTextSize -= 1.0;
                    TextView textView;
                    textView = this.label;
                    String sizeText = Double.toString(settingsActivity.subtitleTextSize);
                    textView.setText(sizeText);
                    textView = this.sampleView;
                    float textSize = (float)settingsActivity.subtitleTextSize;
                    textView.setTextSize(textSize);
                    return;
                }
                return;
            }
        }
    }
}
