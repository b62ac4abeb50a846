/*
 * Handles a projection launch by reading a DLNA URL from the "projection" bundle and then either
 * forwarding it or answering an NVA link request. A destination query parameter is decoded and
 * reopened as a URI intent. Otherwise an encrypted _nva_ext_ parameter is decrypted into link
 * content. When a local link address and a callback URL are both present, a request carrying the
 * address, source, buvid and code is encrypted and sent to that callback. sendLinkReply retries
 * through retryCount and, on success, routes to the main page.
 */
package com.vallevan.projection.entry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.core.AesCipher
import app.core.ProjectionReporter
import app.core.R
import app.core.getQueryParam
import com.alibaba.fastjson.JSON
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.nirvana.dmr.MediaRendererFacade
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.lib.tribe.core.internal.Hooks
import com.google.gson.Gson
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.projection.dlna.DLNAProjectionHandler
import com.vallevan.projection.dlna.DlnaProjectionUrlParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog
import java.io.IOException
import java.net.URLDecoder

class ProjectionEntryActivity : BaseActivity() {

    private val logTag = "ProjectionEntry"

    /**
     * Retry budget for sendLinkReply. Starting at 1, it allows one retry, so at most two requests
     * are sent; a success resets it to 1.
     */
    var retryCount = 1

    override fun attachBaseContext(newBase: Context?) {
        val hookAttachContext = Hooks.hookAttachContext(this, newBase)
        super.attachBaseContext(hookAttachContext)
    }

    override fun getContentLayoutId() = R.layout.activity_projection_entry

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Without the bundle or the URL, the method returns without finishing the activity.
        val bundle = intent.getBundleExtra("projection") ?: return
        val url = bundle.getString("dlna_url") ?: return
        bundle.getString("dlna_meta")
        val from = bundle.getString("from") ?: "unknown"
        // Destination takes precedence over _nva_ext_; when it is present, the link path never
        // runs.
        val destinationUrl = url.getQueryParam("destination")

        if (!TextUtils.isEmpty(destinationUrl)) {
            // 投屏url为destination的情况
            val realUrl = URLDecoder.decode(destinationUrl, "UTF-8")
            BLog.d(logTag, "destination url: $realUrl")

            // The decoded URI goes to whichever activity handles this action, and then this one
            // finishes.
            val intent = Intent("com.galrator.tv.yst.uri")
            intent.data = Uri.parse(realUrl)
            startActivity(intent)
            finish()
            return
        }

        val nvaContent = try {
            val nvaExt = url.getQueryParam("_nva_ext_")
            if (nvaExt != null) {
                // First tries Gson on the decrypted text. If that throws, it decrypts again and
                // uses the project's own parser. A failure in that fallback reaches the outer
                // catch, which finishes the activity.
                val content = kotlin.runCatching {
                    val aes = AesCipher.instance.decrypt(nvaExt)
                    Gson().fromJson<DLNAProjectionHandler.NvaExtContent>(aes, DLNAProjectionHandler.NvaExtContent::class.java)
                }.getOrElse {
                    val aes = AesCipher.instance.decrypt(nvaExt)
                    DlnaProjectionUrlParser.parseNvaExtContent(aes)
                }
                BLog.i(logTag, "start from other sdk, _nva_ext_ = [$content]")
                content
            } else {
                // 外部端开的dlna
                ProjectionReporter.trackNvaLink(
                    "5",
                    "3"
                )
                // With no content, only the finish() at the end runs.
                null
            }
        } catch (ex: Exception) {
            BLog.w("_nva_ext_ decrypt fail !")
            finish()
            return
        }

        if (nvaContent != null) {
            // Without a local link address no reply can be built, so the failure is reported and
            // the activity ends.
            val linkAddress = MediaRendererFacade.getLinkAddress("")
            if (linkAddress.isNullOrEmpty()) {
                BLog.w("DLNAProjectionHandler", "mLinkAddress is null, can't establish link")
                ProjectionReporter.trackNvaLink(
                    "5",
                    "5"
                )
                finish()
                return
            }

            val nvaLink = nvaContent.nvaLink
            if (nvaLink != null) {
                val callbackUrl = nvaLink.callbackUrl
                if (callbackUrl != null) {
                    try {
                        // A missing code becomes empty text, and that same value goes into both
                        // the request and the tracking events.
                        val code = nvaContent.nvaLink?.code ?: ""
                        val buvid = BuvidHelper.getInstance().buvid
                        val nvaLinkReq = DLNAProjectionHandler.NvaLinkReq(linkAddress, from, buvid, code)
                        val jsonStr = try {
                            JSON.toJSONString(nvaLinkReq)
                        } catch (e: Exception) {
                            BLog.e(
                                "toJson",
                                "${DLNAProjectionHandler.NvaLinkReq::class.java.canonicalName} json parse error",
                                e
                            )
                            ""
                        }
                        // The encrypted request text is appended as the link_reply parameter to
                        // the callback URL exactly as it is.
                        val encryptStr = AesCipher.instance.encrypt(jsonStr)

                        sendLinkReply("$callbackUrl?link_reply=$encryptStr", code, from)
                    } catch (ex: Exception) {
                        // Any failure while building or queuing the request is logged, and the
                        // activity still finishes below.
                        BLog.w("DLNAProjectionHandler", "", ex)
                    }
                }
            }
        }
        // Runs right after the request is queued; the OkHttp callbacks run later on its own
        // threads.
        finish()
    }

    private fun sendLinkReply(url: String, code: String, from: String) {
        // With retryCount at 1, the first call sends. A failure makes it 0 and sends again, and a
        // second failure makes it -1, so this guard stops.
        if (retryCount < 0) return
        
        OkHttpClientWrapper.get().newCall(Request.Builder().url(url).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    BLog.w("DLNAProjectionHandler", "nva link callback fail", e)
                    ProjectionReporter.trackNvaLink(
                        "5", "6", code = code, from = from
                    )

                    retryCount--
                    sendLinkReply(url, code, from)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx answer is closed and passed to onFailure, so it uses the same
                    // retry budget as a network error.
                    if (!response.isSuccessful) {
                        response.close()
                        onFailure(call, IOException("nva link callback fail, code = ${response.code()}"))
                        return
                    }
                    ProjectionReporter.trackNvaLink(
                        "5",
                        "1", code = code, from = from
                    )
                    // Only a successful callback opens the main page, with this activity as the
                    // context.
                    BLRouter.routeTo("yst://com.galrator.tv.yst/main".toRouteRequest(), this@ProjectionEntryActivity)
                    retryCount = 1
                    response.close()
                }
            })
    }

}
