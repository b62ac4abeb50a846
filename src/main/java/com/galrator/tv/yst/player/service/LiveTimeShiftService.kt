/*
 * Tracks whether a live stream plays at the live edge or behind it, moves the playback offset on
 * the media resource, and keeps a time-ordered tag list there. Each seek goes through
 * seekToTimeShift, which sets the offset, raises pendingPlay and calls play; the player-state
 * intercept then uses pendingPlay and works out live or playback again from the offset. pause and
 * resume record a server-clock pause time so that resume can move the offset on by the time spent
 * paused, capped at maxTimeShift. bindPlayerContainer must run first because it sets the lateinit
 * core service, and onStart and onStop register and remove the intercept.
 */
package com.galrator.tv.yst.player.service

import android.text.TextUtils
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.media.resource.TagInfo
import com.galrator.tv.yst.support.ServerClock
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerStateIntercept

class LiveTimeShiftService : ILiveTimeShiftService, IPlayerStateIntercept {
    companion object {
        private const val TAG = "LiveTimeShiftService"
    }

    private lateinit var playerContainer: PlayerContainer
    /**
     * Set in bindPlayerContainer; any earlier access throws.
     */
    private lateinit var playerCoreService: IPlayerCoreService
    private var timeShiftState: ILiveTimeShiftService.TimeShiftState =
        ILiveTimeShiftService.TimeShiftState.STATE_NONE

    // 最后一次暂停的时间
    private var lastPauseTime = 0L

    // 直播时长默认1小时
    private var liveDuration = 60 * 60 * 1000L

    // 是否需要自动开始播放
    private var pendingPlay = false

    // 是否主动暂停
    private var paused = false

    // 状态监听器
    private val stateListeners = ConcurrentLinkedQueue<LiveStateListener>()

    private val currentTimeShift: Long
        get() {
            // Streams without usable time shift always report offset 0, so they count as being at
            // live.
            if (!isTimeShiftEnabled()) return 0L

            return playerCoreService.mediaResource?.getCurrentTimeShift() ?: 0L
        }

    // 当前拖动的上限时间
    val maxTimeShift: Long
        get() {
            val timeShift = playerCoreService.mediaResource?.timeShift
            // Resource values are in seconds and the result is in milliseconds. For example, a
            // duration of 7200 s and a start 30 minutes ago give min(7,200,000, 1,800,000) =
            // 1,800,000 ms; a missing duration falls back to liveDuration.
            var timeShiftDuration = (timeShift?.mTimeshiftDuration ?: 0L) * 1000
            if (timeShiftDuration <= 0L) {
                timeShiftDuration = liveDuration
            }
            val mLiveStartTime = timeShift?.mLiveStartTime ?: 0L
            if (mLiveStartTime <= 0L) return timeShiftDuration

            // coerceAtLeast keeps the result at 0 or above when the server clock reads earlier
            // than the start time.
            return minOf(timeShiftDuration, ServerClock.now() - mLiveStartTime * 1000L)
                .coerceAtLeast(0L)
        }

    // 获取当前播放的时移状态
    fun getTimeShiftState(): ILiveTimeShiftService.TimeShiftState {
        if (playerCoreService.mediaResource == null) {
            return ILiveTimeShiftService.TimeShiftState.STATE_NONE
        }
        return timeShiftState
    }

    // 获取当前支持的时移状态
    fun isTimeShiftEnabled(): Boolean {
        // Streams on a third-party player never use time shift, whatever their format.
        if (playerCoreService.isThirdPlayer()) return false

        // 时移仅支持m3u8和fmp4
        val mFormat = playerCoreService.mediaResource?.playIndex?.mFormat
        // A null format also fails this check.
        if (mFormat != "m3u8" && mFormat != "fmp4") {
            BLog.w(TAG, "video format is invalid, format=$mFormat")
            return false
        }

        val mStatus = playerCoreService.mediaResource?.timeShift?.mStatus
        // The status must be exactly "ENABLE"; a null status gives false.
        return TextUtils.equals(mStatus, "ENABLE")
    }

    fun getTimeShiftStatus(): String {
        if (!isTimeShiftEnabled()) {
            return "DISABLE"
        }
        // Reports "DISABLE" whenever the checks above fail, even if the resource holds a different
        // status.
        return playerCoreService.mediaResource?.timeShift?.mStatus ?: ""
    }

    fun seekToServerTime(tmshift: Long) {
        if (!isTimeShiftEnabled()) {
            BLog.w(TAG, "not support playback mode")
            return
        }
        // tmshift is an absolute server time. For example, now 1,000,000 and tmshift 940,000 give
        // an offset of 60,000 ms; a future time gives a negative offset and is rejected.
        val timeShift = ServerClock.now() - tmshift
        if (timeShift < 0) {
            BLog.w(TAG, "tmshift is invalid")
            return
        }

        seekToTimeShift(minOf(timeShift, maxTimeShift))
    }

    // 回到直播
    fun seekToLive() {
        // Does nothing when the offset is already 0, which includes streams without time shift.
        if (currentTimeShift > 0) {
            seekToTimeShift(0L)
        }
    }

