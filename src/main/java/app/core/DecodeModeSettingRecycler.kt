/*
 * Builds the two decode-mode setting entries and preselects one from the player's current play
 * type. A click stores the chosen entry's extra value as the video play type and moves the
 * selection highlight to the clicked SettingItem. It then sends two click reports that carry the
 * one-based position.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler

class DecodeModeSettingRecycler : BaseConfigRecycler<ConfigContent>() {
    override fun getSettingType(): Any {
        return 2
    }

    override fun initialize() {
        datas.add(ConfigContent("系统解码", false, 1))
        datas.add(ConfigContent("IJK硬解", false, 2))
        val playType = PlayerParamsHelper.getPlayType()
        var position = 0
        // play types 2 and 3 select the second entry, everything else the first
        if (playType == 1) {
            position = 0
        } else if (playType == 2 || playType == 3) {
            position = 1
        }
        selectPosition(datas, position)
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        selectPosition(datas, position)
        if (view is SettingItem) {
            if (selectedItem != null) {
                selectedItem?.setSelected(false)
            }
            view.setSelected(true)
            selectedItem = view

            // Stores the entry's extra, not the position: a click on position 1 stores 2. This
            // only happens when the clicked view is a SettingItem.
            TvPreferenceHelper.setVideoPlayType(context, datas[position].extra)

            // The init flag is written only the first time a decode mode is chosen.
            if (!TvPreferenceHelper.getVideoPlayTypeInit(context)) {
                TvPreferenceHelper.setVideoPlayTypeInit(context, true)
            }
        }
        // Both reports use the one-based position, so the second entry reports "2".
        InfoEyesReportHelper.reportGeneral(
            "tv_set_click",
            (position + 1).toString()
        )

        val params = HashMap<String, String>()
        params["decoding"] = (position + 1).toString()
        NeuronReportHelper.reportClick("ott-platform.set.set-element.0.click", params)
    }
}
