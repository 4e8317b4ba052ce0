/*
 * Builds the player's track-selection bottom sheet from the track selector's current state and
 * wires up its controls. create must run first: it copies the mapped track info and current
 * parameters into the sheet and a single TrackPage, and stores the sheet in the static instance.
 * onCreateView then inflates the layout, pages the TrackPage in, fills the subtitle list and seeds
 * the style controls from the stored settings. The listeners change textSize and the colour codes
 * on the sheet itself. Dismissal is passed on to the caller's listener.
 */
package app.webui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MixedListAdapter;
import app.listeners.ButtonClickListener;
import app.listeners.ColorPickerClickListener;
import app.listeners.ShowDialogClickListener;
import app.prefs.SettingsStore;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import films.serfil.appx.R;
import films.serfil.appx.models.SubtitleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's track sheet for one renderer (1 audio, 2 text with the default renderers). Its page
 * is a TrackPage in pages, keyed by renderer index, shown through DetailsPagerAdapter; the text
 * sheet also lists the side-loaded subtitles (picking one merges it into the player, ClickHandler
 * mode 8) and the subtitle style: size steps (FontSizeStepListener), text and background colour
 * lists, and the submit button (SubtitleStyleApplyListener), which stores the style, applies the
 * track choice through confirmListener (SettingsApplyListener) and closes the sheet.
 */
public class BottomSheetLauncher extends BottomSheetDialogFragment {

    /**
     * The last sheet made by create; each call overwrites it, and nothing here clears it.
     */
    public static BottomSheetLauncher instance;

    // Colour names in the order of the colour lists; the background list starts with "none".
    public static final String[] TEXT_COLORS = {"سیاه", "سفید", "خاکستری", "سبز", "قرمز", "آبی", "زرد"};
    /**
     * The background list has one more entry than the text list, so each string of TEXT_COLORS
     * sits one index higher here; bgColorCode indexes this array and textColorCode the other.
     */
    public static final String[] BG_COLORS = {"بی رنگ", "سیاه", "سفید", "خاکستری", "سبز", "قرمز", "آبی", "زرد"};

    /**
     * Holds exactly one page, under rendererIndex, put there by create.
     */
    public final SparseArray<Fragment> pages = new SparseArray<>();
    /**
     * The renderer whose tracks the sheet edits; its type also decides whether the subtitle
     * section stays visible.
     */
    public int rendererIndex;
    public List<SubtitleModel> subtitles;
    public MappingTrackSelector.MappedTrackInfo trackInfo;
    /**
     * Built in create from the selector and its parameters at that moment, and used to push the
     * page's choice into the selector.
     */
    public DialogInterface.OnClickListener confirmListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Set in onCreateDialog; null until the dialog has been built.
     */
    public Dialog dialog;
    public Activity activity;
    /**
     * Starts from the stored TXT_SIZE in onCreateView; the size buttons change this field on the
     * sheet.
     */
    public double textSize;
    /**
     * Index into TEXT_COLORS loaded from txt_COLOR_CODE; a stored value outside 0 to 6 makes the
     * array lookup in onCreateView throw.
     */
    public int textColorCode;
    /**
     * Index into BG_COLORS loaded from BG_COLOR_CODE, valid from 0 to 7.
     */
    public int bgColorCode;

    /**
     * getCurrentMappedTrackInfo is null before the player has selected tracks, and trackInfo is
     * dereferenced below, so call this only after playback is prepared. The page starts disabled
     * when the parameters switch the renderer off, and starts with the one existing selection
     * override, if any.
     */
    public static BottomSheetLauncher create(int rendererIndex, List<SubtitleModel> subtitles, DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener dismissListener) {
        BottomSheetLauncher sheet = new BottomSheetLauncher();
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        sheet.rendererIndex = rendererIndex;
        sheet.subtitles = subtitles;
        sheet.trackInfo = trackInfo;
        sheet.dismissListener = dismissListener;
        // SettingsApplyListener holds this snapshot of the parameters together with the selector
        // and the renderer index.
        sheet.confirmListener = new SettingsApplyListener(parameters, rendererIndex, trackInfo, trackSelector);
        TrackPage page = new TrackPage();
        page.trackInfo = trackInfo;
        page.rendererIndex = rendererIndex;
        page.selected = parameters.getRendererDisabled(rendererIndex);
        TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, groups);
        // emptyList and singletonList cannot be changed; onTrackSelectionChanged swaps in the
        // view's own list instead of editing this one.
        page.overrides = override == null ? Collections.<DefaultTrackSelector.SelectionOverride>emptyList() : Collections.singletonList(override);
        sheet.pages.put(rendererIndex, page);
        // Published before the sheet is shown, so code that reads instance can reach a sheet that
        // has no view yet.
        instance = sheet;
        return sheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws when the fragment is not attached, so the view is only built
        // while attached.
        activity = requireActivity();
        View view = inflater.inflate(R.layout.track_selection_sheet, container, false);
        ViewPager pager = view.findViewById(R.id.track_pager);
        // The child fragment manager hosts the TrackPage from pages inside the pager.
        pager.setAdapter(new DetailsPagerAdapter(this, getChildFragmentManager()));
        view.findViewById(R.id.close).setOnClickListener(new ButtonClickListener(2, this));

