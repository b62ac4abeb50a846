/*
 * Settings list with two choices that read and write the auto-play preference. At start the
 * selected row mirrors the stored value, and a click on another row updates the selection, the
 * preference and a click report.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class DefinitionConfigRecycler : BaseConfigRecycler<ConfigContent>() {
    /**
     * 初始化数据
     */
    override fun initialize() {
        // Index 0 carries extra 1 and index 1 carries extra 0. The click handler stores the extra,
        // so this order must match the preference values.
        datas.add(ConfigContent("开启", false, 1))
        datas.add(ConfigContent("关闭", false, 0))
        selectPosition(datas, if (!isAutoPlay()) 1 else 0)
    }

    /**
     * 处理点击事件
     */
    override fun onItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
        super.onItemClick(parent, itemView, position)
        // Clicking the view that is already selected does nothing. The previous view is deselected
        // before the new one is marked, so only one row stays selected.
        if (selectedItem != itemView) {
            selectPosition(datas, position);
            if (itemView is SettingItem) {
                if (selectedItem != null) {
                    selectedItem?.isSelected = false;
                }
                itemView.isSelected = true;
                selectedItem = itemView;
                val fd = datas[position]
                setAutoPlay(fd.extra);
                //上报
                NeuronReportHelper.reportClick("ott-platform.play-set.definition.type.click",mutableMapOf("button_name" to fd.title))
            }
        }

    }

    override fun getSettingType(): Any {
        return 12;
    }

    private fun isAutoPlay() = TvPreferenceHelper.getAutoPlay()
    private fun setAutoPlay(value: Int) {
        TvPreferenceHelper.setAutoPlay(value)
    }
}
