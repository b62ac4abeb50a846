/*
 * Turns counts into short display strings. Values of ten thousand or more are divided by 10000 and
 * shown with one decimal and a unit suffix, positive smaller values print as plain digits, and
 * zero or negative values give the caller's default. The Int and String overloads all lead into
 * the Long version, while the English and sponsor variants keep their own thresholds.
 */
package com.galrator.tv.yst.support

import com.bilibili.droid.StringFormatter

import java.util.Locale

/**
 * 处理数字后面的拼接，ex：12500 -> 1.2万
 */
object NumberFormat {
    fun format(i: Int, defValue: String): String {
        return format(i.toLong(), defValue)
    }

    fun format(i: Int): String {
        return format(i.toLong())
    }

    /**
     * 将数值格式化
     *  12500 -> 1.2万
     *
     */
    @JvmOverloads
    fun format(l: Long, defValue: String = "0"): String {
        return if (l >= 10000) {
            // Example: 15000 / 10000f = 1.5, formatted as "1.5万".
            StringFormatter.format(Locale.CHINA, "%.1f万", l / 10000f)
        } else if (l > 0) {
            l.toString()
        } else {
            defValue
        }
    }

    /**
     * 将数字字符串格式化
     */
    @JvmOverloads
    fun format(numberString: String, delValue: String = "0"): String {
        return try {
            // Blank text, decimals such as "1.5", or values out of Long range throw here, so they
            // give delValue.
            val l = numberString.toLong()
            format(l, delValue)
        } catch (e: NumberFormatException) {
            delValue
        }
    }

    fun formatByEng(i: Int, defValue: String): String {
        // Locale.US keeps a dot as the decimal mark. Examples: 1500 gives "1.5K" and 25000 gives
        // "2.5W".
        return if (i >= 10_000) {
            StringFormatter.format(Locale.US, "%.1f%s", i / 10_000f, "W")
        } else if (i >= 1000) {
            StringFormatter.format(Locale.US, "%.1f%s", i / 1_000f, "K")
        } else if (i > 0) {
            i.toString()
        } else {
            defValue
        }
    }

    fun formatSponsor(i: Int, defValue: String): String {
        return if (i >= 10_000) {
            // Any count of ten thousand or more becomes one fixed text instead of a number.
            StringFormatter.format(Locale.CHINA, "一万名外")
        } else if (i > 0) {
            i.toString()
        } else {
            defValue
        }
    }
}
