/*
 * Callback contract for remote playback state: loading, start, pause, stop, seek, progress,
 * volume, completion and errors. The companion object defines ERROR_TYPE_ codes that name which
 * push step failed. It also defines REASON_ codes that give the cause, matching the what and why
 * pair passed to onError.
 */
package com.bilibili.suiseiseki

import androidx.annotation.Keep

@Keep
interface PlayerListener {
    fun onLoading()

    fun onStart()

    fun onStop()

    fun onPause()

    fun onSeekComplete(position: Int)

    fun onPositionUpdate(position: Int, duration: Int)

    fun onError(what: Int, why: Int)

    fun onVolumeChanged(percent: Float)



    fun onCompletion()


    companion object {
        //推送初始化失败
        const val ERROR_TYPE_PUSH_INIT = 1

        //推送开始播放失败
        const val ERROR_TYPE_PUSH_PLAY = 2

        //推送停止失败
        const val ERROR_TYPE_PUSH_STOP = 3

        //推送暂停失败
        const val ERROR_TYPE_PUSH_PAUSE = 4

        //推送恢复播放失败
        const val ERROR_TYPE_PUSH_RESUME = 5

        //未知错误
        const val ERROR_TYPE_UNKNOW = 6

        //文件不存在
        const val REASON_FILE_NOT_EXISTED = 1

        //对端设备IM断开连接
        const val REASON_IM_OFFLINE = 2

        const val REASON_IM_UNSUPPORTED_MIMETYPE = 3

        //对端设备无响应
        const val REASON_NOT_RESPONSED = 4

        const val REASON_RELEVANCE_DATA_UNSUPPORT = 5

        //未知
        const val REASON_UNKNOW = 6
    }

}
