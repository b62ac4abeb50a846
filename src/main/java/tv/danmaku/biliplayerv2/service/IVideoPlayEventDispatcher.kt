/*
 * Sends playback events to listeners, one method per event: video set changes, video switches and
 * completion, quality switches, resolve results, and per-item start, change and completion. The
 * item pre-completion dispatch returns a Boolean, so the caller can skip its own handling when a
 * listener claims the event.
 */
package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.service.resolve.Task

interface IVideoPlayEventDispatcher {
    fun dispatchVideoSetWillChange()

    fun dispatchVideoSetChanged()

    fun dispatchVideoSetChanged(videoIndex: Int)

    fun dispatchVideoWillChange(oldVideo: Video, newVideo: Video)

    fun dispatchVideoStart(video: Video)

    fun dispatchVideoCompleted(video: Video)

    fun dispatchQualityChanging(fromQuality: Int, toQuality: Int)

    fun dispatchQualityChanged(quality: Int, isOrigin: Boolean, errorCode: Int)

    fun dispatchResolveSucceed(videoItemIndex: Int)

    /**
     * This failure variant carries fallback tasks, unlike the overload below, which carries an
     * error message.
     */
    fun dispatchResolveFailed(
        video: Video,
        playableParams: Video.PlayableParams,
        fallbackTasks: List<Task<*, *>>,
        code: Int
    )

    fun dispatchResolveFailed(
        video: Video,
        playableParams: Video.PlayableParams,
        errorMsg: String,
        code: Int
    )

    fun dispatchResolveProjectionPermissionDeny(
        video: Video,
        playableParams: Video.PlayableParams,
        mediaResource: MediaResource
    )

    fun dispatchAllVideoCompleted()

    /**
     * True means a listener has handled the switch, matching the contract of
     * onVideoItemPreCompletion.
     */
    fun dispatchVideoItemPreCompleted(
        currentItemPointer: CurrentVideoPointer,
        video: Video
    ): Boolean

    fun dispatchVideoItemCompleted(
        currentItemPointer: CurrentVideoPointer,
        video: Video
    )

    fun dispatchVideoItemStart(
        currentItemPointer: CurrentVideoPointer,
        video: Video
    )

    fun dispatchVideoItemWillChange(
        oldItem: CurrentVideoPointer?,
        newItem: CurrentVideoPointer,
        video: Video
    )

    fun dispatchAutoQualityChanged(newQn: Int, newEntry: Boolean, byForce: Boolean)
}
