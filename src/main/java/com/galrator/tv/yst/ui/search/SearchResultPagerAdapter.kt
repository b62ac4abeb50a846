/*
 * Serves a fixed, already-built list of result fragments to a state-saving pager by position; the
 * count is the list size.
 */
package com.galrator.tv.yst.ui.search

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import java.util.ArrayList

class SearchResultPagerAdapter(fragmentManager: FragmentManager,
                               private val fragments: ArrayList<SearchResultChildFragment>) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
