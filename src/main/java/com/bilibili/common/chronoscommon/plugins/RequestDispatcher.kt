/*
 * Routes plugin calls either to an HTTP request on a pooled client or to a Moss call, and reports
 * each result to a listener as a MossResponse or an error code. Listeners wait in one of two maps
 * until the first outcome removes them, so each fires at most once. clearCallbacks empties both
 * maps so that late results are dropped. Moss outcomes are posted to the main dispatcher, while
 * HTTP outcomes run on OkHttp's callback thread.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.Base64Utils
import app.core.IoUtils3
import app.core.MossStatusExtractor
import app.core.PluginErrorListener
import app.core.RequestBuilder
import com.fenrafen.bilibili.tv.DMMoss
import com.fenrafen.bilibili.tv.DmSegMobileReply
import com.fenrafen.bilibili.tv.DmSegMobileReq
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.internal.impl.okhttp.pool.OkHttpClientPool
import com.google.rpc.Status as GoogleStatus
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RequestDispatcher {
    /**
     * Read once when the dispatcher is built, so a later config change does not affect this
     * instance.
     */
    private val mossEnabled = ConfigManager.ab()[CHRONOS_GRPC_MOSS, false] == true
    /**
     * Keyed by the handler object itself, so each sendMoss call has its own entry.
     */
    private val mossCallbacks = ConcurrentHashMap<Any, PluginErrorListener>()
    private val httpCallbacks = ConcurrentHashMap<Request, PluginErrorListener>()
    private val client: OkHttpClient by lazy { OkHttpClientPool.obtainClient(DEF_OPTIONS) }

    /**
     * The method string is used as the URL.
     */
    private fun sendHttp(method: String, body: ByteArray, callback: PluginErrorListener?) {
        val request = RequestBuilder().url(method).body(body).build().also { request ->
            callback?.let { httpCallbacks[request] = it }
        }
        // Registration happens before enqueueing, so even an immediate completion finds the
        // listener.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                httpCallbacks.remove(request)?.onError(-1, e)
            }

            override fun onResponse(call: Call, response: Response) {
                httpCallbacks.remove(request)?.let { callback ->
                    try {
                        // A grpc-status of 2 is reported as an error even when the HTTP call
                        // itself succeeded.
                        if (response.header("grpc-status") == "2") {
                            val encodedStatus = response.header("grpc-status-details-bin")
                            val status = encodedStatus?.let {
                                // The header is base64 text. It is decoded, parsed as a status,
                                // and searched for a business exception that supplies the code and
                                // message.
                                val googleStatus = GoogleStatus.parseFrom(Base64Utils.decodeBase64(it))
                                MossStatusExtractor.findBusinessException(googleStatus)
                            }
                            // Without details the result is code -1 and the message "grpc-status
                            // == 2".
                            callback.onError(status?.code ?: -1, Throwable(status?.message
                                    ?: "grpc-status == 2"))
                        } else {
                            callback.onPluginEvent(MossResponse.fromResponse(response))
                        }
                    } catch (e: Throwable) {
                        // Failures while parsing status or body end here with code -1, so the
                        // listener still gets exactly one call.
                        callback.onError(-1, e)
                    } finally {
                        // The response is closed on every path once a listener was found.
                        IoUtils3.closeQuietly(response)
                    }
                }
            }
        })
    }

    private fun sendMoss(body: ByteArray, callback: PluginErrorListener?) {
        // A malformed body throws here, before any listener is stored, so the exception reaches
        // the caller of send.
        val mossRequest = DmSegMobileReq.parseFrom(body)
        val mossCallback = object : MossResponseHandler<DmSegMobileReply> {
            override fun onNext(resp: DmSegMobileReply?) {
                // Only onNext or onError delivers a result, and whichever runs first removes the
                // entry.
                mossCallbacks.remove(this)?.let { callback ->
                    val body = resp?.toByteArray() ?: ByteArray(0)
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.onPluginEvent(MossResponse(HttpURLConnection.HTTP_OK, HashMap(), body))
                    }
                }
            }

            // Completion carries no data, since the reply was already delivered in onNext.
            override fun onCompleted() {}

            override fun onError(cause: MossException?) {
                mossCallbacks.remove(this)?.let { callback ->
                    val exception = cause ?: Exception("Unknown Moss Exception")
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.onError(-1, exception)
                    }
                }
            }
        }
        callback?.let { mossCallbacks[mossCallback] = it }
        // The call times out after 10 seconds and then arrives through onError.
        val moss = DMMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443,
                CallOptions().withTimeout(10L, TimeUnit.SECONDS))
        moss.dmSegMobile(mossRequest, mossCallback)
    }

    fun clearCallbacks() {
        httpCallbacks.clear()
        mossCallbacks.clear()
    }

    fun send(method: String, body: ByteArray, callback: PluginErrorListener?) {
        // With Moss enabled, only the DmSegMobile method goes through Moss. Every other method,
        // and every method when it is disabled, goes over HTTP.
        if (mossEnabled) {
            when (method) {
                "bilibili.tv.interface.v1.DM/DmSegMobile" -> sendMoss(body, callback)
                else -> sendHttp(method, body, callback)
            }
        } else {
            sendHttp(method, body, callback)
        }
    }

    companion object {
        private const val CHRONOS_GRPC_MOSS = "chronos_moss_grpc"
    }
}
