/*
 * Feeds a four-page FragmentPagerAdapter pager. getCount reports four pages, and getItem builds a
 * new fragment for each position the pager asks for. The FragmentManager passed in goes straight
 * to the superclass, which adds the created fragments to it and reuses them on later visits.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.genre.AccountFragment;
import app.genre.BlogListFragment;
import app.genre.GenresTabFragment;
import app.genre.HomeFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions 0 to 3 map to fixed tabs and must stay in step with getCount().
        switch (position) {
            case 0:
                return new AccountFragment();
            case 1:
                return new BlogListFragment();
            case 2:
                return new GenresTabFragment();
            case 3:
                return new HomeFragment();
            default:
                // Any position outside 0 to 3 returns null rather than a fragment.
                return null;
        }
    }

    @Override
    public final int getCount() {
        // Must equal the number of cases in getItem; raising it without adding a case makes
        // getItem return null for the new page.
        return 4;
    }
}
