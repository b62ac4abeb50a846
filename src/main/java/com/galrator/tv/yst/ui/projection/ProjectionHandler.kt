/*
 * Routes numeric playback commands for screen projection to one registered callback. Callers take
 * the shared instance, set listener, then call dispatch with an action code and optional data.
 * With no listener, or an unknown code, dispatch does nothing.
 */
package com.galrator.tv.yst.ui.projection

/**
 * 投屏控制指令处理。
 */
class ProjectionHandler {
    var listener: PlaybackCallback? = null

    /**
     * 包含全部投屏播控指令的事件监听
     */
    interface PlaybackCallback {
        //暂停
        fun onPause()

        //继续
        fun onResume()

        //拖动
        fun onSeek(progress: Int)

        //请求进度
        fun onPlayProgress(progress: Int)

        //停止播放
        fun onStop()
    }

    private object InstanceHolder {
        private val instance: ProjectionHandler = ProjectionHandler()

        fun getInstance(): ProjectionHandler {
            return instance
        }
    }

    /**
     * 分发播控指令
     *
     * @param action 播控指令
     * @param data   播控数据
     */
    fun dispatch(action: Int, data: Any? = null) {
        when (action) {
            ACTION_PAUSE -> listener?.onPause()
            ACTION_RESUME -> listener?.onResume()
            // Seek and progress actions need data to be an Int; null or any other type throws
            // ClassCastException here.
            ACTION_SEEK -> listener?.onSeek(data as Int)
            ACTION_PLAY_PROGRESS -> listener?.onPlayProgress(data as Int)
            ACTION_STOP -> listener?.onStop()
        }
    }

    companion object {
        const val ACTION_PAUSE: Int = 1
        const val ACTION_RESUME: Int = 2
        const val ACTION_SEEK: Int = 3
        const val ACTION_PLAY_PROGRESS: Int = 4
        const val ACTION_STOP: Int = 5

        /**
         * Lazily resolves the single InstanceHolder object, so all callers share one listener
         * slot.
         */
        val instance: ProjectionHandler by lazy { InstanceHolder.getInstance() }
    }
}
