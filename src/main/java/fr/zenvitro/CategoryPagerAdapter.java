/*
 * Supplies a two-page pager of comic lists with matching tab titles. getItem and getPageTitle map
 * the same positions: page 0 is the latest-comics list and page 1 the trending list. getCount
 * limits the pager to those two.
 */
package fr.zenvitro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        AbstractComicListFragment ret = null;
        // Any position other than 1 yields a LastComicsFragment, so an unexpected index falls back
        // to the first page instead of returning null.
        switch (position) {
            case 0:
                ret = new LastComicsFragment();
                break;
            case 1:
                ret = new TrendingComicsFragment();
                break;
            default:
                ret = new LastComicsFragment();
                break;
        }
        return ret;
    }

    @Override
    public int getCount() {
        // This must match the cases in getItem and getPageTitle. Raising it without adding cases
        // would only repeat the first page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        // Positions mirror getItem, including the fallback to the first title for any other index.
        switch (position) {
            case 0:
                title = "Nouveautés";
                break;
            case 1:
                title = "Top du jour";
                break;
            default:
                title = "Nouveautés";
                break;
        }

        return title;
    }
}
