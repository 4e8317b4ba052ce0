package app.webui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SubtitleView;

import app.prefs.SettingsStore;

import films.serfil.appx.DetailsActivity;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

public final class SubtitleStyleApplyListener implements View.OnClickListener {

    public final TextView sizeLabel;

    public final BottomSheetLauncher player;

    public final TextView colorLabel;

    public final SettingsStore prefs;

    public SubtitleStyleApplyListener(BottomSheetLauncher player, TextView sizeLabel, TextView colorLabel, SettingsStore prefs) {
        this.player = player;
        this.sizeLabel = sizeLabel;
        this.colorLabel = colorLabel;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        // sizeLabel's colour becomes the text colour and colorLabel's the background. They are
        // saved under TXT_COLOR and BG_COLOR to match.
        int currentTextColor = this.sizeLabel.getCurrentTextColor();
        int currentTextColor2 = this.colorLabel.getCurrentTextColor();
        SubtitleView subtitleView = DetailsActivity.playerView.getSubtitleView();
        // Scaled pixels, so the size follows the user's font scale. For example, 16 sp
        // at density 2.0 and font scale 1.0 gives 32 px. System resources are used when the view
        // has no context.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) player.textSize, (subtitleView.getContext() == null ? Resources.getSystem() : subtitleView.getContext().getResources()).getDisplayMetrics());
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, applyDimension);
        DetailsActivity.playerView.getSubtitleView().setStyle(new CaptionStyleCompat(currentTextColor, currentTextColor2, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
        // The size is truncated when stored, so 16.0 is saved as 16.
        this.prefs.putInt((int) player.textSize, "TXT_SIZE");
        this.prefs.putInt(currentTextColor, "TXT_COLOR");
        this.prefs.putInt(currentTextColor2, "BG_COLOR");
        this.prefs.putInt(player.textColorCode, "txt_COLOR_CODE");
        this.prefs.putInt(player.bgColorCode, "BG_COLOR_CODE");
        // Calls the confirm listener as if the positive button was pressed, after all
        // preferences are written.
        player.confirmListener.onClick(player.dialog, DialogInterface.BUTTON_POSITIVE);
        player.dismissSheet(false, false);
    }

}
