/*
 * Turns counts into short strings with ten-thousand or hundred-million unit suffixes, and picks
 * the second space-separated word of a description.
 */
package tv.danmaku.biliplayerv2.utils

import android.text.TextUtils
import app.core.PlayerStrings
import com.bilibili.base.BiliContext
import com.bilibili.droid.StringFormatter
import java.util.Locale

object PlayerTextUtils {

    /**
     * Example: 12345 gives 1.2345 with fraction .2345, so "%.1f" gives "1.2" plus the ten-thousand
     * suffix. 19600 gives 1.96; its fraction is at least 0.95, so "%.0f" rounds it to "2". Zero or
     * negative input returns defValue.
     */
    fun format(l: Long, defValue: String): String {
        val tenKSuffix: String = BiliContext.application()!!.getString(PlayerStrings.player_number_unit_ten_thousand)
        val tenStringSuffix: String = BiliContext.application()!!.getString(PlayerStrings.player_number_unit_a_hundred_million)
        val decimalPlaces = "%.1f"
        val zeroDecimalPlaces = "%.0f"
        val hundredMillion = 100000000
        // 99999500 / 10000 = 9999.95, which "%.0f" would show as 10000 ten-thousands, so this
        // branch prints "1" plus the hundred-million suffix instead.
        val hundredMillionTime = 99999500L
        val tenThousand = 10000
        var format: String? = null
        if (l >= hundredMillion) {
            val aFloat = l.toFloat() / hundredMillion
            // Fractions near a whole number skip the decimal, so "%.1f" never prints a trailing
            // ".0".
            format = if (aFloat % 1 >= 0.95 || aFloat % 1 <= 0.049) {
                StringFormatter.format(Locale.CHINA, zeroDecimalPlaces + tenStringSuffix, aFloat)
            } else {
                StringFormatter.format(Locale.CHINA, decimalPlaces + tenStringSuffix, aFloat)
            }
        } else if (l >= hundredMillionTime) {
            format = "1$tenStringSuffix"
        } else if (l >= tenThousand) {
            val aFloat = l.toFloat() / tenThousand
            format = if (aFloat % 1 >= 0.95 || aFloat % 1 <= 0.049) {
                StringFormatter.format(Locale.CHINA, zeroDecimalPlaces + tenKSuffix, aFloat)
            } else {
                StringFormatter.format(Locale.CHINA, decimalPlaces + tenKSuffix, aFloat)
            }
        } else {
            if (l > 0) {
                format = l.toString()
            }
        }
        return format ?: defValue
    }


    /**
     * "a b c" returns "b". "a  b" splits into ["a", "", "b"], and its blank second part makes the
     * whole desc come back.
     */
    fun getShortDesc(desc: String): String {
        var shortDesc: String = desc
        if (TextUtils.isEmpty(shortDesc)) {
            return shortDesc
        }
        val vList: List<String> = shortDesc.split(" ")
        // only trailing empty parts are dropped
        val vDestList: Array<String> =
            vList.dropLastWhile { it.isEmpty() }.toTypedArray()

        if (vDestList.size > 1) {
            val result = vDestList[1].trim { it <= ' ' }
            if (!TextUtils.isEmpty(result)) {
                shortDesc = vDestList[1]
            }
            return shortDesc
        }
        return shortDesc
    }
}