    // 添加标记
    fun addTag(tag: TagInfo) {
        // Locks on this, like clearTags and removeTag.
        synchronized(this) {
            val timeShift = playerCoreService.mediaResource?.timeShift
            // The new list is written back at the end only when both the media resource and its
            // timeShift exist.
            val list = timeShift?.mTagList ?: ArrayList<TagInfo>()
            val size = list.size
            var index = 0
            // Counts the tags with a strictly earlier timestamp, which keeps an ascending list
            // sorted. For [10, 20, 30], a new tag at 20 lands at index 1, before the existing 20,
            // unless the two have the same toString.
            for (i in 0 until size) {
                if (list[i].mTimeStamp < tag.mTimeStamp) {
                    index += 1
                } else if (list[i].mTimeStamp == tag.mTimeStamp && TextUtils.equals(list[i].toString(), tag.toString())) {
                    // 去除掉重复的标签
                    BLog.w(TAG, "addTag add same tag")
                    return
                }
            }
            list.add(index, tag)
            playerCoreService.mediaResource?.timeShift?.mTagList = list
        }
    }

    // 删除所有标记
    fun clearTags() {
        synchronized(this) {
            playerCoreService.mediaResource?.timeShift?.mTagList?.clear()
        }
    }

    // 删除指定标记
    fun removeTag(tagId: Int) {
        synchronized(this) {
            val list = playerCoreService.mediaResource?.timeShift?.mTagList
            if (list != null) {
                var index = -1

                val size = list.size
                for (i in 0 until size) {
                    // Only the first tag with a matching id is removed; when there is none, index
                    // stays -1.
                    if (list[i].mTagId == tagId) {
                        index = i
                        break
                    }
                }
                if (index >= 0 && index < list.size) {
                    list.removeAt(index)
                }
            }
        }
    }

    /**
     * Returns the resource's own list, so changes made through it bypass the lock.
     */
    val tagList: MutableList<TagInfo>?
        get() = playerCoreService.mediaResource?.timeShift?.mTagList

    // 自动调用播放
    private fun seekToTimeShift(timeShift: Long) {
        val oldState = timeShiftState
        // Offsets under one second count as live: 999 ms gives 0 and STATE_LIVE, while 1000 ms
        // gives STATE_PLAYBACK.
        if (timeShift / 1000 <= 0) {
            timeShiftState = ILiveTimeShiftService.TimeShiftState.STATE_LIVE
        } else {
            timeShiftState = ILiveTimeShiftService.TimeShiftState.STATE_PLAYBACK
        }
        playerCoreService.mediaResource?.setTimeShift(timeShift)
        paused = false
        // The player-state intercept reads and clears pendingPlay.
        pendingPlay = true
        playerCoreService.play()

        val newState = timeShiftState
        if (oldState != newState) {
            // Listeners hear only actual transitions, not repeated seeks within the same state.
            notifyStateChanged(newState)
        }
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
        playerCoreService = container.playerCoreService
        // Read as milliseconds; a missing or non-numeric value gives 3,600,000.
        val config = ConfigManager.config()["player.live_duration"] as String?
        liveDuration = config?.toLongOrNull() ?: (3600 * 1000L)
    }

    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        playerCoreService.addPlayerStateIntercept(this)
    }

    override fun onStop() {
        paused = false
        playerCoreService.removePlayerStateIntercept(this)
        // Listeners must be added again after a restart.
        stateListeners.clear()
    }

    fun pause() {
        // Acts only when the core reports state 4; otherwise the call is ignored and lastPauseTime
        // stays as it was.
        if (playerCoreService.getState() == 4) {
            lastPauseTime = ServerClock.now()
            paused = true
            playerCoreService.pause()
        }
    }

    fun resume() {
        val lastTime = lastPauseTime
        // The pause time is used only once; a resume with no recorded pause does nothing.
        lastPauseTime = 0L
        if (lastTime <= 0L) return
        // 如果暂停时间超过最大支持的时移长度，就直接回到直播
        val pausedDuration = ServerClock.now() - lastTime
        if (pausedDuration >= maxTimeShift) {
            seekToLive()
            return
        }

        // For example, a 10-minute pause at a 2-minute offset with a 30-minute cap seeks to 12
        // minutes; a 40-minute pause goes to live instead.
        seekToTimeShift(minOf(currentTimeShift + pausedDuration, maxTimeShift))
    }

    fun getTimeShiftRemaining(): Long {
        // Milliseconds the viewer can still fall behind.
        return maxTimeShift - currentTimeShift
    }

    fun addStateListener(listener: LiveStateListener) {
        if (stateListeners.contains(listener)) return
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: LiveStateListener) {
        stateListeners.remove(listener)
    }

    private fun notifyStateChanged(state: ILiveTimeShiftService.TimeShiftState) {
        // On streams without usable time shift, state changes are kept but not sent out.
        if (!isTimeShiftEnabled()) return
        MainThread.runOnMainThread {
            stateListeners.forEach {
                it.onStateChanged(state)
            }
            // The danmaku proxy receives the numeric code of the state.
            playerContainer.danmakuProxyService?.onLiveStateChange(state.value)
        }
    }

    override fun onPlayerStateIntercept(state: Int): Boolean {
        when (state) {
            2 -> {
                paused = false
                // Works out the state again from the real offset, so a change made outside
                // seekToTimeShift is still reported.
                val newState = if (currentTimeShift > 0)
                    ILiveTimeShiftService.TimeShiftState.STATE_PLAYBACK else ILiveTimeShiftService.TimeShiftState.STATE_LIVE
                if (timeShiftState != newState) {
                    timeShiftState = newState
                    notifyStateChanged(newState)
                }
                // Returns pendingPlay without clearing it, so after a seek the next 2 and the next
                // 3 callbacks both return true.
                return pendingPlay
            }
            3 -> {
                if (pendingPlay) {
                    pendingPlay = false
                    return true
                }
            }
            else -> {
                // Removes the media item only if this service's own pause() set paused.
                if (state == 5 && paused) {
                    playerCoreService.player?.removeMediaItem(null)
                }
                pendingPlay = false
            }
        }
        return false
    }
}
