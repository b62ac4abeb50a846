/*
 * Extracts the number written between '减' and the last '元' in a discount label. getStartNumber
 * adds that number to a price divided by 100.
 */
package com.galrator.tv.yst.widget

import tv.danmaku.android.log.BLog

object PriceUtil {
    //获取 减x元的中间数字
    fun getMinusNumber(minusString: String?): String? {
        val minusIndex: Int? = minusString?.indexOfFirst { it == '减' }
        val indexYuan: Int? =
            minusString?.indexOfLast { it == '元' }?.takeIf { it > (minusIndex ?: -1) }

        var minusNumber : String? = null
        try {
            // This requires a '减' with at least two characters after it. Without a later '元', the
            // slice stops before the final character. For example, "减20元" yields substring(1, 3) =
            // "20".
            if (minusString != null && minusIndex != null && minusIndex != -1 && minusIndex < minusString.length - 2) {
                val slice = minusString.substring(minusIndex + 1, indexYuan ?: (minusString.length - 1))
                minusNumber = slice
            }
        } catch (ex : Exception) {

        }
        BLog.i("testTExt", "res is: $minusNumber" )
        return minusNumber
    }

    //获取起始数字
    fun getStartNumber(price : Long, minusString:String?) : String? {
        try {
            // Integer division drops the remainder, so price 1999 with "减20元" gives 19 + 20 =
            // "39". A null number yields the text "null", and non-numeric text is caught and
            // returns null.
            return (getMinusNumber(minusString)?.toLong()?.plus(price / 10 / 10)).toString()
        } catch (ex : Exception) {
            return null
        }
    }
}
