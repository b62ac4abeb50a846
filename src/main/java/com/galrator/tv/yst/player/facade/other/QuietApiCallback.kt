/*
 * isCancel returns true once the weakly held activity has been collected, is finishing or is
 * destroyed. Being final, subclasses cannot change this check.
 */
package com.galrator.tv.yst.player.facade.other

import android.app.Activity
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

abstract class QuietApiCallback<T : Any>(protected val activityRef: WeakReference<Activity>) : BiliApiDataCallback<T>() {
    final override fun isCancel(): Boolean {
        return activityRef.get()?.let { act ->
            act.isFinishing || TvUtils.isActivityDestroy(act)
        } ?: true
    }
}
