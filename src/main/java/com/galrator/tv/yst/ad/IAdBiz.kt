/*
 * Declares the ad service that callers obtain through BLRouter. It covers preparing and starting
 * the splash preview, key and background handling, fetch state, and launch-ad records kept per
 * session.
 */
package com.galrator.tv.yst.ad

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface IAdBiz {
    fun dispatchKeyEvent(event: KeyEvent): Boolean
    fun isPreviewing():Boolean
    fun onEnterBg()

    fun pauseAd()
    fun saveAdConfig(config: SessionRefreshData?)
    fun initAd()
    fun initAndPrepare(adView:IPreviewView?,needForceFeed:Boolean)
    /**
     * Callers must handle interruption, since an implementation may block here while preparation
     * completes.
     */
    @Throws(InterruptedException::class)
    fun startPreview():Boolean
    fun resetAd()
    fun acquireSplash()
    fun preloadImage(activity: FragmentActivity?)
    fun destroyAd()
    fun needForceFeed():Boolean
    fun getAdPlayer(): ICompatiblePlayer?
    fun getInsertAd(): AutoPlayCard?
    fun hasGotoScheme():Boolean
    fun isFetchAdEnd():Boolean
    fun addFetchListener(listener:(()->Unit))
    fun getSplashInlineConfig(): Any?
    fun haveLaunchAdInSession():Boolean
    fun recordLaunchAdInSession()
    companion object {
        // Looks up the implementation registered under the name "default"; the result is nullable,
        // so callers must handle its absence.
        fun getInstance(): IAdBiz? {
                return BLRouter.get(IAdBiz::class.java, "default")
            }
    }
}
