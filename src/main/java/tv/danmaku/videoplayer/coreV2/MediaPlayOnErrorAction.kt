/*
 * Runs when playback fails. It drops the current adapter and media item, puts the context into its
 * error state, then passes what and extra to the custom error listener if one is set.
 */
package tv.danmaku.videoplayer.coreV2

import com.bilibili.base.util.HandlerThreads
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext

/**
 * 播放出现异常时将播放状态置为错误, 并将错误的信息传给实际接收播放器的组件
 */
internal class MediaPlayOnErrorAction(
    private val mediaPlayContext: MediaPlayContextImpl,
    private val player: IMediaPlayControlContext?,
    private val what: Int,
    private val extra: Int
) : () -> Unit {
    override fun invoke() {
        mediaPlayContext.releaseCurrentMediaPlayAdapter()
        mediaPlayContext.tryToReleaseMediaItem(true, mediaPlayContext.mCurrentMediaItem)
        // 错误状态
        mediaPlayContext.mCurrentState = -1
        // The listener is reached only after the state is -1, so it sees the error state. It is
        // dispatched through HandlerThreads.runOn rather than called inline.
        mediaPlayContext.mCustomOnErrorListener?.run {
            HandlerThreads.runOn(0) {
                this.onError(player, what, extra)
            }
        }
    }
}
