/*
 * Turns server child settings into local preferences and the child-lock state, and caches the
 * hitPlaylist flag. It also finds the child main fragment by walking the activity stack, then that
 * activity's fragments, then their child fragments.
 */
package com.galrator.tv.yst.api.childSetting

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.IChildMain
import com.vallevan.lib.IMain

object ChildSettingUtil {

    /**
     * A null value means the flag is not loaded yet. The getter reads the preference once and then
     * serves the cached value.
     */
    private var _hitPlaylist: Boolean? = null
    var hitPlaylist
        get() = _hitPlaylist ?: TvPreferenceHelper.getChildHitPlaylist(FoundationAlias.getFapp()).also {
            _hitPlaylist = it
        }
        set(value) {
            // The setter updates the cache and the stored preference together, so later reads
            // never go back to storage.
            _hitPlaylist = value
            TvPreferenceHelper.setChildHitPlaylist(FoundationAlias.getFapp(), value)
        }
    /**
     * Holds the lock state last applied by saveAndApplyChildSettingData.
     */
    var childLockStateSync: Boolean = false

    /**
     * Any missing step returns null: no IMain activity that is a BaseActivity, no fragment whose
     * class name contains "MainFragment", or no IChildMain child.
     */
    fun getChildFragment(): IChildMain? {
        val activity =
            ActivityStackManager.getInstance()?.stack?.firstOrNull { activity -> activity is IMain } as? BaseActivity

        val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull {
            it.javaClass.name.contains("MainFragment")
        }

        return fragment?.childFragmentManager?.fragments?.firstOrNull {
            it is IChildMain
        } as? IChildMain
    }

    fun saveAndApplyChildSettingData(settingData: ChildSettingData) {
        // Search stays enabled unless disableSearch is exactly 1, so a null value enables it.
        settingData.disableSearch.let { disableSearch ->
            TvPreferenceHelper.setChildEnableSearch(
                FoundationAlias.getFapp(),
                disableSearch == null || disableSearch != 1
            )
        }

        // History is shown only when showHistory is exactly 1.
        settingData.showHistory.let { showHistory ->
            TvPreferenceHelper.setChildShowHistory(
                FoundationAlias.getFapp(),
                showHistory != null && showHistory == 1
            )
        }

        settingData.historySchema.let { schema ->
            TvPreferenceHelper.setChildHistorySchema(FoundationAlias.getFapp(), schema)
        }

        // A null hitPlaylist is stored as false through the setter above.
        hitPlaylist = settingData.hitPlaylist ?: false

        // This setting is on unless the value is 2. For example, 1 or null gives true.
        settingData.lockAfterFinish.let { lock ->
            TvPreferenceHelper.setChildLockAfterFinish(
                FoundationAlias.getFapp(),
                lock == null || lock != 2
            )
        }

        // A missing duration falls back to 60, and the same holds for the daily duration below.
        settingData.viewDuration.let { viewDuration ->
            TvPreferenceHelper.setChildrenOnceTime(FoundationAlias.getFapp(), viewDuration?.toLong() ?: 60)
        }

        settingData.dailyViewDuration.let { dailyViewDuration ->
            TvPreferenceHelper.setChildrenDayTime(FoundationAlias.getFapp(), dailyViewDuration?.toLong() ?: 60)
        }

        // A level that is missing, 0 or negative is stored as 1. For example, 3 stays 3 and 0
        // becomes 1.
        settingData.kidLock?.kidLockLevel?.toLong().let { level ->
            TvPreferenceHelper.setChildrenVerifyLevel(
                FoundationAlias.getFapp(),
                level?.takeIf { it > 0L } ?: 1L
            )
        }

        // The lock is applied only when first is exactly 0. For example, first=0 with switch=1
        // turns the lock and childLockStateSync on, while first=null turns both off.
        settingData.first.let { first ->
            if (first == null || first != 0) {
                ChildModeManager.setChildLock(false)
                childLockStateSync = false
            } else {
                ChildModeManager.setChildLock(settingData.kidLock?.switch == 1)
                childLockStateSync = settingData.kidLock?.switch == 1
            }
        }
    }
}
