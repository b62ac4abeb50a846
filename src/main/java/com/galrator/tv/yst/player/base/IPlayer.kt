/*
 * Declares the basic playback contract that both IPlayerController and ISimplePlayer extend. It
 * covers setting a data source, playing between a start and an end position, seeking, pausing,
 * resuming, stopping and releasing. Progress observers are added and removed in pairs, while the
 * prepare listener is set rather than added.
 */
package com.galrator.tv.yst.player.base

import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import tv.danmaku.biliplayerv2.service.IProgressObserver

interface IPlayer {
    fun play(start: Int, end: Int)
    fun seekTo(position: Int)
    fun pause()
    fun resume()
    fun getDuration(): Int
    fun getCurrentPosition(): Int
    fun stop()
    fun release()
    fun setDataSource(dataSource: CommonPlayerDataSource)
    fun addProgressObserver(observer: IProgressObserver)
    fun removeProgressObserver(observer: IProgressObserver)
    fun setPrepareListener(listener: VideoPrepareListener)
}
