/*
 * Runnable that looks up the link address for the url's host from the player service, reposting
 * itself once per second on the handler's main Handler while retryTime lasts. Once an address
 * exists it builds a link request, encrypts its JSON and sends it as the link_reply query
 * parameter through the handler's callback request sender, which then tracks the result with the
 * nvaCode and source.
 */
package com.vallevan.projection.dlna

import android.net.Uri
import app.core.AesCipher
import app.core.ProjectionReporter
import com.alibaba.fastjson.JSON
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerService
import tv.danmaku.android.log.BLog

class NvaLinkRequestTask(
    private val mBiliPlayer: IProjectionPlayerService,
    private val url: String,
    private var retryTime: Int,
    private val handler: DLNAProjectionHandler,
    private val projectionParcel: DLNAProjectionParams
) : Runnable {
    override fun run() {
        val host = Uri.parse(url).host ?: ""

        val mLinkAddress = mBiliPlayer.getNvaLinkAddress(host)
        if (mLinkAddress.isNullOrEmpty()) {
            // Post-decrement: with retryTime 2 the checks see 2 and 1 and repost, then 0 ends it,
            // so three lookups run in all before the failure is logged and reported.
            if (retryTime-- > 0) {
                DLNAProjectionHandler.getMainHandler(handler).postDelayed(this, 1_000L)
            } else {
                BLog.w("DLNAProjectionHandler", "mLinkAddress is null, can't establish link")
                ProjectionReporter.trackNvaLink("5", "5")
            }
            return
        }
        try {
            // A null nvaCode becomes an empty string both in the request body and in the callback
            // tracking.
            val nvaCode = projectionParcel.nvaCode ?: ""
            val sourceFrom = projectionParcel.sourceFrom
            val req = DLNAProjectionHandler.NvaLinkReq(mLinkAddress, sourceFrom, BuvidHelper.getInstance().buvid, nvaCode)
            val json = try {
                JSON.toJSONString(req)
            } catch (e: Exception) {
                BLog.e("toJson", DLNAProjectionHandler.NvaLinkReq::class.java.canonicalName + " json parse error", e)
                ""
            }
            val mCallbackReply =
                AesCipher.encrypt(json)

            val mCallbackUrl = url + "?link_reply=" + mCallbackReply
            DLNAProjectionHandler.sendCallbackRequestFor(handler,
                mCallbackUrl, nvaCode, projectionParcel.sourceFrom ?: "")
        } catch (e: Exception) {
            BLog.w("DLNAProjectionHandler", "", e)
        }
    }
}
