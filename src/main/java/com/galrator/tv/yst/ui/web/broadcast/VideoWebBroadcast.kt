/*
 * Receives video player commands sent as the H5 player broadcast and forwards each one, keyed by
 * the "action" extra, to the optional PlayerListener. The init command carries position and size
 * extras, and play carries a source string. The show, hide, pause and jump commands carry no
 * extras. Intents with another Intent action, or with an unrecognised command, are dropped, as is
 * every command when no listener is given.
 */
package com.galrator.tv.yst.ui.web.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.danmaku.android.log.BLog

class VideoWebBroadcast(private val listener: PlayerListener? = null) : BroadcastReceiver() {
    companion object {
        private const val TAG1 = "VideoWebBroadcastTag"

        const val ACTION_H5_COMMON = "com.galrator.tv.yst.ui.web.broadcast.SEND_H5_VIDEO_PLAYER"

        // 额外参数配置
        const val EXTRA_ACTION = "action"

        // 操作标识常量
        const val INIT: String = "init"
        const val SHOW: String = "show"
        const val HIDE: String = "hide"
        const val PLAY: String = "play"
        const val PAUSE: String = "pause"
        const val JUMP: String = "jump"

        // Intent 中需要获取的参数名
        const val WIDTH: String = "width"
        const val HEIGHT: String = "height"
        const val TOP: String = "top"
        const val LEFT: String = "left"
        const val PLAY_SOURCE: String = "playSource"
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // 安全有效性检查
        if (intent == null || intent.action != ACTION_H5_COMMON) return

        // 提取操作标识
        val action = intent.getStringExtra(EXTRA_ACTION)
        BLog.d(TAG1, "action: $action")

        // 处理各种操作
        when (action) {
            INIT -> {
                // Top and left default to 0, but width and height default to -1 so that a missing
                // size can be detected.
                val top = intent.getIntExtra(TOP, 0)
                val left = intent.getIntExtra(LEFT, 0)
                val width = intent.getIntExtra(WIDTH, -1)
                val height = intent.getIntExtra(HEIGHT, -1)
                // For example, an intent with width 640 and no height returns here without calling
                // the listener. An explicit -1 for either value is rejected the same way.
                if (width == -1 || height == -1) return
                listener?.onInitLayout(top, left, width, height)
            }

            SHOW -> {
                listener?.onShow()
            }

            HIDE -> {
                listener?.onHide()
            }

            PLAY -> {
                val playSource = intent.getStringExtra(PLAY_SOURCE)
                listener?.onPlay(playSource!!)
            }

            PAUSE -> {
                // The pause command is delivered as onPause2.
                listener?.onPause2()
            }

            JUMP -> {
                listener?.onJump()
            }
        }
    }

    /**
     * 播放器操作监听器接口
     */
    interface PlayerListener {
        /**
         * 初始化播放器布局
         */
        fun onInitLayout(
            top: Int,
            left: Int,
            width: Int,
            height: Int,
        )

        /**
         * 显示播放器界面
         */
        fun onShow()

        /**
         * 隐藏播放器界面
         */
        fun onHide()

        /**
         * 开始播放视频，需要传入播放源
         */
        fun onPlay(source:String)

        /**
         * 暂停播放
         */
        fun onPause2()

        /**
         * Called for the jump command, with no extras read from the intent.
         */
        fun onJump()
    }
}
