package app.webui;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import collections.ReadOnlyList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import player.PlayerInternal;

import selection.ReportHolder;
import selection.ReportState;
import selection.SelectorParameters;
import selection.TrackOverride;

import tracks.TrackGroups;

import util.VersionInfo;

/**
 * Rebuilds the selector parameters with only the renderer at position changed. Every other field
 * is copied unchanged.
 */
public final class SettingsApplyListener implements DialogInterface.OnClickListener {

    public final SelectorParameters settings;

    public final int position;

    public final ReportState subtitleInfo;

    public final ReportHolder store;

    public SettingsApplyListener(SelectorParameters settings, int position, ReportState subtitleInfo, ReportHolder store) {
        this.settings = settings;
        this.position = position;
        this.subtitleInfo = subtitleInfo;
        this.store = store;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectorParameters parameters = settings;
        int rendererIndex = position;
        ReportState trackInfo = subtitleInfo;
        ReportHolder selector = store;
        // Fails fast with NullPointerException if no store was given.
        selector.getClass();
        ReadOnlyList preferredAudioLanguages = parameters.preferredAudioLanguages;
        int preferredAudioRoleFlags = parameters.preferredAudioRoleFlags;
        ReadOnlyList preferredTextLanguages = parameters.preferredTextLanguages;
        int preferredTextRoleFlags = parameters.preferredTextRoleFlags;
        boolean selectUndeterminedTextLanguage = parameters.selectUndeterminedTextLanguage;
        int disabledTextTrackSelectionFlags = parameters.disabledTextTrackSelectionFlags;
        int maxVideoWidth = parameters.maxVideoWidth;
        int maxVideoHeight = parameters.maxVideoHeight;
        int maxVideoFrameRate = parameters.maxVideoFrameRate;
        int maxVideoBitrate = parameters.maxVideoBitrate;
        int minVideoWidth = parameters.minVideoWidth;
        int minVideoHeight = parameters.minVideoHeight;
        int minVideoFrameRate = parameters.minVideoFrameRate;
        int minVideoBitrate = parameters.minVideoBitrate;
        boolean exceedVideoConstraintsIfNecessary = parameters.exceedVideoConstraintsIfNecessary;
        boolean allowVideoMixedMimeTypeAdaptiveness = parameters.allowVideoMixedMimeTypeAdaptiveness;
        boolean allowVideoNonSeamlessAdaptiveness = parameters.allowVideoNonSeamlessAdaptiveness;
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight = parameters.viewportHeight;
        boolean viewportOrientationMayChange = parameters.viewportOrientationMayChange;
        ReadOnlyList preferredVideoMimeTypes = parameters.preferredVideoMimeTypes;
        int maxAudioChannelCount = parameters.maxAudioChannelCount;
        int maxAudioBitrate = parameters.maxAudioBitrate;
        boolean exceedAudioConstraintsIfNecessary = parameters.exceedAudioConstraintsIfNecessary;
        boolean allowAudioMixedMimeTypeAdaptiveness = parameters.allowAudioMixedMimeTypeAdaptiveness;
        boolean allowAudioMixedSampleRateAdaptiveness = parameters.allowAudioMixedSampleRateAdaptiveness;
        boolean allowAudioMixedChannelCountAdaptiveness = parameters.allowAudioMixedChannelCountAdaptiveness;
        ReadOnlyList preferredAudioMimeTypes = parameters.preferredAudioMimeTypes;
        boolean forceLowestBitrate = parameters.forceLowestBitrate;
        boolean forceHighestSupportedBitrate = parameters.forceHighestSupportedBitrate;
        boolean exceedRendererCapabilitiesIfNecessary = parameters.exceedRendererCapabilitiesIfNecessary;
        boolean tunnelingEnabled = parameters.tunnelingEnabled;
        boolean allowMultipleAdaptiveSelections = parameters.allowMultipleAdaptiveSelections;
        SparseArray<Map<TrackGroups, TrackOverride>> sparseArray = parameters.groups;
        // Deep copies each renderer's override map, so changes below never touch the maps inside
        // the current parameters.
        SparseArray<Map<TrackGroups, TrackOverride>> sparseArray2 = new SparseArray<>();
        for (int index = 0; index < sparseArray.size(); index++) {
            sparseArray2.put(sparseArray.keyAt(index), new HashMap((Map) sparseArray.valueAt(index)));
        }
        // Copied for the same reason: the live parameters must stay unmodified until the swap.
        SparseBooleanArray clone = parameters.enabledFlags.clone();
        Map<TrackGroups, TrackOverride> map = sparseArray2.get(rendererIndex);
        // Any existing overrides for this renderer are discarded before the page's choice is
        // applied.
        if (map != null && !map.isEmpty()) {
            sparseArray2.remove(rendererIndex);
        }
        BottomSheetLauncher.TrackPage page = (BottomSheetLauncher.TrackPage) BottomSheetLauncher.instance.pages.get(rendererIndex);
        // A missing page counts as not selected.
        boolean isSelected = page != null && page.selected;
        // The flag is written only when it differs. Not selected means the key is deleted, never
        // stored as false, so absence and false stay equivalent.
        if (clone.get(rendererIndex) != isSelected) {
            if (isSelected) {
                clone.put(rendererIndex, true);
            } else {
                clone.delete(rendererIndex);
            }
        }
        BottomSheetLauncher.TrackPage page2 = (BottomSheetLauncher.TrackPage) BottomSheetLauncher.instance.pages.get(rendererIndex);
        // No page, or a page with no overrides, leaves the renderer without an override.
        List<TrackOverride> list = page2 == null ? Collections.EMPTY_LIST : page2.overrides;
        if (!list.isEmpty()) {
            // trackInfo.keys must have an entry for rendererIndex. Only the first override in the
            // page's list is applied.
            TrackGroups trackGroups = trackInfo.keys[rendererIndex];
            TrackOverride override = list.get(0);
            Map<TrackGroups, TrackOverride> map2 = sparseArray2.get(rendererIndex);
            // The renderer's map may have been removed above, so a fresh one is created when
            // needed.
            if (map2 == null) {
                map2 = new HashMap<>();
                sparseArray2.put(rendererIndex, map2);
            }
            if (!map2.containsKey(trackGroups) || !VersionInfo.areEqual(map2.get(trackGroups), override)) {
                map2.put(trackGroups, override);
            }
        }
        // Arguments follow the constructor's parameter order, not the order the fields were read
        // above. Reordering them silently mixes up same-typed values.
        SelectorParameters updated = new SelectorParameters(maxVideoWidth, maxVideoHeight, maxVideoFrameRate, maxVideoBitrate,
                minVideoWidth, minVideoHeight, minVideoFrameRate, minVideoBitrate, exceedVideoConstraintsIfNecessary,
                allowVideoMixedMimeTypeAdaptiveness, allowVideoNonSeamlessAdaptiveness, viewportWidth, viewportHeight,
                viewportOrientationMayChange, preferredVideoMimeTypes, preferredAudioLanguages, preferredAudioRoleFlags,
                maxAudioChannelCount, maxAudioBitrate, exceedAudioConstraintsIfNecessary, allowAudioMixedMimeTypeAdaptiveness,
                allowAudioMixedSampleRateAdaptiveness, allowAudioMixedChannelCountAdaptiveness, preferredAudioMimeTypes,
                preferredTextLanguages, preferredTextRoleFlags, selectUndeterminedTextLanguage, disabledTextTrackSelectionFlags,
                forceLowestBitrate, forceHighestSupportedBitrate, exceedRendererCapabilitiesIfNecessary, tunnelingEnabled,
                allowMultipleAdaptiveSelections, sparseArray2, clone);
        // getAndSet publishes the new parameters atomically. The player is notified only when they
        // actually differ from the old ones.
        if (!((SelectorParameters) selector.parametersRef.getAndSet(updated)).equals(updated)) {
            PlayerInternal listener = (PlayerInternal) selector.listener;
            // With no listener attached, the new parameters still take effect on the next
            // selection.
            if (listener != null) {
                listener.handler.sendEmptyMessage(10);
            }
        }
    }

}
