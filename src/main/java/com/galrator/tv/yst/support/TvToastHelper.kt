/*
 * Builds toasts from custom layouts and shows them through ToastHelper.showToastSafely. Every
 * public show method ends in getTvToast, which inflates either the full-width strip or the
 * wrapping layout, puts the text into its message view, and sets duration, gravity and vertical
 * offset. cancel delegates to ToastHelper.cancel.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.core.IdRes3
import app.core.LayoutRes3
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias

object TvToastHelper {

    /**
     * @param context context，传空就是用 Application context
     * @param duration Toast.LENGTH_LONG 或 Toast.LENGTH_SHORT
     * @param fullWidth 是否展示为铺满屏幕宽度的长条显示模式，默认就是使用长条形显示模式。
     * @param gravity             default Gravity.BOTTOM | Gravity.FILL_HORIZONTAL
     * @param yOffset             default 0
     */
    fun getTvToast(
        context: Context?,
        text: String,
        duration: Int,
        fullWidth: Boolean = true,
        gravity: Int = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL,
        yOffset: Int = 0
    ): Toast {
        val context = context ?: FoundationAlias.getFapp()
        val toast = Toast(context)
        val view: View = if (fullWidth) {
            // 长条显示模式。
            LayoutInflater.from(context)
                .inflate(LayoutRes3.layout_custom_toast, null)
        } else {
            LayoutInflater.from(context)
                .inflate(LayoutRes3.layout_custom_toast_wrap, null)
        }
        // Both layouts must contain a TextView with the message id, or the text assignment fails.
        val message = view.findViewById<TextView>(IdRes3.message)
        message.text = text
        toast.view = view
        toast.duration = duration
        // The x offset is fixed at 0; only yOffset is adjustable, so the default horizontal-fill
        // gravity spans the width.
        toast.setGravity(gravity, 0, yOffset)
        return toast
    }

    fun showToastLong(context: Context?, @StringRes id: Int) {
        showToastById(context, id, Toast.LENGTH_LONG)
    }

    fun showToastShort(context: Context?, @StringRes id: Int) {
        showToastById(context, id, Toast.LENGTH_SHORT)
    }

    fun showToastLong(context: Context?, text: String, fullWidth: Boolean = true) {
        showCustomToast(context, text, Toast.LENGTH_LONG, fullWidth)
    }

    fun showToastShort(context: Context?, text: String) {
        showCustomToast(context, text, Toast.LENGTH_SHORT, true)
    }

    /**
     * Unlike the other text overloads, this one passes yOffset through while keeping full-width
     * mode and the default gravity.
     */
    fun showToastShort(context: Context?, text: String, yOffset: Int) {
        ToastHelper.showToastSafely(getTvToast(context, text, Toast.LENGTH_SHORT, yOffset = yOffset))
    }

    private fun showToastById(context: Context?, @StringRes id: Int, duration: Int) {
        // A null context means no toast at all here, unlike the text overloads that fall back to
        // the application context.
        if (context == null) return
        val text = context.getString(id)
        showCustomToast(context, text, duration, true)
    }

    private fun showCustomToast(context: Context?, text: String, duration: Int, fullWidth: Boolean) {
        ToastHelper.showToastSafely(getTvToast(context, text, duration, fullWidth))
    }

    fun cancel() {
        ToastHelper.cancel()
    }
}
