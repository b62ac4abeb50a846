/*
 * Guards response callbacks by a Fragment's host Activity. It reads the weak reference, then the
 * Fragment's activity, and runs the handlers only if that Activity exists and is neither finishing
 * nor destroyed. The GeneralResponse is unwrapped to its data.
 */
package com.galrator.tv.yst.api

import android.app.Fragment
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.BiliApiCallback
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

abstract class FixFramentApiCallback<T>(private val fragmentWr: WeakReference<Fragment>) :  BiliApiCallback<GeneralResponse<T>>() {
    /**
     * Also returns true when the Fragment is collected or activity is null, as when the Fragment
     * is not attached.
     */
    override fun isCancel(): Boolean = fragmentWr.get()?.activity?.let {
        it.isFinishing || TvUtils.isActivityDestroy(it)
    } ?: true

    abstract fun handleCallbackError(t: Throwable?)

    abstract fun handleCallback(data: T?)

    override fun onError(t: Throwable?) {
        fragmentWr.get()?.activity?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallbackError(t)
            }
        }
    }

    override fun onSuccess(data: GeneralResponse<T>?) {
        fragmentWr.get()?.activity?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallback(data?.data)
            }
        }
    }
}
