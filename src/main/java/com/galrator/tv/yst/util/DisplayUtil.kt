package com.galrator.tv.yst.util

import android.util.DisplayMetrics
import com.bilibili.lib.foundation.FoundationAlias

/**
 * The display metrics of the application's resources (the screen the app is laid out for).
 */
object DisplayUtil {
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = FoundationAlias.getFapp().resources.displayMetrics
}
