/*
 * Serves a fixed list of pager fragments supplied by the caller to a ViewPager. The page count is
 * the list size, each page is the fragment at that index, and getFragments returns the same list.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FunctionStorePagerAdapter (fragmentManager: FragmentManager, pagerFragments: List<FunctionStorePagerFragment>) : FragmentPagerAdapter(fragmentManager) {
    private val fragments: List<FunctionStorePagerFragment> = pagerFragments

    fun getFragments(): List<FunctionStorePagerFragment> {
        return fragments
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


}
