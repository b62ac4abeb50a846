/*
 * Declares the contract for a host of splash ad playback: it exposes the ad surface and player,
 * shows and stops ads, and reports ad state to registered listeners.
 */
package com.galrator.tv.yst.ad

import android.app.Activity
import android.view.View
import app.core.CounterPair
import app.core.PanelListener
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface AdPlayerHost {
    val adSurface: CounterPair
    val adPlayer: ICompatiblePlayer?

    fun attachAdView(adView: View?)

    fun releasePlayer(fromBehind: Boolean = false)

    fun showSplashAd(config: SplashAd, activity: Activity?)

    fun stopAd()

    fun addStateListener(listener: PanelListener)
    fun removeStateListener(listener: PanelListener)

    fun getAdState():Int
    fun isAdPlaying():Boolean
}
