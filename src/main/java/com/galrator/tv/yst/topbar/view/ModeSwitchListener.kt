/*
 * Finishes a top-bar mode switch once categories are updated. It marks tabs for refresh, stores
 * account mode 4, shows a success toast, saves the current tab once in MainFragmentHelper statics,
 * and then reloads data through the main fragment or the top bar itself.
 */
package com.galrator.tv.yst.topbar.view

import app.core.StringRes2
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.MainFragmentHelper

internal class ModeSwitchListener(
    private val fragment: TopBubbleFragment,
) : CategoryManager.UpdateListener {
    override fun onFinished(list: List<CategoryMeta>) {
        MainFragmentHelper.needRefreshTab = true
        HomeModeStorage.getInstance().setCurrentAccountMode(
            fapp,
            4,
        )
        ToastHelper.showToastShort(
            fapp,
            fapp.resources.getString(StringRes2.teenager_change_mode_success),
        )
        // While the flag is already set, the saved index and tid are left untouched, so only the
        // first pending switch records them.
        if (!MainFragmentHelper.keepCurrentTabOnceByTopBarModeSwitch) {
            val mainActivity = fragment.activity as? MainActivity
            // -1 stands in when the activity is not a MainActivity or it has no main fragment or
            // view pager.
            val currentIndex = mainActivity?.getMainFragment()?.getViewPager()?.currentItem ?: -1
            val currentTid = fragment.getCurrentTabTidForLegacy()
            MainFragmentHelper.keepCurrentTabOnceByTopBarModeSwitch = true
            MainFragmentHelper.topBarModeSwitchKeepTabIndex = currentIndex
            MainFragmentHelper.topBarModeSwitchKeepTabTid = currentTid
        }
        fragment.prepareModeSwitchLegacy()
        // This flag lets RefreshFailedCollector react to a later refresh failure.
        fragment.setAwaitingLoginResult(true)
        val mainActivity = fragment.activity as? MainActivity
        val mainFragment = mainActivity?.getMainFragment()
        // With no main fragment, the top bar reloads its own remote data instead.
        if (mainFragment == null) {
            fragment.requestTopBarRemoteData(forceRefresh = true)
        } else {
            mainFragment.refreshData()
        }
    }
}
