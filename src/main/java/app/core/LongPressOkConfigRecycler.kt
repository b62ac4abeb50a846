/*
 * Lists the long-press OK actions from PlayControl186Config as settings entries and stores the
 * user's choice through TvPreferenceHelper. initialize marks the entry whose value equals the
 * saved action as selected. A click moves the highlight to the clicked SettingItem and saves that
 * entry's extra value.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class LongPressOkConfigRecycler : BaseConfigRecycler<ConfigContent>() {

    override fun getSettingType(): Any = 58

    override fun initialize() {
        val longPressOkAction = TvPreferenceHelper.getLongPressOkAction(context)
        PlayControl186Config.longPressOkSetting.forEach {
            datas.add(ConfigContent(it.text, it.value == longPressOkAction, it.value))
        }
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        super.onItemClick(parent, view, position)
        selectPosition(datas, position)
        // Other view types still update the data selection, but they skip the highlight and the
        // saved preference.
        if (view !is SettingItem) return
        if (selectedItem != null) selectedItem?.isSelected = false
        view.isSelected = true
        selectedItem = view
        // 持久化选择的长按OK动作
        TvPreferenceHelper.setLongPressOkAction(context, datas.get(position).extra)
    }
}
