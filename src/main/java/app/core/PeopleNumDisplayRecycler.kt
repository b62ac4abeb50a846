/*
 * Settings list with two options mapped to true and false. It loads the saved display preference
 * and marks the matching option. It reports one exposure when the list first appears on screen. On
 * click it saves the picked value and reports it.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import tv.danmaku.android.log.BLog

class PeopleNumDisplayRecycler : BaseConfigRecycler<ConfigContent>() {

    private val options = arrayOf(
        "开启" to true,
        "关闭" to false
    )

    override fun initialize() {
        options.forEachIndexed { index, (name, _) ->
            datas.add(ConfigContent(name, false, index))
        }

        // 读取偏好设置
        val currentDisplay = TvPreferenceHelper.isPeopleNumDisplay(fapp)

        // A saved true selects position 0 and a saved false selects position 1.
        val index = options.indexOfFirst { it.second == currentDisplay }
        selectPosition(datas, index)

        recyclerView?.let {

            // The exposure is reported once: right away if the list is already attached, otherwise
            // on its first attach.
            if (ViewCompat.isAttachedToWindow(it)) {
                NeuronReportHelper.reportExposure(
                    "ott-platform.set.concurrent-user.0.show",
                    mapOf(
                        "button_name" to "在线人数显示",
                    )
                )
            } else {
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // Removing the listener first stops later re-attaches from reporting
                        // again.
                        it.removeOnAttachStateChangeListener(this)
                        NeuronReportHelper.reportExposure(
                            "ott-platform.set.concurrent-user.0.show",
                            mapOf(
                                "button_name" to "在线人数显示"
                            )
                        )
                    }
                    override fun onViewDetachedFromWindow(view: View) {}
                })
            }
        }

    }

    override fun getSettingType(): Any = 2

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        // The data selection updates for any view, but saving and reporting only run when the
        // clicked view is a SettingItem.
        selectPosition(datas, position)
        if (view is SettingItem) {
            // Only one item shows as selected: the previous item is cleared before the new one is
            // marked.
            selectedItem?.let { it.isSelected = false }
            view.isSelected = true
            selectedItem = view

            // A position outside the options falls back to false.
            val display = options.getOrNull(position)?.second ?: false
            BLog.d("PeopleNumDisplayRecycler", "set display: $display")

            // 保存配置
            TvPreferenceHelper.setPeopleNumDisplay(fapp, display)

            // switch is 1 for true and 0 for false.
            NeuronReportHelper.reportClick(
                "ott-platform.set.concurrent-user.0.click",
                mapOf("button_name" to "在线人数显示",
                    "switch" to if (display) "1" else "0")
            )

        }
    }

    companion object
}
