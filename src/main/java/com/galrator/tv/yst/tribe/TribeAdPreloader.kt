/*
 * Defers calls into the ad module until the ad implementation exists. Each preload or save method
 * checks IAdBiz.getInstance(): when it is null, it queues a lambda that repeats the same call with
 * the same arguments; otherwise it forwards at once. loadDex starts the AdTribeStatus load, and
 * its completion callback first initialises the ad module and then replays the queued calls in the
 * order they were added before emptying the queue.
 */
package com.galrator.tv.yst.tribe

import androidx.fragment.app.FragmentActivity
import app.core.AdTribeStatus
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.ad.IPreviewView
import com.galrator.tv.yst.api.config.SessionRefreshData
import tv.danmaku.android.log.BLog

object TribeAdPreloader {
    private val TAG: String = "tribeFawkes"
    /**
     * Grows only while IAdBiz.getInstance() returns null and is emptied only by the loadDex
     * completion callback; each entry re-enters its original method.
     */
    private val pendingTasks: MutableList<() -> Unit> = mutableListOf()

    fun preloadPreview(view: IPreviewView?, bgLaunch: Boolean) {
        if (IAdBiz.getInstance() == null) {
            pendingTasks.add {
                preloadPreview(view, bgLaunch)
            }
            return
        }
        IAdBiz.getInstance()?.initAndPrepare(view, bgLaunch)
    }

    fun loadDex() {
        val start = System.currentTimeMillis()
        BLog.d(TAG, "loadDex start")
        AdTribeStatus.loadDex {
            BLog.d(
                TAG,
                "loadDex end cost:" + (System.currentTimeMillis() - start) + ",list size:" + pendingTasks.size
            )
            // Runs before the replay, so the queued calls reach an ad module that has already been
            // initialised.
            IAdBiz.getInstance()?.initAd()
            if (pendingTasks.isNotEmpty()) {
                pendingTasks.forEach {
                    BLog.i(TAG, "loadDex invoke $it")
                    it.invoke()
                }
                pendingTasks.clear()
            }
        }
    }

    fun preloadImage(activity: FragmentActivity?) {
        if (IAdBiz.getInstance() == null) {
            pendingTasks.add { preloadImage(activity) }
            return
        }
        IAdBiz.getInstance()?.preloadImage(activity)
    }

    fun saveAdConfig(data: SessionRefreshData?) {
        if (IAdBiz.getInstance() == null) {
            pendingTasks.add { saveAdConfig(data) }
            return
        }
        IAdBiz.getInstance()?.saveAdConfig(data)
    }
}
