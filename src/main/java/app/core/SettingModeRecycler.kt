/*
 * Offers a two-entry hide/show setting list stored through TvPreferenceHelper. initialize adds
 * both entries and preselects one from the stored mode. A click selects the entry, moves the
 * highlight to the clicked SettingItem and saves that entry's extra value as the new mode.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import tv.danmaku.android.log.BLog

internal class SettingModeRecycler : BaseConfigRecycler<ConfigContent>() {

    override fun initialize() {
        datas.add(ConfigContent("隐藏", false, 0))
        datas.add(ConfigContent("显示", false, 1))

        val mode = TvPreferenceHelper.getSettingMode(context)
        // Unset (-1) and 0 select the first entry
        if (mode != -1 &&
                mode != 0) {
            // Any other stored value, such as 1 or 2, selects the second entry.
            selectPosition(datas, 1)
        } else {
            selectPosition(datas, 0)
        }
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        // The selection in datas changes even when the view is not a SettingItem, but nothing is
        // saved in that case.
        selectPosition(datas, position)
        if (view is SettingItem) {
            // Clears the previous highlight before marking the clicked view. selectedItem may be
            // null on the first click.
            selectedItem?.isSelected = false
            view.isSelected = true
            selectedItem = view
            val format = datas[position].extra
            BLog.i("ModeRecycler", "set format: $format")
            TvPreferenceHelper.setSettingMode(context, format)
        }
    }

    override fun getSettingType(): Any = 2
}
