/*
 * Applies the choice made on one track page of the bottom sheet to an ExoPlayer
 * DefaultTrackSelector when the dialog button is pressed. The current parameters are rebuilt for
 * the one renderer at position: its overrides are cleared, its disabled state and first selection
 * override are taken from the BottomSheetLauncher page stored under the same index, and the result
 * replaces the selector's parameters. The page is looked up by renderer index in the shared
 * BottomSheetLauncher.instance, so that instance must exist when the button is pressed.
 */
package app.webui;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.source.TrackGroupArray;


public final class SettingsApplyListener implements DialogInterface.OnClickListener {

    public final DefaultTrackSelector.Parameters settings;

    public final int position;

    /**
     * Supplies the track groups of the renderer, needed to bind a selection override to it.
     */
    public final MappingTrackSelector.MappedTrackInfo subtitleInfo;

    public final DefaultTrackSelector store;

    public SettingsApplyListener(DefaultTrackSelector.Parameters settings, int position, MappingTrackSelector.MappedTrackInfo subtitleInfo, DefaultTrackSelector store) {
        this.settings = settings;
        this.position = position;
        this.subtitleInfo = subtitleInfo;
        this.store = store;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DefaultTrackSelector.Parameters parameters = settings;
        int rendererIndex = position;
        MappingTrackSelector.MappedTrackInfo trackInfo = subtitleInfo;
        DefaultTrackSelector selector = store;
        // Throws NullPointerException at once when no selector was supplied.
        selector.getClass();
        DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
        // Deep copies each renderer's override map, so changes below never touch the maps inside
        // the current parameters.
        // Copied for the same reason: the live parameters must stay unmodified until the swap.
        // Any existing overrides for this renderer are discarded before the page's choice is
        // applied.
        builder.clearSelectionOverrides(rendererIndex);
        BottomSheetLauncher.TrackPage page = (BottomSheetLauncher.TrackPage) BottomSheetLauncher.instance.pages.get(rendererIndex);
        boolean isSelected = page != null && page.selected;
        // The renderer is disabled exactly when its page exists and its selected flag is true; a
        // missing page leaves it enabled.
        builder.setRendererDisabled(rendererIndex, isSelected);
        BottomSheetLauncher.TrackPage page2 = (BottomSheetLauncher.TrackPage) BottomSheetLauncher.instance.pages.get(rendererIndex);
        // A missing page counts as no overrides, and only the first override in the list is
        // applied.
        List<DefaultTrackSelector.SelectionOverride> list = page2 == null ? Collections.EMPTY_LIST : page2.overrides;
        if (!list.isEmpty()) {
            TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
            DefaultTrackSelector.SelectionOverride override = list.get(0);
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
        }
        DefaultTrackSelector.Parameters updated = builder.build();
        // Replaces the selector's parameters in one step with the rebuilt copy.
        selector.setParameters(updated);
    }

}
