package app.core

import com.bilibili.base.TVSharedPreferenceHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts how often the VIP vision switch animation was shown today, so it shows at most
 * switch_motion_freq times a day. The count starts over on a new day.
 */
object VisionSwitchLimiter {
    private const val KEY_DAY = "vip_vision_switch_day"
    private const val KEY_COUNT = "vip_vision_switch_count"

    private val prefs by lazy { TVSharedPreferenceHelper.getInstance() }

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun shownToday(): Int =
        if (prefs.optString(KEY_DAY, "") == today()) prefs.optInteger(KEY_COUNT, 0) else 0

    fun canShowVisionSwitch(freq: Int): Boolean = freq > 0 && shownToday() < freq

    @Synchronized
    fun recordShow() {
        val count = shownToday() + 1
        prefs.setString(KEY_DAY, today())
        prefs.setInteger(KEY_COUNT, count)
    }
}
