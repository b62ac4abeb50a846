/*
 * Marks the context to restart on resume, then releases the current adapter. Safe mode is passed
 * whenever it runs off the main thread.
 */
package tv.danmaku.videoplayer.coreV2

import com.bilibili.base.MainThread

/**
 * 播放器即将被其它方关闭时，标记恢复时重新开始并释放当前的adapter
 */
internal class MediaPlayWillShutDownByOthersAction(private val mediaPlayContext: MediaPlayContextImpl) :
    () -> Unit {
    override fun invoke() {
        mediaPlayContext.setRestartWhenResume()
        val safeMode = !MainThread.isMainThread
        mediaPlayContext.releaseCurrentMediaPlayAdapter(safeMode)
    }
}
