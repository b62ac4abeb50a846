/*
 * Reports a request as cancelled once the referenced Activity has been cleared, is finishing or is
 * destroyed.
 */
package app.core

import android.app.Activity

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

abstract class ActivityDataCallback<T : Any?>(private val activityRef: WeakReference<Activity>) :
    BiliApiDataCallback<T>() {

    /**
     * Final so subclasses cannot loosen the check; a cleared reference short-circuits before
     * isFinishing is read.
     */
    final override fun isCancel(): Boolean {
        val weakRef = activityRef.get()
        return weakRef == null || weakRef.isFinishing || TvUtils.isActivityDestroy(weakRef)
    }
}
