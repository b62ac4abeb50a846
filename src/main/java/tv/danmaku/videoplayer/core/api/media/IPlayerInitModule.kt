/*
 * Exposes a log directory, foundation setup from a LogSetting and log flushing, through the
 * implementation returned by INSTANCE.
 */
package tv.danmaku.videoplayer.core.api.media

import com.bilibili.lib.blrouter.BLRouter
import tv.danmaku.android.log.LogSetting

interface IPlayerInitModule {
    val logDir: String
    fun initFoundation(setting: LogSetting)
    fun flushLog()
    companion object {
        val INSTANCE: IPlayerInitModule by lazy {
            // Runs once, before the BLRouter lookup.
            System.loadLibrary("c++_shared")
            BLRouter[IPlayerInitModule::class.java, "default"] ?: throw RuntimeException()
        }
    }
}
