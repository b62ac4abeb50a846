/*
 * Keeps results from reaching a dead screen. Each callback reads the weak reference, checks that
 * the Activity is not finishing or destroyed, and only then forwards to handleCallbackError or
 * handleCallback.
 */
package com.galrator.tv.yst.api

import android.app.Activity
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.BiliApiCallback
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

/**
 * 对ResponseCallback进行封装，仅在Activity仍然有效时才分发回调
 */
 abstract class FixApiCallback<T>(private val activityWr: WeakReference<Activity>) :  BiliApiCallback<GeneralResponse<T>>() {
    /**
     * Reports cancelled when the Activity has been collected or is finishing or destroyed.
     */
    override fun isCancel(): Boolean = activityWr.get()?.let {
        it.isFinishing || TvUtils.isActivityDestroy(it)
    } ?: true

    abstract fun handleCallbackError(t: Throwable?)

    abstract fun handleCallback(data: T?)

    override fun onError(t: Throwable?) {
        activityWr.get()?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallbackError(t)
            }
        }
    }

    /**
     * The GeneralResponse is unwrapped here, and a null response passes null data on.
     */
    override fun onSuccess(data: GeneralResponse<T>?) {
        activityWr.get()?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallback(data?.data)
            }
        }
    }
}
