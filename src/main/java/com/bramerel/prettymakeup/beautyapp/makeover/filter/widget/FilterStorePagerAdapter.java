/*
 * Serves a fixed list of filter-store page fragments to a ViewPager, one page per list entry, in
 * list order.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStorePagerFragment;

import java.util.List;

public class FilterStorePagerAdapter extends FragmentPagerAdapter {

    private List<FilterStorePagerFragment> pages;

    public FilterStorePagerAdapter(FragmentManager fm, List<FilterStorePagerFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored fragment instance for the position rather than creating a new one.
        return pages.get(i);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
