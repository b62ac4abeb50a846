/*
 * Settings list for choosing the player's top-speed mode, with four fixed entries. A click stores
 * the chosen entry's extra value in TopSpeedHelper and reports the click. Each bind marks as
 * focused the entry that matches the current status.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

internal class TopSpeedSettingRecycler : BaseConfigRecycler<ConfigContent>() {
    private fun currentSpeedIndex() =
        if (TopSpeedHelper.isAutoChoiced()) 0 else when(TopSpeedHelper.getTopSpeedStatus()) {
            1 -> 1
            2,
            3,
            4 -> 2
            5,
            6,
            7 -> 3
            else -> 0
        }

    private fun reportSpeedClick(name: String?) {
        val params = HashMap<String, String>().apply {
            put("name", name ?: "")
        }
        NeuronReportHelper.reportClick("ott-platform.broadcast-lab.0.all.click", params)
    }

    override fun getSettingType(): Any = 0;

    override fun initialize() {
        datas.add(ConfigContent("自动", false, 0))
        datas.add(ConfigContent("普通版", false, 1))
        datas.add(ConfigContent("极速版", false, 3))
        datas.add(ConfigContent("超级极速版", false, 6))
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        // A click on the row that is already selected does nothing, so no second report is sent
        // and the stored status is not written again.
        if (selectedItem == view) {
            return
        }
        selectPosition(datas, position)
        if (view is SettingItem) {
            selectedItem?.isSelected = false
            view.isSelected = true
            selectedItem = view
            reportSpeedClick(datas[position].title)
            TopSpeedHelper.playerLabTopSpeedStatus = datas[position].extra
        }
    }

    override fun onPreBind(item: ConfigContent, position: Int) {
        item.isFocus = currentSpeedIndex() == position
    }
}
