/*
 * Contract for a splash ad video player that plays an ad, exposes its player and reports events to
 * listeners.
 */
package com.galrator.tv.yst.support.ad

import android.app.Activity
import com.galrator.tv.yst.api.SplashAd
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface IAdPlayer {
    /**
     * Null until a video has been started.
     */
    val player: ICompatiblePlayer?
    fun addEventListener(listener: PlayEventListener)
    fun playVideo(splashAd: SplashAd, activity: Activity?)
    /**
     * 释放播放器资源
     * @param isCompleted 是否已播放完成
     */
    fun release(isCompleted: Boolean = false)
    fun removeEventListener(listener: PlayEventListener)
}
