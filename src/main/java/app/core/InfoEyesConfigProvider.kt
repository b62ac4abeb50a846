package app.core

import android.os.Process
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.infoeyes.InfoEyesCore
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import java.util.UUID
import tv.danmaku.android.log.BLog

/**
 * What the InfoEyes pipeline asks of the app: device and app identity, server time, a worker
 * thread and its settings. Events travel as plain UTF-8 text.
 */
class InfoEyesConfigProvider : InfoEyesCore.Delegate {
    private val config = InfoEyesConfig()

    override fun getTimestamp(): Long = System.currentTimeMillis()

    override fun logError(code: Int, message: String?) {
        BLog.e(TAG, "code=$code message=$message")
    }

    override fun saveEvents(vararg taskIds: String) {
        if (config.debug) {
            BLog.d(TAG, "scheduled tasks ${taskIds.joinToString()}")
        }
    }

    override fun reportEventCounts(code: Int, counts: Map<String, Int>) {
        BLog.i(TAG, "upload code=$code counts=$counts")
    }

    override fun encryptBytes(taskId: String, buvid: String, data: String): ByteArray =
        data.toByteArray(Charsets.UTF_8)

    override fun encryptString(taskId: String, buvid: String, data: String): String = data

    override fun getBuvid(): String = TvUtils.getBuvid()

    override fun getLastSyncTime(): Long = ServerClock.now()

    override fun getChannel(): String = BiliContext.application()?.let { ChannelHelper.getChannel(it) } ?: ""

    override fun getModel(): String = BiliConfig.getModel()

    override fun getAppKey(): String = BiliConfig.getAppKey()

    override fun getPid(): Int = Process.myPid()

    override fun postDelayed(r: Runnable, delayMillis: Long) {
        HandlerThreads.getHandler(2).postDelayed(r, delayMillis)
    }

    override fun addHeaders(headers: MutableMap<String, String>) {
        headers["Buvid"] = getBuvid()
        headers["User-Agent"] = BiliConfig.getAppDefaultUA()
    }

    override fun getSessionId(): String = SESSION_ID

    override fun isEnabled(): Boolean = true

    override fun getConfig(): InfoEyesConfig = config

    companion object {
        private const val TAG = "InfoEyes"

        /** One id for the whole process run. */
        private val SESSION_ID = UUID.randomUUID().toString().replace("-", "")
    }
}
