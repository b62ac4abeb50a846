/*
 * Fragment counterpart of the data-callback wrapper. Handlers fire only while the Fragment is
 * still referenced, has an Activity, and that Activity is neither finishing nor destroyed.
 */
package com.galrator.tv.yst.api

import android.app.Fragment
import com.bilibili.okretro.DataCallback
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

abstract class FixFramentApiDataCallback<T>(private val fragmentWr: WeakReference<Fragment>) :  DataCallback<T>() {

    /**
     * A missing Fragment or Activity yields true, so cancellation is the default.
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

    /**
     * Data is forwarded unchanged.
     */
    override fun onDataSuccess(data: T?) {
        fragmentWr.get()?.activity?.apply {
            if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
                handleCallback(data)
            }
        }
    }
}
