/*
 * Builds a two-row codec setting, H.264 (extra 0) and H.265 (extra 1), tied to a stored
 * preference. initialize preselects a row from that preference or from a device and online
 * fallback. onItemClick moves the highlight and writes the clicked row's extra back, so the next
 * initialize reads it.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import com.galrator.tv.yst.util.ResolveUtil
import tv.danmaku.android.log.BLog

class CodecFormatRecycler : BaseConfigRecycler<ConfigContent>() {

    /**
     * A stored -1 means unset, and then H.265 needs both HEVC support and the online switch. A
     * stored 1 gives true, and any other stored value gives false.
     */
    private val isPreferredH265: Boolean
        get() {
            val formatFromDb = TvPreferenceHelper.getSettingsCodecFormat(context)
            return if (formatFromDb != -1) {
                BLog.i("FormatRecycler", "cached format: $formatFromDb")
                formatFromDb == 1
            } else if (!ResolveUtil.isSupportHevc()) {
                false
            } else TvUtils.isEnableH265Online()
        }

    override fun getSettingType(): Any {
        return 2
    }

    override fun initialize() {
        datas.add(ConfigContent("H.264", false, 0))
        datas.add(ConfigContent("H.265", false, 1))
        // Index 1 is H.265, matching the order of the two adds above.
        selectPosition(datas, if (isPreferredH265) 1 else 0)
    }

    override fun onItemClick(parent: ViewGroup?, v: View?, position: Int) {
        selectPosition(datas, position)
        // The highlight and the preference change only when the clicked view is a SettingItem.
        if (v is SettingItem) {
            if (selectedItem != null) {
                selectedItem?.isSelected = false
            }

            v.isSelected = true
            selectedItem = v
            val format = datas[position].extra
            BLog.i("FormatRecycler", "set format: $format")
            TvPreferenceHelper.setSettingsCodecFormat(context, format)
        }
    }
}
