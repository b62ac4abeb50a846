/*
 * Setting screen with on and off entries for skipping titles and endings, stored as one boolean in
 * shared preferences. initialize adds the two items, tagged with extra 0 and 1, and selects the
 * one matching the stored value. A click moves the highlight and saves the choice.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.bilibili.base.SharedPreferencesHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class SkipTitlesConfigRecycler : BaseConfigRecycler<ConfigContent>() {
    /**
     * Read fresh from preferences on each access; it defaults to true, so on is preselected when
     * nothing is stored.
     */
    private val skipEnabled: Boolean
        get() = SharedPreferencesHelper(context, "bili_main_settings_preferences").sharedPreferences.getBoolean(
            "SkipTitlesAndEndings",
            true
        )

    private fun setSkipEnabled(enabled: Boolean) {
        SharedPreferencesHelper(context, "bili_main_settings_preferences").sharedPreferences
            .edit()
            .putBoolean("SkipTitlesAndEndings", enabled)
            .apply()
    }

    override fun getSettingType(): Any = 12

    override fun initialize() {
        datas.add(ConfigContent("开启", isFocus = false, 0))
        datas.add(ConfigContent("关闭", isFocus = false, 1))
        selectPosition(
            datas,
            if (skipEnabled) 0 else 1
        )
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        super.onItemClick(parent, view, position)
        selectPosition(datas, position)
        if (view is SettingItem) {
            // Clears the previous item's highlight before marking the clicked one.
            if (selectedItem != null) {
                selectedItem?.isSelected = false
            }
            view.isSelected = true
            selectedItem = view
            // Extra 0 (on) saves true and extra 1 (off) saves false.
            val checked = datas[position].extra == 0
            setSkipEnabled(checked)
        }
    }
}
