/*
 * Static toast entry points, callable from Java and Kotlin, that lead into two display paths. The
 * overloads without a gravity, for both text and resource id, build a toast through TvToastHelper
 * with bottom-center gravity and pass it to showToastSafely, which hands it to ToastHelper2. The
 * overload that takes a gravity skips that builder and passes the text straight to
 * ToastHelper2.showText. cancel dismisses through ToastHelper2.
 */
package com.bilibili.droid

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import app.core.ToastHelper2
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import com.galrator.tv.yst.support.TvToastHelper

object ToastHelper {
    @JvmStatic
    fun showToastLong(context: Context?, @StringRes resId: Int) {
        showToast(context, resId, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showToastShort(context: Context?, resId: Int) {
        showToast(context, resId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(context: Context?, text: String, duration: Int) {
        // A null context is not checked on this path; it is passed to the toast builder as it is.
        showTvToast(context, text, duration, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    @JvmStatic
    fun showToastLong(context: Context?, text: String) {
        showToast(context, text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showToastShort(context: Context?, text: String) {
        showToast(context, text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    @Invocation(category = InvocationCategory.INVOKE_STATIC, name = "showToast", owner = "com.bilibili.droid.ToastHelper")
    private fun showTvToast(context: Context?, text: String, duration: Int, gravity: Int) {
        // The toast is built first and then shown only if the builder returned non-null, which
        // showToastSafely checks.
        val toast = TvToastHelper.getTvToast(context, text, duration, true, gravity)
        showToastSafely(toast)
    }

    @JvmStatic
    fun showToast(context: Context?, text: String?, duration: Int, gravity: Int) {
        // Unlike the String overload without gravity, this one returns silently on a null context
        // and accepts null text.
        context ?: return
        ToastHelper2.showText(context, text, duration, gravity)
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int, duration: Int) {
        context ?: return
        // Resolves the resource and reuses the String overload, so resource-id toasts also take
        // the bottom-center path.
        showToast(context, context.getString(resId), duration)
    }

    @JvmStatic
    fun showToastSafely(toast: Toast?) {
        toast ?: return
        ToastHelper2.showToast(toast)
    }

    @JvmStatic
    fun cancel() {
        ToastHelper2.dismiss()
    }
}
