/*
 * Sends playback events such as video start, item start, change and completion, video-set change,
 * resolve results and quality changes to listeners kept in one list per event kind. Callers
 * register with the add methods, which ignore duplicates, and unregister with the remove methods
 * or clearAll. Every dispatch except dispatchVideoItemPreCompleted goes through runDispatch.
 * runDispatch drops the event while the player config has simplePlay set, and otherwise hands it
 * to MainThread.runOnMainThread. Listener lists are CopyOnWriteArrayList, so a listener may add or
 * remove listeners during a dispatch without breaking the loop that is running.
 */
package tv.danmaku.biliplayerv2.service

import com.bilibili.base.MainThread
import com.bilibili.lib.media.resource.MediaResource
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class VideoPlayEventDispatcher(mPlayerContainer: PlayerContainer) : IVideoPlayEventDispatcher, IVideoPlayEventCenter {
    /**
     * Only used to read the simplePlay flag, and that flag is read on every dispatch, so changing
     * the config takes effect on the next event.
     */
    private val playerContainer: PlayerContainer = mPlayerContainer

    /**
     * Each forEach walks a snapshot of the list: a listener removed during a dispatch still gets
     * that event, and one added during it does not.
     */
    private val startListeners = CopyOnWriteArrayList<IVideoStartListener>()
    private val itemStartListeners = CopyOnWriteArrayList<IVideoItemStartListener>()
    private val videoChangeListeners = CopyOnWriteArrayList<IVideoChangeListener>()
    private val itemChangeListeners = CopyOnWriteArrayList<IVideoItemChangeListener>()
    private val completionListeners = CopyOnWriteArrayList<IVideoCompletionListener>()
    private val itemCompletionListeners = CopyOnWriteArrayList<IVideoItemCompletionListener>()
    private val setChangeListeners = CopyOnWriteArrayList<IVideoSetChangeListener>()

    private val resolveListeners = CopyOnWriteArrayList<IVideoResolveListener>()
    private val qualityChangedListeners = CopyOnWriteArrayList<IQualityChangedListener>()

    // Events are skipped in simple-play mode unless forced
    private fun runDispatch(
            force: Boolean = false,
            onMainThread:Boolean = true,
            function: () -> Unit
    ) {
        // None of the dispatch methods here pass force or onMainThread, so every routed event is
        // dropped in simple-play mode and is always posted through MainThread.
        if (force || !playerContainer.playerParams.config.simplePlay) {
            if (onMainThread) {
                // The dispatch methods return Unit, so callers get nothing back from listeners on
                // this path.
                MainThread.runOnMainThread {
                    function()
                }
            } else {
                function()
            }
        }
    }

    override fun addQualityChangedListener(listener: IQualityChangedListener) {
        // The contains check uses equals, so registering the same listener twice still gives it
        // one call per event, and a single remove unregisters it.
        if (!qualityChangedListeners.contains(listener)) {
            qualityChangedListeners.add(listener)
        }
    }

    override fun addVideoChangeListener(listener: IVideoChangeListener) {
        if (!videoChangeListeners.contains(listener)) {
            videoChangeListeners.add(listener)
        }
    }

    override fun addVideoCompletionListener(listener: IVideoCompletionListener) {
        if (!completionListeners.contains(listener)) {
            completionListeners.add(listener)
        }
    }

    override fun addVideoItemChangeListener(listener: IVideoItemChangeListener) {
        if (!itemChangeListeners.contains(listener)) {
            itemChangeListeners.add(listener)
        }
    }

    override fun addVideoItemCompletionListener(listener: IVideoItemCompletionListener) {
        if (!itemCompletionListeners.contains(listener)) {
            itemCompletionListeners.add(listener)
        }
    }

    override fun addVideoItemStartListener(listener: IVideoItemStartListener) {
        if (!itemStartListeners.contains(listener)) {
            itemStartListeners.add(listener)
        }
    }

    override fun addVideoResolveListener(listener: IVideoResolveListener) {
        if (!resolveListeners.contains(listener)) {
            resolveListeners.add(listener)
        }
    }

    override fun addVideoSetChangeListener(listener: IVideoSetChangeListener) {
        if (!setChangeListeners.contains(listener)) {
            setChangeListeners.add(listener)
        }
    }

    override fun addVideoStartListener(listener: IVideoStartListener) {
        if (!startListeners.contains(listener)) {
            startListeners.add(listener)
        }
    }

    /**
     * A dispatch whose loop has already started keeps its snapshot, so listeners cleared here may
     * still receive that one event.
     */
    override fun clearAll() {
        startListeners.clear()
        itemStartListeners.clear()
        videoChangeListeners.clear()
        itemChangeListeners.clear()
        completionListeners.clear()
        itemCompletionListeners.clear()
        setChangeListeners.clear()

        resolveListeners.clear()
        qualityChangedListeners.clear()
    }


    /**
     * This method does not go through runDispatch because the caller needs the result. It runs
     * synchronously on the caller's thread and also runs in simple-play mode.
     */
    override fun dispatchVideoItemPreCompleted(item: CurrentVideoPointer, video: Video): Boolean {
        var preMediatorHandled = false
        // Every listener is asked, even after one returns true. For example, results false, true,
        // false call all three listeners and return true. With no listeners the result is false.
        itemCompletionListeners.forEach {
            if (it.onVideoItemPreCompletion(item, video)) {
                preMediatorHandled = true
            }
        }
        return preMediatorHandled
    }

    /**
     * The overload without an argument calls the onVideoSetChanged overload without an argument.
     * The Int overload passes the index through unchanged.
     */
    override fun dispatchVideoSetChanged() = runDispatch {
        PlayerLog.d(TAG, "dispatchVideoSetChanged()")
        setChangeListeners.forEach {
            it.onVideoSetChanged()
        }
    }

    override fun dispatchVideoSetChanged(videoIndex: Int) = runDispatch {
        PlayerLog.d(TAG, "dispatchVideoSetChanged(), videoIndex: $videoIndex")
        setChangeListeners.forEach {
            it.onVideoSetChanged(videoIndex)
        }
    }

    override fun dispatchAllVideoCompleted() = runDispatch {
        PlayerLog.i(TAG, "dispatchAllVideoCompleted()")
        completionListeners.forEach {
            it.onAllVideoCompletion()
        }
    }

    /**
     * Unlike most other dispatches, the quality events write no log line.
     */
    override fun dispatchAutoQualityChanged(quality: Int, success: Boolean, fromAuto: Boolean)= runDispatch {
        qualityChangedListeners.forEach {
            it.onAutoQualityChanged(quality, success, fromAuto)
        }
    }

    override fun dispatchQualityChanged(quality: Int, success: Boolean, reason: Int) = runDispatch {
        qualityChangedListeners.forEach {
            it.onQualityChanged(quality, success, reason)
        }
    }

    override fun dispatchQualityChanging(quality: Int, reason: Int) = runDispatch {
        qualityChangedListeners.forEach {
            it.onQualityChanging(quality, reason)
        }
    }

    /**
     * Failed tasks go to listeners as the list object received here.
     */
    override fun dispatchResolveFailed(video: Video, playableParams: Video.PlayableParams, errorTasks: List<Task<*, *>>, videoType: Int) = runDispatch {
        resolveListeners.forEach {
            // video type 3 only reaches listeners that observe cut-in events
            if (!(videoType == 3 && !it.observeCutInEvent())) {
                it.onResolveFailed(video, playableParams, errorTasks)
            }
        }
    }

    override fun dispatchResolveFailed(video: Video, playableParams: Video.PlayableParams, errorMsg: String, videoType: Int) = runDispatch {
        resolveListeners.forEach {
            // Uses the same cut-in filter as the task-list overload, so for type 3 a listener
            // whose observeCutInEvent returns false gets neither form of the failure.
            if (!(videoType == 3 && !it.observeCutInEvent())) {
                it.onResolveFailed(video, playableParams, errorMsg)
            }
        }
    }

    /**
     * There is no videoType filter here, so every resolve listener gets this failure, including
     * those that do not observe cut-in events.
     */
    override fun dispatchResolveProjectionPermissionDeny(video: Video, playableParams: Video.PlayableParams, result: MediaResource) = runDispatch {
        resolveListeners.forEach {
            // A new ErrorInfo is built for each listener, so a listener that changes its copy does
            // not affect what the next listener sees.
            val error = AbsMediaResourceResolveTask.ErrorInfo()
            error.errorCode = -101010
            // The degrade type travels as text in actionMsg. The fixed errorCode is how listeners
            // can tell this case apart from other resolve failures.
            error.actionMsg = "${result.degradeType}"
            it.onResolveFailed(video, playableParams, error)
        }
    }

    override fun dispatchResolveSucceed(videoType: Int) = runDispatch {
        resolveListeners.forEach {
            // With videoType 3, a listener whose observeCutInEvent returns false gets no success
            // callback. Any other type reaches every listener.
            if (!(videoType == 3 && !it.observeCutInEvent())) {
                it.onResolveSucceed()
            }
        }
    }

    override fun dispatchVideoCompleted(video: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoCompleted(), video: $video")
        completionListeners.forEach {
            it.onVideoCompletion(video)
        }
    }

    override fun dispatchVideoItemCompleted(item: CurrentVideoPointer, video: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoItemCompleted(), video: $video, item: $item")
        itemCompletionListeners.forEach {
            it.onVideoItemCompletion(item, video)
        }
    }

    override fun dispatchVideoItemStart(item: CurrentVideoPointer, video: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoItemStart(), video: $video, item: $item")
        itemStartListeners.forEach {
            it.onVideoItemStart(item, video)
        }
    }

    /**
     * The old pointer is nullable, so item-change listeners must accept a null previous item.
     */
    override fun dispatchVideoItemWillChange(pointer: CurrentVideoPointer?, new: CurrentVideoPointer, video: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoItemWillChange(), video: $video, new: $new, old: $pointer")
        itemChangeListeners.forEach {
            it.onVideoItemWillChange(pointer, new, video)
        }
    }

    override fun dispatchVideoSetWillChange() = runDispatch {
        PlayerLog.d(TAG, "dispatchVideoSetWillChange()")
        // The try/catch catches Exception only, so an Error thrown by a listener still ends the
        // loop.
        setChangeListeners.forEach {
            // An exception from a listener is logged and skipped here so the rest still get
            // onVideoSetWillChange. In the other dispatches an exception stops the remaining listeners.
            try {
                it.onVideoSetWillChange()
            } catch (e: Exception) {
                PlayerLog.i(TAG, "onVideoSetWillChange() failed: $e")
            }
        }
    }

    override fun dispatchVideoStart(video: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoStart(), video: $video")
        startListeners.forEach {
            it.onVideoStart(video)
        }
    }

    override fun dispatchVideoWillChange(old: Video, new: Video) = runDispatch {
        PlayerLog.i(TAG, "dispatchVideoWillChange(), new: $new, old: $old")
        videoChangeListeners.forEach {
            it.onVideoWillChange(old, new)
        }
    }

    override fun removeQualityChangedListener(listener: IQualityChangedListener) {
        // Removing a listener that was never added leaves the list unchanged.
        qualityChangedListeners.remove(listener)
    }

    override fun removeVideoChangeListener(listener: IVideoChangeListener) {
        videoChangeListeners.remove(listener)
    }

    override fun removeVideoCompletionListener(listener: IVideoCompletionListener) {
        completionListeners.remove(listener)
    }

    override fun removeVideoItemChangeListener(listener: IVideoItemChangeListener) {
        itemChangeListeners.remove(listener)
    }

    override fun removeVideoItemCompletionListener(listener: IVideoItemCompletionListener) {
        itemCompletionListeners.remove(listener)
    }

    override fun removeVideoItemStartListener(listener: IVideoItemStartListener) {
        itemStartListeners.remove(listener)
    }

    override fun removeVideoResolveListener(listener: IVideoResolveListener) {
        resolveListeners.remove(listener)
    }

    override fun removeVideoSetChangeListener(listener: IVideoSetChangeListener) {
        setChangeListeners.remove(listener)
    }

    override fun removeVideoStartListener(listener: IVideoStartListener) {
        startListeners.remove(listener)
    }

    companion object {
        /**
         * Tag used by every PlayerLog call in this dispatcher.
         */
        private const val TAG = "VideoPlayEventDispatcher"
    }
}
