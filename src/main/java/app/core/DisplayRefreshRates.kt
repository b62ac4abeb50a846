/*
 * Reads the default display's refresh rates, rounded to whole hertz and deduplicated, using the
 * richest API the running Android version offers.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.WindowManager

object DisplayRefreshRates {
    fun getRefreshRates(context: Context): IntArray? {
        return try {
            val display =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Rates are rounded to integers, e.g. 23.97 -> 24, 29.97 -> 30
                display.supportedModes.map { Math.round(it.refreshRate) }.distinct().toIntArray()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Falls back to the single current rate when the supported-rates array is null, so
                // this branch never yields null.
                var rates =
                    display.supportedRefreshRates?.map { Math.round(it) }?.distinct()?.toIntArray()
                if (rates == null) {
                    rates = intArrayOf(Math.round(display.refreshRate))
                }
                rates
            } else {
                intArrayOf(Math.round(display.refreshRate))
            }
        } catch (e: Exception) {
            // Any exception yields null, so callers must handle a null array.
            e.printStackTrace()
            null
        }
    }
}
