/*
 * Wraps a MediaPlayContextImpl and sends most playback, render and quality calls to one
 * HandlerThread that every instance shares, through runOnWorkThread. State getters, observer
 * registration and changeState call the wrapped context directly on the caller's thread. init
 * builds the wrapped context on the shared looper and re-applies the stored listeners and video
 * display, so calls have no effect before init runs. ThreadWatchDog watches the shared looper from
 * init until release. When it reports a stall, onTimeout replaces the shared thread, rebuilds the
 * wrapped context with the saved params and reports an error to the error listener.
 */
package tv.danmaku.videoplayer.coreV2

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bilibili.base.MainThread
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.core.api.IMediaPlayContext
import tv.danmaku.videoplayer.core.api.IMediaPlayContext.OnExtraInfoListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnBufferingUpdateListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnCompletionListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnErrorListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnInfoListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnPlayerClockChangedListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnPreparedListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnReportStartQnListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnSeekCompleteListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnSeiDataWriteListener
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext.OnUseDefaultQnListener
import tv.danmaku.videoplayer.core.api.IMediaPlayParams
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext.OnTakeVideoCapture
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext.OnVideoDisplayChangedListener
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext.OnVideoSizeChangedListener
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.SharableMediaPlayContext
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter.Ops
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

/**
 * 包装[MediaPlayContextImpl]，将其大部分操作切换到共享的work线程中执行。
 */
class AsyncMediaPlayContextImpl : SharableMediaPlayContext(), ThreadWatchDog.ITimeOutCallback {
    /**
     * Null until init runs. Every forwarding call uses a safe call, so calls made before init do
     * nothing and getters return their fallback values. onTimeout replaces this with a fresh
     * instance through init.
     */
    private var mRealPlayContext: MediaPlayContextImpl? = null
    /**
     * Kept so onTimeout can call init again with the same params; reading it before the first init
     * throws.
     */
    private lateinit var mMediaPlayParams: IMediaPlayParams
    // 监听
    private var mOnBufferingUpdateListener: WeakReference<OnBufferingUpdateListener?>? = null
    /**
     * Each listener field holds a weak reference, so this wrapper does not keep the listener
     * alive. init reads the fields back to wire a new wrapped context, and a listener that has
     * been collected by then is passed on as null.
     */
    private var mOnSeekCompleteListener: WeakReference<OnSeekCompleteListener?>? = null
    private var mOnCompletionListener: WeakReference<OnCompletionListener?>? = null
    private var mOnInfoListener: WeakReference<OnInfoListener?>? = null
    private var mOnPreparedListener: WeakReference<OnPreparedListener?>? = null
    private var mOnPlayerClockChangedListener: WeakReference<OnPlayerClockChangedListener?>? = null
    private var mOnExtraInfoListener: WeakReference<OnExtraInfoListener?>? = null
    private var mErrorListener: WeakReference<OnErrorListener?>? = null
    private var mVideoSizeChangedListener: WeakReference<OnVideoSizeChangedListener?>? = null
    private var mVideoDisplayChangedListener: WeakReference<OnVideoDisplayChangedListener?>? = null
    private var mOnReportStartQnListener: WeakReference<OnReportStartQnListener?>? = null
    private var mOnUseDefaultQnListener: WeakReference<OnUseDefaultQnListener?>? = null
    private var mOnSeiDataWriteListener: WeakReference<OnSeiDataWriteListener?>? = null
    // 属性设置
    private var mVideoDisplay: VideoDisplay? = null

    /**
     * Records the shared object on the base class and forwards it only to the wrapped context that
     * exists at the moment of the call.
     */
    override fun attachByShared(shared: Any?) {
        super.attachByShared(shared)
        mRealPlayContext?.attachByShared(shared)
    }

