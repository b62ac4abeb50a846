/*
 * Serves one fragment per help tab from a list of HelpPageViewData. updatePages appends tabs and
 * tags each neighbour of a Normal-type tab with that tab's jumpUrl. accept receives the selected
 * position and passes the stored URL to WebViewPreloadService.onScrollCloseToWebTab.
 * createFragment chooses the fragment by the tab's raw type.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.IntListener
import app.core.Level2
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import com.galrator.tv.yst.ui.setting.FeedBackFragment
import com.galrator.tv.yst.ui.setting.KefuFragment
import com.galrator.tv.yst.ui.setting.feedback.view.expandable.CommonQAFragment
import com.galrator.tv.yst.ui.web.WebViewFragment
import com.vallevan.lib.util.toJSONString

class HelpContentPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity), IntListener {

    private val helpPages = mutableListOf<HelpPageViewData>()

    override fun getItemCount() = helpPages.size

    override fun accept(selectedPosition: Int) {
        // A null or empty URL triggers nothing. The position must be a valid index into helpPages.
        val target = helpPages[selectedPosition].closeTabUrl?.takeIf { it.isNotEmpty() }
        target?.let { url ->
            WebLog.d("HelpFeedBack select h5 close tab, find target url:$url")
            WebViewPreloadService.onScrollCloseToWebTab(url)
        }
    }

    fun updatePages(data: List<HelpPageViewData>) {
        // New tabs are appended rather than replacing the list, and the loop below re-tags every
        // page on each call.
        helpPages.addAll(data)
        // pages next to a web tab remember its url so it can be preloaded when they are selected
        helpPages.forEachIndexed { index, p ->
            val helpTabPage = p.raw
            if (helpTabPage?.type == Level2.Normal.priority) {
                val pre = index - 1
                if (pre >= 0) {
                    // The loop runs forward, so a later web tab overwrites an earlier one. For
                    // types [Normal A, Low, Normal B], page 1 ends with B's URL. A missing jumpUrl
                    // is stored as "", which accept ignores.
                    helpPages[pre].closeTabUrl = helpTabPage.ext?.jumpUrl ?: ""
                }
                val next = index + 1
                if (next < helpPages.size) {
                    helpPages[next].closeTabUrl = helpTabPage.ext?.jumpUrl ?: ""
                }
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val helpData = helpPages[position]
        val fragment = when (helpData.raw?.type) {
            Level2.Low.priority -> FeedBackFragment.createInstance()
            Level2.Normal.priority -> {
                // Web tabs return here and skip the "data" arguments bundle. A missing URL becomes
                // "".
                return WebViewFragment.create(helpData.raw?.ext?.jumpUrl ?: "", fromTab = true, referFrom = "HelpContentPagerAdapter")
            }
            Level2.High.priority -> KefuFragment.newInstance()
            else -> CommonQAFragment()
        }
        // Every non-web fragment receives the whole view data as JSON under "data".
        val bundle = Bundle().apply { putString("data", helpData.toJSONString()) }
        fragment.arguments = bundle
        return fragment
    }

}