        // A single store serves both the submit listener and the starting values read below.
        SettingsStore prefs = new SettingsStore(requireContext().getApplicationContext(), 15);
        TextView preview = view.findViewById(R.id.subtitle_test);
        TextView bgPreview = view.findViewById(R.id.subtitle_test2);
        view.findViewById(R.id.submit_setting).setOnClickListener(new SubtitleStyleApplyListener(this, preview, bgPreview, prefs));
        // For audio or any other non-text renderer the subtitle list and style controls are
        // hidden, though they are still filled below.
        if (trackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_TEXT) {
            view.findViewById(R.id.subtitle_section).setVisibility(View.GONE);
        }

        RecyclerView subtitleList = view.findViewById(R.id.subtitle_rv);
        subtitleList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        subtitleList.setAdapter(new MixedListAdapter(this, requireContext(), subtitles));

        // The style controls start from the stored subtitle settings, as in Settings.
        textSize = prefs.getInt("TXT_SIZE");
        textColorCode = prefs.getInt("txt_COLOR_CODE");
        bgColorCode = prefs.getInt("BG_COLOR_CODE");
        // The preview shows the stored style from the start: the text and background colour on
        // preview, and the background colour as the text colour on bgPreview.
        preview.setTextSize((float) textSize);
        preview.setTextColor(prefs.getInt("TXT_COLOR"));
        preview.setBackgroundColor(prefs.getInt("BG_COLOR"));
        bgPreview.setTextColor(prefs.getInt("BG_COLOR"));
        TextView sizeLabel = view.findViewById(R.id.size_txt);
        // Double.toString always shows a decimal part, so a stored 16 appears as "16.0".
        sizeLabel.setText(Double.toString(textSize));
        // The last argument picks the direction: 0 on the plus button, 1 on the minus button.
        view.findViewById(R.id.size_plus).setOnClickListener(new FontSizeStepListener(this, sizeLabel, preview, 0));
        view.findViewById(R.id.size_neg).setOnClickListener(new FontSizeStepListener(this, sizeLabel, preview, 1));
        TextView textColor = view.findViewById(R.id.txt_color_spinner);
        textColor.setText(TEXT_COLORS[textColorCode]);
        textColor.setOnClickListener(new ShowDialogClickListener(this, TEXT_COLORS, preview, 3));
        TextView bgColor = view.findViewById(R.id.bg_color_spinner);
        bgColor.setText(BG_COLORS[bgColorCode]);
        // Unlike the text-colour picker, the background picker also gets bgPreview.
        bgColor.setOnClickListener(new ColorPickerClickListener(this, BG_COLORS, preview, bgPreview, 3));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base class runs first, then the caller's listener is told; a null listener is
        // skipped.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    /**
     * Both this and getDialogContext return requireContext, which throws once the fragment is
     * detached.
     */
    public Context getHostContext() {
        return requireContext();
    }

    public Context getDialogContext() {
        return requireContext();
    }

    /**
     * allowStateLoss picks dismissAllowingStateLoss, which still works after the host activity has
     * saved its state, whereas plain dismiss would throw then.
     */
    public void dismissSheet(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * One renderer's track list. selected is true when the renderer is switched off, overrides
     * holds the chosen tracks; both follow the view and are read when the sheet is confirmed.
     */
    public static final class TrackPage extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public MappingTrackSelector.MappedTrackInfo trackInfo;
        public int rendererIndex;
        public boolean selected;
        /**
         * Starts as an empty list; create replaces it with the current override, if there is one.
         */
        public List<DefaultTrackSelector.SelectionOverride> overrides = new ArrayList<>();

        public TrackPage() {
            // Kept across configuration changes, since the track info cannot be saved.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A fresh view is built on each call from the page's current fields, so choices made
            // before a rebuild are shown again.
            TrackSelectionView view = new TrackSelectionView(requireContext());
            // The view offers a switch-off entry, allows only one override at a time, and lets
            // that override span several tracks of one group.
            view.setShowDisableOption(true);
            view.setAllowMultipleOverrides(false);
            view.setAllowAdaptiveSelections(true);
            // The null argument passes no track comparator, so the tracks keep the order of the
            // track info.
            view.init(trackInfo, rendererIndex, selected, overrides, null, this);
            return view;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            this.selected = isDisabled;
            this.overrides = overrides;
        }
    }
}
