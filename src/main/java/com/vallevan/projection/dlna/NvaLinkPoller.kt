/*
 * Polls the player service for an NVA link address for the URL's host, re-posting itself each
 * second until one appears or the retries run out. It then serializes and encodes a link request
 * built from the params and buvid into a link_reply query parameter, and asks the handler to
 * establish the link.
 */
package com.vallevan.projection.dlna

import android.net.Uri
import app.core.LinkReplyEncoder
import com.alibaba.fastjson.JSON
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerService
import com.vallevan.projection.ProjectionReporter
import tv.danmaku.android.log.BLog

internal class NvaLinkPoller(
    private val service: IProjectionPlayerService,
    private val url: String,
    private var retryCount: Int,
    private val handler: DLNAProjectionHandler,
    private val params: DLNAProjectionParams
) : Runnable {

    override fun run() {
        val host = Uri.parse(url).host ?: ""

        val linkAddress = service.getNvaLinkAddress(host)

        // The postfix decrement checks the old count: starting at 2, two delayed retries run, then
        // the third empty result reports failure.
        if (linkAddress.isNullOrEmpty()) {
            // 重试机制
            if (retryCount-- > 0) {
                handler.compatMainHandler.postDelayed(this, 1000L)
            } else {
                BLog.w("DLNAProjectionHandler", "mLinkAddress is null, can't establish link")
                ProjectionReporter.report("5", "5")
            }
            return
        }

        // Exceptions here are only logged, so nothing escapes the posted runnable.
        try {
            val code = params.nvaLinkCode ?: ""
            val from = params.sourceFrom
            val buvid = BuvidHelper.getInstance().buvid
            val req = DLNAProjectionHandler.NvaLinkReq(linkAddress, from, buvid, code)
            // If serialization fails, an empty string is still encoded and passed on to establish
            // the link.
            val json = try {
                JSON.toJSONString(req)
            } catch (e: Exception) {
                BLog.e("toJson", DLNAProjectionHandler.NvaLinkReq::class.java.canonicalName + " json parse error", e)
                ""
            }

            val encoded = LinkReplyEncoder.encode(json)
            val realUrl = "$url?link_reply=$encoded"
            handler.establishLink(realUrl, code, params.sourceFrom ?: "")
        } catch (e: Exception) {
            BLog.w("DLNAProjectionHandler", "", e)
        }
    }
}
