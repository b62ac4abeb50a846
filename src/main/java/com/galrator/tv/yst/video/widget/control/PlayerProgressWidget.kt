/*
 * Shows the current playback position as text, updated by progress callbacks from a SeekService.
 * setPlayerContainer must run before attach, because attach reads the lateinit container to bind
 * the service holder through its registry when the holder is still empty. Once attached, each
 * onProgress call formats the position with hours and writes it into the view, and detach stops
 * the updates.
 */
package com.galrator.tv.yst.video.widget.control

import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils

import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PlayerServices
import bl.ProgressListener
import bl.TimeFormater

import com.galrator.tv.yst.video.PlayerWidget
import com.galrator.tv.yst.video.SeekService

class PlayerProgressWidget protected constructor() : AppCompatTextView(null), ProgressListener,
    PlayerWidget {

    private lateinit var mPlayContainer: PlayerContainer
    /**
     * Shared by attach and detach so both work on the same service once it is bound.
     */
    private val seekServiceHolder = PlayerServices.ServiceHolder<SeekService>()

    private fun formatTime(position: Int): String {
        return TimeFormater.formatTimeWithHour(position.toLong())
    }

    private fun updateTime(progress: Int) {
        val timeStr = formatTime(progress)
        // Falls back to 00:00 when the formatter returns an empty string.
        text = if (TextUtils.isEmpty(timeStr)) "00:00" else timeStr
    }

    override fun attach() {
        val seekService = seekServiceHolder.get()
        if (seekService == null) {
            // Bind the seek service to the holder before observing it
            val serviceKey = PlayerServices.ServiceKey.create(SeekService::class.java)
            val serviceRegistry = mPlayContainer.serviceRegistry()
            // Any binding already held under this key is removed before the holder is added, so
            // the holder is the one bound afterwards.
            serviceRegistry?.remove(serviceKey)
            mPlayContainer.serviceRegistry()?.add(serviceKey, seekServiceHolder)
            seekServiceHolder.get()!!.addProgressObserver(this)
        } else {
            seekService.addProgressObserver(this)
        }
    }

    override fun detach() {
        seekServiceHolder.get()?.removeProgressObserver(this)
    }

    /**
     * Only the position is shown and the duration is ignored.
     */
    override fun onProgress(position: Int, duration: Int) {
        updateTime(position)
    }

    override fun setPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayContainer = playerContainer
    }
}
