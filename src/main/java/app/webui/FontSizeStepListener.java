/*
 * Steps the shared subtitle text size held on a BottomSheetLauncher up or down by one per click,
 * then shows the new value as text in one view and applies it as the font size of another so the
 * change can be previewed.
 */
package app.webui;

import android.view.View;
import android.widget.TextView;

public final class FontSizeStepListener implements View.OnClickListener {

    /**
     * Mode 0 enlarges the size; any other value shrinks it.
     */
    public final int mode;

    public final TextView sizeLabel;

    public final TextView sizeView;

    public final BottomSheetLauncher player;

    public FontSizeStepListener(BottomSheetLauncher player, TextView sizeLabel, TextView sizeView, int mode) {
        this.mode = mode;
        this.sizeLabel = sizeLabel;
        this.sizeView = sizeView;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BottomSheetLauncher bottomSheetLauncher = this.player;
                // Stops at 99. For example 16.0 becomes 17.0 and the label shows "17.0"; at
                // exactly 99.0 the click does nothing.
                if (bottomSheetLauncher.textSize != 99.0d) {
                    bottomSheetLauncher.textSize += 1.0d;
                    this.sizeLabel.setText(Double.toString(bottomSheetLauncher.textSize));
                    this.sizeView.setTextSize((float) this.player.textSize);
                    return;
                }
                return;
            }
            default: {
                BottomSheetLauncher bottomSheetLauncher = this.player;
                // Stops at 1, the smallest size reachable by clicking.
                if (bottomSheetLauncher.textSize != 1.0d) {
                    bottomSheetLauncher.textSize -= 1.0d;
                    this.sizeLabel.setText(Double.toString(bottomSheetLauncher.textSize));
                    this.sizeView.setTextSize((float) this.player.textSize);
                    return;
                }
                return;
            }
        }
    }

}
