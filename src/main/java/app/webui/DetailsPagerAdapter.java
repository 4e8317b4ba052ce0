package app.webui;

import androidx.fragment.app.f0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.p_2;

/**
 * Page count and pages are read from fragment.pages on every call, so the pager follows changes to
 * that array.
 */
public final class DetailsPagerAdapter extends j0_2 {

    public final BottomSheetLauncher fragment;

    public DetailsPagerAdapter(BottomSheetLauncher bottomSheetLauncher, f0_2 moduleState) {
        super(moduleState);
        this.fragment = bottomSheetLauncher;
    }

    @Override
    public final int c() {
        return this.fragment.pages.size();
    }

    @Override
    public final p_2 o(int position) {
        // position is an index, not a key. SparseArray.valueAt orders pages by ascending key.
        return (p_2) this.fragment.pages.valueAt(position);
    }

}
