/*
 * Backs a view pager with the fragments stored in a BottomSheetLauncher's pages collection, so the
 * page count and order follow that collection at each query.
 */
package app.webui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class DetailsPagerAdapter extends FragmentPagerAdapter {

    public final BottomSheetLauncher fragment;

    public DetailsPagerAdapter(BottomSheetLauncher bottomSheetLauncher, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = bottomSheetLauncher;
    }

    @Override
    public final int getCount() {
        return this.fragment.pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Position is an index into pages, not a key; valueAt returns entries in the collection's
        // key order.
        return this.fragment.pages.valueAt(position);
    }

}
