/*
 * Declares a lighter player contract on top of IPlayer: prepare against a Context, play from an
 * ACompatibleParam, and register state and buffering observers in add and remove pairs.
 * PlayerFactory.createSimplePlayer supplies instances.
 */
package com.galrator.tv.yst.player.base

import android.content.Context
import android.view.View
import com.galrator.tv.yst.player.facade.ACompatibleParam
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

interface ISimplePlayer : IPlayer {
    /**
     * Returns View?, so callers must check for null before adding it to a layout.
     */
    fun prepare(context: Context): View?
    fun play(compatible: ACompatibleParam)
    fun observePlayerState(observer: PlayerStateObserver)
    fun removePlayerStateObserver(observer: PlayerStateObserver)
    fun getVideoPlayEventCenter(): IVideoPlayEventCenter?
    fun registerBufferingState(observer: BufferingObserver)
    fun unregisterBufferingState(observer: BufferingObserver)
}
