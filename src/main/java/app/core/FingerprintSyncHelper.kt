/*
 * Sends fingerprint data over HTTP: requestBuvidServer posts a JSON body synchronously and returns
 * the response's buvidServer, while postFingerprint serialises key and ciphered text to JSON and
 * queues a FingerprintPostTask on a shared handler.
 */
package app.core

import androidx.annotation.WorkerThread

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.biliid.internal.fingerprint.sync.http.PostBodyModel
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil

import okhttp3.MediaType
import okhttp3.RequestBody

object FingerprintSyncHelper {
    val mainHandler = HandlerThreads.getHandler(2)

    /**
     * Blocks on execute(), so it must run off the UI thread; yields null when no response data is
     * extracted.
     */
    fun requestBuvidServer(url: String?, json: String?): String? {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        val response = ServiceGenerator.createService(
            FingerprintApi::class.java
        ).fetchFingerprint(url, body).execute()
        return ExBilowUtil.extractResponseData(response)?.buvidServer
    }

    @WorkerThread
    fun postFingerprint(url: String?, key: String, ciphered: String, cb: (String) -> Unit) {
        val json = PostBodyModel(key, ciphered).toJsonString()
        mainHandler.post(FingerprintPostTask(url, json, cb))
    }
}
