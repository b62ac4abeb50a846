/*
 * Feeds ViewPager2 a HistoryFragment or a FavoriteFragment for each page entry, chosen by its page
 * type. Each fragment receives its page data as a JSON string in its arguments. updatePages
 * replaces the whole list and then notifies the adapter.
 */
package com.galrator.tv.yst.ui.historyfav.view.primary

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.history.HistoryFragment
import com.vallevan.lib.util.toJSONString

internal class HistoryFavPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val pages = mutableListOf<HistoryFavPageViewData>()

    fun updatePages(newPages: List<HistoryFavPageViewData>?) {
        if (newPages != null) {
            pages.clear()
            pages.addAll(newPages)
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val data = pages[position]
        // Only the history type value yields HistoryFragment; every other page type gets
        // FavoriteFragment.
        val fragment = if (data.pageType == HistoryFavPageConfig.HistoryFavPageType.PAGE_TYPE_HISTORY.value) {
            HistoryFragment()
        } else {
            FavoriteFragment()
        }
        val bundle = Bundle()
        // Fragment arguments are kept across recreation, so the page data survives a restore.
        bundle.putString("data", data.toJSONString())
        fragment.arguments = bundle
        return fragment
    }

    fun getPage(position: Int): HistoryFavPageViewData? = pages.getOrNull(position)

    override fun getItemCount(): Int = pages.size
}
