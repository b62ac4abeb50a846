/*
 * Builds the audio filter setting list and saves the chosen mode through TvUtils. initialize
 * checks the no_detail_common_v159 menu page to choose between a three-option mode list and a
 * two-option on/off list, then selects the entry that matches the stored mode. onItemClick turns
 * the clicked position back into a mode value and saves it. In the three-option case it also
 * reports the choice. The position-to-mode mappings in the two methods must stay in step.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class AudioFilterConfig : BaseConfigRecycler<ConfigContent>() {
    private var audioFilterEnabled = false

    override fun getSettingType(): Any = 12

    override fun initialize() {
        val menuData = MenuV2Manager.menuList
            ?.firstOrNull { it.page == "no_detail_common_v159" }
        val menuItems = menuData?.menuList?.toList()

        if (menuItems != null) {
            for (item in menuItems) {
                val subMenuList = item.primaryMenu
                val modeList = item.subMenus
                for (subMenu in subMenuList) {
                    if (subMenu.type == "49") {
                        // The break exits only the inner loop. Any menu item with a type "49"
                        // primary entry and more than two sub menus turns the flag on.
                        if (modeList.size > 2) audioFilterEnabled = true
                        break
                    }
                }
            }
        }

        if (isFilterEnabled()) {
            datas.add(ConfigContent("影音模式", false, 2))
            datas.add(ConfigContent("标准模式", false, 1))
            datas.add(ConfigContent("关闭", false, 0))
            val mode = TvUtils.getAudioFilterMode(context)
            // Stored mode 0 selects the last entry, mode 1 the middle entry, and any other value
            // the first entry.
            val pos = when (mode) {
                0 -> 2
                1 -> 1
                else -> 0
            }
            selectPosition(datas, pos)
        } else {
            datas.add(ConfigContent("开启", false, 0))
            datas.add(ConfigContent("关闭", false, 1))
            selectPosition(datas, if (isAudioFilterOn()) 0 else 1)
        }
    }

    override fun onItemClick(parent: ViewGroup?, item: View?, position: Int) {
        super.onItemClick(parent, item, position)
        selectPosition(datas, position)
        if (item is SettingItem) {
            selectedItem?.setSelected(false)
            item.setSelected(true)
            selectedItem = item
            if (isFilterEnabled()) {
                // This reverses the mapping in initialize: position 0 stores 2, position 2 stores
                // 0, and position 1 stores 1.
                val mode = when (position) {
                    0 -> 2
                    2 -> 0
                    else -> 1
                }
                setAudioFilterMode(mode)
                val params = mutableMapOf("voice_id" to mode.toString(), "voice_name" to datas[position].title)
                NeuronReportHelper.reportClick("ott-platform.play-set.voice.choose.click", params)
            } else {
                // The entry with extra 1 is the second one, so clicking it stores 0 and clicking
                // the first stores 1. This agrees with isAudioFilterOn, which treats 1 as on.
                setAudioFilterMode(if (datas[position].extra == 1) 0 else 1)
            }
        }
    }

    private fun isAudioFilterOn(): Boolean = TvUtils.getAudioFilterMode(context) == 1

    private fun isFilterEnabled(): Boolean = audioFilterEnabled

    private fun setAudioFilterMode(value: Int) {
        TvUtils.setAudioFilterMode(value, context)
    }
}
