/*
 * Shows three setting rows whose extra values -1, 1 and 0 are stored through TvPreferenceHelper as
 * the lab speed state. A click saves the chosen row's extra, and onPreBind marks the row that
 * matches the stored state.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class LabSpeedRecycler : BaseConfigRecycler<ConfigContent>() {

    override fun initialize() {
        // Row order matters because onPreBind maps stored states back to these indices: -1 is row
        // 0, 1 is row 1 and 0 is row 2.
        datas.add(ConfigContent("\u81EA\u52A8", false, -1))
        datas.add(ConfigContent("\u5F00\u542F", false, 1))
        datas.add(ConfigContent("\u5173\u95ED", false, 0))
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        // Clicking the already selected view returns early, so the preference is not written
        // again.
        if (selectedItem == view) return
        selectPosition(datas, position)
        if (view is SettingItem) {
            if (selectedItem != null) {
                selectedItem!!.isSelected = false
            }
            view.isSelected = true
            selectedItem = view
            TvPreferenceHelper.setLabSpeedState(context, datas[position].extra)
        }
    }

    override fun getSettingType(): Any {
        return 0
    }

    override fun onPreBind(data: ConfigContent, position: Int) {
        val state = TvPreferenceHelper.getLabSpeedState(context)
        // Maps the stored state to a row index: 0 gives row 2, 1 gives row 1, and any other value,
        // including -1, gives row 0. Only that row gets isFocus true.
        data.isFocus = when (state) {
            0 -> 2
            1 -> 1
            else -> 0
        } == position
    }
}
