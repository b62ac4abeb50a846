package app.core

import tv.danmaku.android.log.BLog

/**
 * Posts the fingerprint body and hands the server's answer (the server-side fingerprint, "" when
 * the response carries none) to cb. A failed request is only logged and cb is not called.
 */
class FingerprintPostTask(
    private val accessKey: String?,
    private val json: String?,
    private val cb: (String) -> Unit
) : Runnable {
    override fun run() {
        val buvidServer = try {
            FingerprintSyncHelper.requestBuvidServer(accessKey, json)
        } catch (e: Exception) {
            BLog.e("biliid.fingerprint", "Sync fingerprint failed: ${e.message}")
            return
        }
        cb(buvidServer ?: "")
    }
}
