package app.core

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.kwai.koom.javaoom.KOOM
import tv.danmaku.android.log.BLog

/**
 * Starts the heap monitor once per process, with HeapDumpUploader sending the dumps. force marks
 * a start asked for by hand (before a manual heap dump); the tree names no config switch or
 * sample rate for the monitor, so both kinds of start behave the same and every dump is sampled.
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
        try {
            KOOM.init(application)
            val account = BiliAccount.get(application)
            KOOM.getInstance().setHprofUploader(
                HeapDumpUploader(
                    application,
                    null,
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
