/*
 * Runs when the player reports prepared. It marks the player reusable, sets the current state from
 * the item's start flag and caches the duration. It then notifies the prepared listener and
 * finally reconciles the current state with the target state by pausing or resuming.
 */
package tv.danmaku.videoplayer.coreV2

import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 通知需要接收[IMediaPlayControlContext]组件，该播放器已准备好
 */
internal class MediaPlayOnPreparedAction(
    private val mediaPlayContext: MediaPlayContextImpl,
    private val player: IMediaPlayControlContext?
) : () -> Unit {
    override fun invoke() {
        mediaPlayContext.mPlayerCanReuse = true
        // 已准备好
        mediaPlayContext.mCurrentState = 3
        // 当前媒体不为空并且配置准备好后播放的，设置当前状态为播放
        mediaPlayContext.mCurrentMediaItem?.run {
            if (isStartWhenPrepared()) {
                mediaPlayContext.mCurrentState = 4
            }
        }
        // 获取视频时间长度, 并回调通知接收视频信息的组件
        mediaPlayContext.mDuration = player?.getDuration() ?: 0L
        PlayerLog.i(
            TAG,
            "[${mediaPlayContext.mId}]onPrepared(), duration = ${mediaPlayContext.mDuration}"
        )
        // The listener runs before the pause or resume below, so it sees state 3 or 4 as set
        // above.
        mediaPlayContext.mCustomOnPreparedListener?.onPrepared(player)
        // 如果播放器目标状态是暂停或其他状态则暂停播放
        if (mediaPlayContext.mTargetState != 4) {
            // This pauses even when isStartWhenPrepared moved the state to 4. For example, target
            // 3 with current 4 still ends in pause().
            mediaPlayContext.pause()
        } else if (mediaPlayContext.mCurrentState != 4) {
            // This covers target 4 with current 3, which happens when the item did not ask to
            // start on prepare.
            mediaPlayContext.resume()
        }
    }

    companion object {
        private const val TAG = "PlaybackV2::MediaPlayContextImpl"
    }
}
