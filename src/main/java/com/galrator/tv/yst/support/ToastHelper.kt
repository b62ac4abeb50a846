package com.galrator.tv.yst.support

import android.content.Context
import androidx.annotation.StringRes

/**
 * Short TV toasts, shown as TvToastHelper's full-width strip.
 */
object ToastHelper {

    /**
     * An empty text shows nothing; a null context uses the application context.
     */
    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        if (text.isNullOrEmpty()) return
        TvToastHelper.showToastShort(context, text)
    }

    /**
     * A null context shows nothing, since the text cannot be looked up.
     */
    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) {
        TvToastHelper.showToastShort(context, resId)
    }
}
