/*
 * Settings list with two video ratio choices. It shows the stored choice as selected and saves a
 * new choice on click.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class VideoRatioConfigRecycler: BaseConfigRecycler<ConfigContent>() {
    override fun initialize() {
        datas.add(ConfigContent("原始比例", false, 0))
        datas.add(ConfigContent("适应屏幕", false, 1))
        val videoRatio = TvPreferenceHelper.getVideoRatio(context)
        // Each option's extra equals its position, so a stored value above 1 falls back to the
        // first option.
        selectPosition(datas, if (videoRatio > 1) 0 else videoRatio)
    }

    override fun onItemClick(group: ViewGroup?, view: View?, position: Int) {
        super.onItemClick(group, view, position)
        selectPosition(datas, position)
        // The highlight moves and the preference is saved only when the clicked view is a
        // SettingItem.
        if (view is SettingItem) {
            selectedItem?.isSelected = false
            view.isSelected = true
            selectedItem = view
            TvPreferenceHelper.setVideoRatio(context, datas[position].extra)
        }
    }

    override fun getSettingType(): Any {
        return 1
    }
}
