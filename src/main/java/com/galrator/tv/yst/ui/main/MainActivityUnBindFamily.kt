/*
 * On a family unbind logout, refreshes the main fragment's account info. It then reloads the
 * top-bar data when no top bubble fragment exists, and otherwise shows the content. Each call is
 * null-safe, so a missing main fragment makes the whole method do nothing.
 */
package com.galrator.tv.yst.ui.main

import com.vallevan.lib.UnBindFamily

class MainActivityUnBindFamily internal constructor(private val activity: MainActivity) : UnBindFamily {
    override fun logout() {
        activity.getMainFragment()?.refreshAccountInfo()
        if (activity.getMainFragment()?.getTopBubbleFragment() == null) {
            activity.getMainFragment()?.requestTopBarData()
        } else {
            activity.getMainFragment()?.showContent(true)
        }
    }
}
