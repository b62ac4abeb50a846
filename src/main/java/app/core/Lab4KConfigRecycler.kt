/*
 * Settings list with three rows whose extra values are -1, 1 and 0. Binding marks the row that
 * matches the stored lab 4K state as focused. Clicking a different row selects it and stores that
 * row's extra as the new state.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class Lab4KConfigRecycler :
    BaseConfigRecycler<ConfigContent>() {

    override fun onPreBind(driveBean: ConfigContent, index: Int) {
        val type = TvPreferenceHelper.getLab4KState(context)
        // Maps the stored state to the row with the same extra: 0 goes to row 2, 1 goes to row 1,
        // and any other value, such as -1, goes to row 0.
        val selectPosition = when (type) {
            0 -> 2
            1 -> 1
            else -> 0
        }
        driveBean.isFocus = selectPosition == index
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        if (selectedItem == view) return

        selectPosition(datas, position)

        if (view is SettingItem) {
            selectedItem?.setSelected(false)
            view.setSelected(true)
            selectedItem = view
            TvPreferenceHelper.setLab4KState(context, datas[position].extra)
        }
    }

    override fun initialize() {
        datas.add(ConfigContent("自动", false, -1))
        datas.add(ConfigContent("开启", false, 1))
        datas.add(ConfigContent("关闭", false, 0))
    }

    override fun getSettingType(): Any {
        return 1
    }
}
