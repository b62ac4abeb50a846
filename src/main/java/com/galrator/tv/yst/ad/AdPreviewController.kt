/*
 * Keeps one SplashPreviewController as a delegate behind the SplashAdController2 interface and
 * forwards each call to it. While there is no delegate, calls do nothing or return false. prepare
 * builds the delegate and then wakes any thread blocked in startPreview. That thread waits at most
 * 1500 ms for the delegate before asking it to start. State is shared across threads through
 * volatile fields.
 */
package com.galrator.tv.yst.ad

import android.view.KeyEvent
import app.core.AdPerformanceMonitor
import app.core.PlayerUiContract
import app.core.SplashAdController2
import app.core.SplashFetchTracker
import app.core.SplashPreviewController
import com.bilibili.base.MainThread
import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.ad.DelayRegionHandler
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import tv.danmaku.android.log.BLog

object AdPreviewController : SplashAdController2 {
    @Volatile
    private var delegate: PlayerUiContract? = null

    // 0, none 1. prepareTime, 2. startPreviewTime
    @Volatile
    private var previewState = 0
    @Volatile
    private var prepareTime: Long = 0

    @Volatile
    private var initLock: ReentrantLock? = null

    @Volatile
    private var initCondition: Condition? = null

    /**
     * Does nothing until some waiter has created a lock; the lock is held around signal because a
     * Condition may only be signalled by its lock holder.
     */
    private fun notifyInit(){
        initLock?.apply {
            lock()
            try{
                BLog.i("AdPreviewController","notifyInit $initLock $initCondition")
                initCondition?.signal()
            }finally {
                unlock()
            }
        }

    }

    /**
     * Publishes a fresh lock and condition on each call so notifyInit signals the current waiter.
     */
    @Throws(InterruptedException::class)
    private fun waitIfNotInit(){
        if(delegate == null){
            val l = ReentrantLock()
            val c = l.newCondition()
            initLock = l
            initCondition = c
            BLog.i("AdPreviewController","waitIfNotInit $l $c")
            l.apply {
                lock()
                c.apply {
                    try {
                        // Rechecks under the lock so a prepare that finished beforehand causes no
                        // wait; after 1500 ms it returns even if the delegate is still null.
                        if (delegate == null) await(1500, TimeUnit.MILLISECONDS)
                    } finally {
                        unlock()
                    }
                }
            }
        }
    }
    /**
     * previewState becomes 1 before the old delegate is dropped. The new delegate is assigned only
     * after startPreview2 returns, and notifyInit comes last so a woken waiter finds it non-null.
     */
    fun prepare(adView: IPreviewView?, needForceFeed: Boolean) {
        previewState = 1
        resetAd()
        DelayRegionHandler.startDelayLoad()
        AdPerformanceMonitor.clearTraces()
        AdPerformanceMonitor.startTrace("prepare_ad")
        SplashFetchTracker.start(1)
        delegate = SplashPreviewController().apply {
            startPreview2(adView, needForceFeed)
        }
        notifyInit()
    }
    /**
     * The old delegate's reset goes through MainThread.runOnMainThread, but the field is cleared
     * right away, so later calls here already see no delegate.
     */
    override fun resetAd() {
        delegate?.apply {
            MainThread.runOnMainThread { resetAd() }
        }

        delegate = null
    }

    @Throws(InterruptedException::class)
    override fun startPreview(): Boolean {
        waitIfNotInit()
        previewState = 2
        // Stores the result of ending the prepare_ad trace that prepare started.
        prepareTime = AdPerformanceMonitor.endTrace("prepare_ad")
        BLog.i("AdPreviewController","delegateController $delegate")
        val ret = delegate?.startPreview() ?: false
        BLog.i("AdPreviewController","startPreview $ret")
        // Runs both when the delegate refuses to start and when none arrived within the wait.
        if(!ret){
            DelayRegionHandler.stopDelayAndRun()
        }
        return ret
    }
    fun addPreparedListener(listener: () -> Unit){
        SplashFetchTracker.setListener(listener)
    }
    fun getPreviewState() = previewState

    override fun destroyAd() {
        delegate?.destroyAd()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return delegate?.dispatchKeyEvent(event) ?: false
    }

    override fun getAdPlayer(): ICompatiblePlayer? {
        return delegate?.getAdPlayer()
    }

    override fun getInsertAd(): SplashAdFetcher.HitAdResult? {
        return delegate?.getInsertAd()
    }

    override fun hasGotoScheme(): Boolean {
        return delegate?.hasGotoScheme() ?: false
    }

    override fun haveLaunchAdInSession(): Boolean {
        return delegate?.haveLaunchAdInSession() ?: false
    }

    override fun isFetchAdEnd(): Boolean {
        return delegate?.isFetchAdEnd() ?: false
    }

    /**
     * With no delegate this is true only in state 1; for example, during prepare the field is null
     * while startPreview2 runs, so this returns true.
     */
    override fun isPreviewing(): Boolean {
        return delegate?.isPreviewing() ?: (previewState == 1)
    }

    override fun needForceFeed(): Boolean {
        return delegate?.needForceFeed() ?: false
    }

    override fun onEnterBg() {
        delegate?.onEnterBg()
    }

    override fun pauseAd() {
        delegate?.pauseAd()
    }

    override fun recordLaunchAdInSession() {
        delegate?.recordLaunchAdInSession()
    }

    override fun onVideoCompleted() {
        delegate?.onVideoCompleted()
    }

    override fun onVideoError() {
        delegate?.onVideoError()
    }
}
