package app.core

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.kwai.koom.javaoom.KOOM
import tv.danmaku.android.log.BLog

/**
 * Starts the heap monitor once per process, with HeapDumpUploader sending the dumps. Without
 * force it starts only while the "koom_enable" switch is on; a forced start (a heap dump asked
 * for by hand) ignores the switch.
 */
object KoomInitializer {
    private const val TAG = "KoomInitializer"

    @Volatile
    private var started = false

    @JvmStatic
    @Synchronized
    fun init(application: Application, force: Boolean) {
        if (started) {
            return
        }
        if (!force && ConfigManager.ab().get("koom_enable", false) != true) {
            BLog.i(TAG, "koom disabled")
            return
        }
        try {
            KOOM.init(application)
            val account = BiliAccount.get(application)
            KOOM.getInstance().setHprofUploader(
                HeapDumpUploader(
                    application,
                    ConfigManager.config().get("koom.sample_rate", "1"),
                    account.mid(),
                    account.accessKey ?: ""
                )
            )
            KOOM.getInstance().start()
            started = true
            BLog.i(TAG, "koom started, force=$force")
        } catch (e: Throwable) {
            BLog.e(TAG, "koom init failed: ${e.message}")
        }
    }
}
