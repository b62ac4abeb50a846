/*
 * Copies the four child-lock settings between the app's live settings and a private preferences
 * file. save reads the lock flag from ChildModeManager and the verify level, once time and day
 * time from TvPreferenceHelper, then writes them to the file. loadAndApply reads the file and
 * pushes the values back into the same places. Both methods use the same four keys and the same
 * defaults, so a saved value is restored unchanged.
 */
package app.core

import androidx.core.content.edit
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import tv.danmaku.android.log.BLog

object ChildTabSettingStorage {
    private val prefs = SharedPreferencesHelper(
        FoundationAlias.getFapp(),
        "child_tab_setting_storage"
    ).sharedPreferences

    fun loadAndApply() {
        val lockState = prefs.getBoolean("child_tab_lock_state", false)
        // Defaults match those in save, so a file that was never saved applies level 1 and times
        // of 10.
        val lockLevel = prefs.getLong("child_tab_lock_level", 1L)
        val onceTime = prefs.getLong("child_tab_once_time", 10L)
        val dayTime = prefs.getLong("child_tab_day_time", 10L)

        BLog.i("ChildTabSettingStorageHelper", "loadAndApply(): lockState=$lockState, lockLevel=$lockLevel, onceTime=$onceTime, dayTime=$dayTime")

        ChildModeManager.setChildLock(lockState)
        TvPreferenceHelper.setChildrenVerifyLevel(FoundationAlias.getFapp(), lockLevel)
        TvPreferenceHelper.setChildrenOnceTime(FoundationAlias.getFapp(), onceTime)
        TvPreferenceHelper.setChildrenDayTime(FoundationAlias.getFapp(), dayTime)
    }

    fun save() {
        val lockState = ChildModeManager.isChildLock()
        // A null from TvPreferenceHelper falls back to the same default that loadAndApply uses
        // when a key is absent.
        val lockLevel =
            TvPreferenceHelper.getChildrenVerifyLevel(FoundationAlias.getFapp()) ?: 1L
        val onceTime =
            TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()) ?: 10L
        val dayTime =
            TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp()) ?: 10L

        BLog.i("ChildTabSettingStorageHelper", "save(): lockState=$lockState, lockLevel=$lockLevel, onceTime=$onceTime, dayTime=$dayTime")

        prefs.edit {
            putBoolean("child_tab_lock_state", lockState)
                .putLong("child_tab_lock_level", lockLevel)
                .putLong("child_tab_once_time", onceTime)
                .putLong("child_tab_day_time", dayTime)
        }
    }
}
