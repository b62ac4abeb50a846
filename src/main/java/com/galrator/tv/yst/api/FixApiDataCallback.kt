/*
 * Applies the same lifecycle guard to callbacks that already receive unwrapped data. onError and
 * onDataSuccess forward only while the weakly held Activity is still referenced and is neither
 * finishing nor destroyed.
 */
package com.galrator.tv.yst.api

import android.app.Activity
import com.bilibili.okretro.DataCallback
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

abstract class FixApiDataCallback<T>(private val activityWr: WeakReference<Activity>) :  DataCallback<T>() {

    /**
     * A collected Activity counts as cancelled.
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
     * Data arrives unwrapped, so it is passed on unchanged.
     */
    override fun onDataSuccess(data: T?) {
        activityWr.get()?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallback(data)
            }
        }
    }
}