    override fun init(params: IMediaPlayParams) {
        // resetWorkHandler can swap the shared handler from the main thread, so the handler is
        // read under the companion lock.
        synchronized(Companion) {
            sWorkHandler?.looper?.also {
                ThreadWatchDog.startWatch(it, this)
            }
        }
        mMediaPlayParams = params
        // workLooper resolves to the current shared thread, or to the main looper when there is no
        // handler. After a rebuild, the new context is therefore bound to the replacement thread.
        mRealPlayContext = MediaPlayContextImpl(workLooper)
        mRealPlayContext?.also {
            it.init(params)
            // Listeners set before init live only in the weak fields. Copying them here is what
            // makes a listener set before init, or before a rebuild, reach the wrapped context.
            it.setOnBufferingUpdateListener(mOnBufferingUpdateListener?.get())
            it.setOnPreparedListener(mOnPreparedListener?.get())
            it.setOnInfoListener(mOnInfoListener?.get())
            it.setOnSeekComplete(mOnSeekCompleteListener?.get())
            it.setOnCompletionListener(mOnCompletionListener?.get())
            it.setPlayerClockChangedListener(mOnPlayerClockChangedListener?.get())
            it.setOnExtraInfoListener(mOnExtraInfoListener?.get())
            it.setOnErrorListener(mErrorListener?.get())
            it.setOnVideoSizeChangedListener(mVideoSizeChangedListener?.get())
            it.setOnVideoDisplayChangedListener(mVideoDisplayChangedListener?.get())
            it.setOnReportStartQnListener(mOnReportStartQnListener?.get())
            it.setOnUseDefaultQnListener(mOnUseDefaultQnListener?.get())
            it.setOnSeiDataWriteListener(mOnSeiDataWriteListener?.get())
            // The display is applied on the calling thread here, while setVideoDisPlay posts it to
            // the work thread.
            mVideoDisplay?.also { videoDisplay ->
                mRealPlayContext?.setVideoDisPlay(videoDisplay)
            }
        }
    }

    /**
     * ThreadWatchDog calls this with the id and name of a thread it considers stalled.
     */
    override fun onTimeout(threadId: Long, name: String) {
        BLog.e(TAG, "onTimeout(), threadId:$threadId, name:$name")
        synchronized(Companion) {
            // A timeout reported for a thread that is no longer the shared one is ignored, for
            // example one already replaced after an earlier timeout.
            if (sWorkHandler?.looper?.thread?.id != threadId) {
                return
            }
        }
        // work线程卡死：重建work线程与播放器，并以错误通知外部
        MainThread.runOnMainThread {
            // The player to release is captured before init overwrites the field with a new
            // instance.
            val player = mRealPlayContext
            synchronized(Companion) {
                // Checked again because every instance watches the same looper. Another instance's
                // timeout may already have replaced the thread while this block waited for the
                // main thread, and in that case the thread is not replaced a second time.
                if (sWorkHandler?.looper?.thread?.id == threadId) {
                    resetWorkHandler()
                }
            }
            // The old player is released on the current work thread, since the stalled one has quit.
            runOnWorkThread { player?.release() }
            // Rebuilds the wrapped context on the new looper and starts watching that looper,
            // reusing the saved params, stored listeners and stored display.
            init(mMediaPlayParams)
            // The error is reported with this wrapper as the source, so listeners see the same
            // context they registered on.
            mErrorListener?.get()?.also {
                it.onError(
                    this@AsyncMediaPlayContextImpl,
                    -110,
                    -2002
                )
            }
        }
    }

    override fun release() {
        // The current player is captured before posting. When init runs right after release, it
        // replaces mRealPlayContext, and the posted block must still release the old
        // instance.
        val player = mRealPlayContext
        // The release and stopWatch run in that order on the work thread, so the watchdog keeps
        // watching the looper while the player is being released.
        runOnWorkThread {
            player?.release()
            synchronized(
                Companion
            ) {
                sWorkHandler?.looper?.also {
                    ThreadWatchDog.stopWatch(
                        it, this
                    )
                }
            }
        }
    }

    /**
     * Runs the action inline when the caller is already on the shared looper, so it has finished
     * when this returns. From any other thread the action is posted and runs later, in posting
     * order. If there is no handler, the action is not run at all.
     */
    override fun runOnWorkThread(action: () -> Unit) {
        sWorkHandler?.also {
            if (Looper.myLooper() == it.looper) {
                action.invoke()
            } else {
                it.post { action.invoke() }
            }
        }
    }

    override fun scale(scale: Float) {
        runOnWorkThread {
            mRealPlayContext?.scale(scale)
        }
    }

    override fun addMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver) {
        // Observer registration goes straight to the wrapped context on the caller's thread,
        // without switching threads.
        mRealPlayContext?.addMediaCenterObserver(observer)
    }

    override fun changeState(state: Int) {
        mRealPlayContext?.changeState(state)
    }

    override fun flipVideo(flip: Boolean) {
        runOnWorkThread {
            mRealPlayContext?.flipVideo(flip)
        }
    }

    override fun getBufferedPercentage(): Float {
        // Getters read the wrapped context on the caller's thread without switching, and return a
        // fixed fallback, here 0, when init has not run.
        return mRealPlayContext?.bufferedPercentage ?: 0F
    }

    override fun getBufferedPosition(): Long {
        return mRealPlayContext?.getBufferedPosition() ?: 0
    }

    override fun getCachedDuration(): Long {
        return mRealPlayContext?.getCachedDuration() ?: 0
    }

    override fun getCurrentMediaItem(): MediaItem<*>? {
        return mRealPlayContext?.currentMediaItem
    }

    override fun getCurrentPosition(accurate: Boolean): Long {
        return mRealPlayContext?.getCurrentPosition(accurate) ?: 0
    }

    override fun getDuration(): Long {
        return mRealPlayContext?.getDuration() ?: 0
    }

    override fun getLastVideoUrl(): String? {
        return mRealPlayContext?.lastVideoUrl
    }

    override fun getMediaPlayControlContext(): IMediaPlayControlContext {
        // Returning this instead of the wrapped context keeps control calls routed through the
        // thread switching in this class.
        return this
    }

    override fun getMediaPlayRenderContext(): IMediaPlayRenderContext {
        return this
    }

    override fun getPlayer(): IMediaPlayAdapter? {
        return mRealPlayContext?.player
    }

    override fun getPlayerType(): Int {
        return mRealPlayContext?.playerType ?: 2
    }

    override fun getRestartPosition(): Long {
        return mRealPlayContext?.restartPosition ?: 0
    }

    override fun getSpeed(): Float {
        return mRealPlayContext?.getSpeed() ?: 0F
    }

    override fun getSupportQualities(): IntArray? {
        return mRealPlayContext?.getSupportQualities()
    }

    override fun getTrackInfo(): Bundle? {
        return mRealPlayContext?.trackInfo
    }

    override fun getVideoHeight(): Int {
        return mRealPlayContext?.videoHeight ?: 0
    }

    override fun getVideoSarDen(): Int {
        return mRealPlayContext?.videoSarDen ?: 0
    }

    override fun getVideoSarNum(): Int {
        return mRealPlayContext?.videoSarNum ?: 0
    }

    override fun getVideoWidth(): Int {
        return mRealPlayContext?.videoWidth ?: 0
    }

    override fun getWorkLooper(): Looper {
        // Falls back to the main looper when there is no shared handler. init hands this looper to
        // each new wrapped context.
        return sWorkHandler?.looper ?: Looper.getMainLooper()
    }

    override fun <T : Any?> invokeOp(op: Ops, o: Any?): T? {
        // Ops are invoked synchronously on the caller's thread, not on the work thread.
        return mRealPlayContext?.invokeOp<T>(op, o)
    }

    override fun isIjkPlayer(): Boolean {
        // Unlike the other boolean getters, this one reports true when there is no wrapped
        // context.
        return mRealPlayContext?.isIjkPlayer ?: true
    }

    override fun isPaused(): Boolean {
        return mRealPlayContext?.isPaused ?: false
    }

    override fun isPlayCompleted(): Boolean {
        return mRealPlayContext?.isPlayCompleted ?: false
    }

    override fun isPlaying(): Boolean {
        return mRealPlayContext?.isPlaying ?: false
    }

    override fun isPrepared(): Boolean {
        return mRealPlayContext?.isPrepared ?: false
    }

    override fun notifyRefreshFrame() {
        runOnWorkThread {
            mRealPlayContext?.notifyRefreshFrame()
        }
    }

    override fun pause() {
        // Off the work thread this returns before the wrapped context has paused, because the call
        // is only posted. The same holds for the other posted commands below.
        runOnWorkThread {
            mRealPlayContext?.pause()
        }
    }

    override fun postOnWorkThread(delay: Long, action: () -> Unit) {
        // Always posts, even when called from the work thread, unlike runOnWorkThread. The delay
        // is in milliseconds, as Handler.postDelayed takes it, and with no handler the action is
        // dropped.
        sWorkHandler?.postDelayed({ action.invoke() } , delay)
    }

    override fun releaseForError(what: Int, extra: Int) {
        runOnWorkThread { mRealPlayContext?.releaseForError(what, extra) }
    }

    override fun releaseNativePlayer() {
        runOnWorkThread {
            mRealPlayContext?.releaseNativePlayer()
        }
    }

    override fun removeMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver) {
        mRealPlayContext?.removeMediaCenterObserver(observer)
    }

    override fun removeMediaItem(item: MediaItem<*>?) {
        runOnWorkThread {
            mRealPlayContext?.removeMediaItem(item)
        }
    }

    override fun reset() {
        runOnWorkThread {
            mRealPlayContext?.reset()
        }
    }

    override fun resume() {
        runOnWorkThread {
            mRealPlayContext?.resume()
        }
    }

    override fun rotate(degree: Float) {
        runOnWorkThread {
            mRealPlayContext?.rotate(degree)
        }
    }

    override fun scale(scaleX: Float, scaleY: Float) {
        runOnWorkThread {
            mRealPlayContext?.scale(scaleX, scaleY)
        }
    }

    override fun seekTo(position: Long) {
        runOnWorkThread {
            mRealPlayContext?.seekTo(position)
        }
    }

    override fun setAspectRatio(aspect: AspectRatio) {
        runOnWorkThread {
            mRealPlayContext?.setAspectRatio(aspect)
        }
    }

    override fun setDisplayViewPort(viewPort: Rect) {
        runOnWorkThread {
            mRealPlayContext?.setDisplayViewPort(viewPort)
        }
    }

    override fun setLiveDelayTime(time: Int) {
        runOnWorkThread {
            mRealPlayContext?.setLiveDelayTime(time)
        }
    }

    override fun setMediaItem(mediaItem: MediaItem<*>) {
        runOnWorkThread {
            mRealPlayContext?.setMediaItem(mediaItem)
        }
    }

    override fun setOnBufferingUpdateListener(listener: OnBufferingUpdateListener?) {
        // Each setter stores a weak copy for later re-wiring and also passes the listener itself
        // to the current wrapped context at once, on the caller's thread.
        mOnBufferingUpdateListener = WeakReference(listener)
        mRealPlayContext?.setOnBufferingUpdateListener(listener)
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        mOnCompletionListener = WeakReference(listener)
        mRealPlayContext?.setOnCompletionListener(listener)
    }

    override fun setOnErrorListener(listener: OnErrorListener?) {
        mErrorListener = WeakReference(listener)
        mRealPlayContext?.setOnErrorListener(listener)
    }

    override fun setOnExtraInfoListener(listener: OnExtraInfoListener?) {
        mOnExtraInfoListener = WeakReference(listener)
        mRealPlayContext?.setOnExtraInfoListener(listener)
    }

    override fun setOnInfoListener(listener: OnInfoListener?) {
        mOnInfoListener = WeakReference(listener)
        mRealPlayContext?.setOnInfoListener(listener)
    }

    override fun setOnPreparedListener(listener: OnPreparedListener?) {
        mOnPreparedListener = WeakReference(listener)
        mRealPlayContext?.setOnPreparedListener(listener)
    }

    override fun setOnReportStartQnListener(listener: OnReportStartQnListener?) {
        mOnReportStartQnListener = WeakReference(listener)
        mRealPlayContext?.setOnReportStartQnListener(listener)
    }

    override fun setOnSeekComplete(listener: OnSeekCompleteListener?) {
        mOnSeekCompleteListener = WeakReference(listener)
        mRealPlayContext?.setOnSeekComplete(listener)
    }

    override fun setOnSeiDataWriteListener(listener: OnSeiDataWriteListener?) {
        mOnSeiDataWriteListener = WeakReference(listener)
        mRealPlayContext?.setOnSeiDataWriteListener(listener)
    }

    override fun setOnUseDefaultQnListener(listener: OnUseDefaultQnListener?) {
        mOnUseDefaultQnListener = WeakReference(listener)
        mRealPlayContext?.setOnUseDefaultQnListener(listener)
    }

    override fun setOnVideoDisplayChangedListener(listener: OnVideoDisplayChangedListener?) {
        mVideoDisplayChangedListener = WeakReference(listener)
        mRealPlayContext?.setOnVideoDisplayChangedListener(listener)
    }

    override fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener?) {
        mVideoSizeChangedListener = WeakReference(listener)
        mRealPlayContext?.setOnVideoSizeChangedListener(listener)
    }

    override fun setPlayerClockChangedListener(listener: OnPlayerClockChangedListener?) {
        mOnPlayerClockChangedListener = WeakReference(listener)
        mRealPlayContext?.setPlayerClockChangedListener(listener)
    }

    override fun setQuality(quality: Int, min: Int, max: Int) {
        runOnWorkThread {
            mRealPlayContext?.setQuality(quality, min, max)
        }
    }

    override fun setVerticesModel(mode: Int) {
        runOnWorkThread {
            mRealPlayContext?.setVerticesModel(mode)
        }
    }

    override fun setVideoDisPlay(display: VideoDisplay) {
        // Stored so that init can apply the display again to a rebuilt context.
        mVideoDisplay = display
        runOnWorkThread {
            mRealPlayContext?.setVideoDisPlay(display)
        }
    }

    override fun setVolume(left: Float, right: Float) {
        runOnWorkThread {
            mRealPlayContext?.setVolume(left, right)
        }
    }

    override fun shouldRestartWhenResume(): Boolean {
        return mRealPlayContext?.shouldRestartWhenResume() ?: false
    }

    override fun supportFlipVideo(): Boolean {
        return mRealPlayContext?.supportFlipVideo() ?: false
    }

    override fun supportOperator(op: Ops): Boolean {
        return mRealPlayContext?.supportOperator(op) ?: false
    }

    override fun supportResetDisplay(): Boolean {
        return mRealPlayContext?.supportResetDisplay() ?: false
    }

    override fun takeVideoCapture(callback: OnTakeVideoCapture) {
        runOnWorkThread {
            mRealPlayContext?.takeVideoCapture(callback)
        }
    }

    override fun translate(x: Int, y: Int) {
        runOnWorkThread {
            mRealPlayContext?.translate(x, y)
        }
    }

    /**
     * 所有实例共享同一个work线程。
     */
    companion object {
        private const val TAG = "AsyncMediaPlayContextImpl"
        /**
         * Counts the created threads so each one gets its own name. It is declared before
         * sWorkHandler, so it is 0 when the first handler is built. The first thread is
         * player_thread#1, and after one reset its replacement is player_thread#2.
         */
        private var sThreadIndex: Int = 0
        /**
         * Created when the companion is initialized, so the shared thread starts on first use of
         * the class and lives until a reset replaces it.
         */
        private var sWorkHandler: Handler? = createWorkHandler()

        private fun createWorkHandler(): Handler {
            return synchronized(this) {
                ++sThreadIndex
                // The thread is started before its looper is read, because a HandlerThread only
                // has a looper once it runs.
                HandlerThread("player_thread#$sThreadIndex", 5).apply {
                    start()
                }.let {
                    Handler(it.looper)
                }
            }
        }

        /**
         * Stops watching the old looper and quits it, which drops any messages still queued on it,
         * then installs a new thread. From then on all instances share the new handler.
         */
        private fun resetWorkHandler() {
            synchronized(this) {
                sWorkHandler?.looper?.also {
                    ThreadWatchDog.stopWatch(it, null)
                    it.quit()
                }
                sWorkHandler = createWorkHandler()
            }
        }
    }
}
