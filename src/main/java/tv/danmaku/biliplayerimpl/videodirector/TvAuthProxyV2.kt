/*
 * Authorizes playback of the current video through the SNMOTT SDK "pauth" request when the ab flag
 * "yst.auth_snm_v2" is true; otherwise it defers to the parent TvAuthProxy. dispatchAuth reads the
 * current playable params. The three projection sources succeed at once, "live" takes the live
 * path, and every other source goes to UGC or PGC depending on whether seasonId is empty. Each
 * start method runs the matching companion check on a background task. That check builds a content
 * object with the inherited builders, turns it into JSON with buildCheckJson, where MAC and login
 * name are encrypted, and sends it with a callback. The callbacks pull a code out of the response
 * and pass it, with a map of ids, to postReport, which runs the inherited reportAuthResult on the
 * main thread.
 */
package tv.danmaku.biliplayerimpl.videodirector

import bolts.Task
import cn.gd.snmottclient.SNMOTTClient
import cn.gd.snmottclient.util.SNMOTTSDKCallBack
import com.bilibili.base.MainThread
import com.bilibili.base.util.Encrypt
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import java.net.URLEncoder
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.tv.ITvAuthCallback
import tv.danmaku.biliplayerv2.tv.ITvAuthResolve

/**
 *
 * The ab config "yst.auth_snm_v2" switches between this version and the old one.
 *
 */
class TvAuthProxyV2(real: ITvAuthResolve, playerContainer: PlayerContainer, callback: ITvAuthCallback) :
    TvAuthProxy(real, playerContainer, callback) {
    companion object {
        /**
         * The try covers both building the content and sending it. On any exception it only logs,
         * so no callback fires and no report is posted for this item.
         */
        private fun checkPgc(
            proxy: TvAuthProxyV2,
            epId: String,
            seasonId: String,
            integer: Int?,
            item: CurrentVideoPointer
        ) {
            try {
                proxy.apply {
                    // The literal "0" is passed as the third argument. The same value is used for
                    // UGC, and buildSpecialCheckContent has no such argument.
                    val contents = buildPgcCheckContent(
                        epId, seasonId,
                        "0", integer, item
                    )
                    val content = buildCheckJson(contents)
                    SNMOTTClient.getInstance().getData(
                        "pauth", content,
                        PgcAuthCallback(epId, seasonId, proxy, item)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("TvAuthProxyV2", "checkPgc, exception: ${e.message}")
            }
        }

        /**
         * Unlike checkPgc and checkLive, only the getData call is guarded here. An exception while
         * building the content or JSON is not logged here; it leaves this method into the
         * background task that called it.
         */
        private fun checkUgc(
            proxy: TvAuthProxyV2,
            cid: String,
            avid: String,
            integer: Int?,
            item: CurrentVideoPointer
        ) {
            proxy.apply {
                val contents = buildUgcCheckContent(
                    cid, avid, "0",
                    integer, item
                )
                val content = buildCheckJson(contents)
                try {
                    SNMOTTClient.getInstance().getData(
                        "pauth", content,
                        UgcAuthCallback(cid, avid, proxy, item)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLog.e("TvAuthProxyV2", "checkUgc, exception: ${e.message}")
                }
            }
        }

        /**
         * Live content is built only from the room id, fee type and pointer, with no content id
         * pair. Failures in building or sending are logged and produce no report.
         */
        private fun checkLive(
            proxy: TvAuthProxyV2,
            roomId: String,
            integer: Int?,
            item: CurrentVideoPointer
        ) {
            proxy.apply {
                try {
                    val contents = buildSpecialCheckContent(roomId, integer, item)
                    val content = buildCheckJson(contents)
                    SNMOTTClient.getInstance().getData(
                        "pauth", content,
                        LiveAuthCallback(roomId, proxy, item)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLog.e("TvAuthProxyV2", "checkLive, exception: ${e.message}")
                }
            }
        }
    }

    /**
     * Keeps the room id and the pointer captured when auth started, so the report refers to the
     * item that was authorized.
     */
    class LiveAuthCallback(
        private val roomId: String,
        private val proxy: TvAuthProxyV2,
        private val item: CurrentVideoPointer
    ) : SNMOTTSDKCallBack {

        override fun onFailure(s: String?) {
            BLog.w("TvAuthProxyV2", "Live 鉴权请求错误: $s, roomId: $roomId")
            // Live reports use videoType "2", the same value as PGC. UGC reports use "1".
            val map = mutableMapOf(
                "videoType" to "2",
                "roomId" to roomId.toString()
            )
            // On failure the code is read from the "code" key. For example, a body of
            // {"code":"403"} gives "403". A null or empty body, a body that is not JSON, or one
            // with no "code" key gives "". A missing key makes getString throw, and that exception
            // is caught here.
            val s0 = if ((!s.isNullOrEmpty())) {
                try {
                    JSONObject(s).getString("code")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""
            proxy.postReport(s0, map, item)
        }

        /**
         * On success the code is read from "returncode" instead of "code". Every other step
         * matches onFailure, so both outcomes end in one postReport call.
         */
        override fun onSuccess(s: String?) {
            BLog.w("TvAuthProxyV2", "Live 鉴权请求成功: $s, roomId: $roomId")
            val map = mutableMapOf(
                "videoType" to "2",
                "roomId" to roomId.toString()
            )
            val s0 = if ((!s.isNullOrEmpty())) {
                try {
                    JSONObject(s).getString("returncode")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""
            proxy.postReport(s0, map, item)
        }
    }

    /**
     * Carries both epId and seasonId so the PGC report map can include the two ids that
     * dispatchAuth chose.
     */
    class PgcAuthCallback(
        private val epId: String,
        private val seasonId: String,
        private val proxy: TvAuthProxyV2,
        private val item: CurrentVideoPointer
    ) : SNMOTTSDKCallBack {

        override fun onFailure(s: String?) {
            BLog.w("TvAuthProxyV2", "PGC 鉴权请求错误: $s, epId: $epId")
            val map = mutableMapOf(
                "videoType" to "2",
                "epId" to epId.toString(),
                "seasonId" to seasonId.toString()
            )
            val s0 = if ((!s.isNullOrEmpty())) {
                try {
                    JSONObject(s).getString("code")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""
            proxy.postReport(s0, map, item)
        }

        override fun onSuccess(s: String?) {
            BLog.w("TvAuthProxyV2", "PGC 鉴权请求成功: $s, epId: $epId")
            val map = mutableMapOf(
                "videoType" to "2",
                "epId" to epId.toString(),
                "seasonId" to seasonId.toString()
            )
            val s0 = if ((!s.isNullOrEmpty())) {
                try {
                    JSONObject(s).getString("returncode")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""
            proxy.postReport(s0, map, item)
        }
    }

    /**
     * Reports UGC results under videoType "1" with the cid and avid pair.
     */
    class UgcAuthCallback(
        private val cid: String,
        private val avid: String,
        private val proxy: TvAuthProxyV2,
        private val item: CurrentVideoPointer
    ) : SNMOTTSDKCallBack {
        override fun onFailure(s: String?) {
            BLog.w("TvAuthProxyV2", "UGC 鉴权请求错误: $s, cid: $cid")
            val map = mutableMapOf(
                "videoType" to "1",
                "cid" to cid.toString(),
                "avid" to  avid.toString()
            )
            // Same parsing rule as the other callbacks: a missing, malformed or keyless failure
            // body reports "".
            val s0 = if (!s.isNullOrEmpty()) {
                try {
                    JSONObject(s).getString("code")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""

            proxy.postReport(s0, map, item)
        }

        override fun onSuccess(s: String?) {
            BLog.w("TvAuthProxyV2", "UGC 鉴权请求成功: $s, cid: $cid")
            val map = mutableMapOf(
                "videoType" to "1",
                "cid" to cid.toString(),
                "avid" to  avid.toString()
            )
            // Success bodies are read through "returncode". For example, {"returncode":"0"}
            // reports "0".
            val s0 = if (!s.isNullOrEmpty()) {
                try {
                    JSONObject(s).getString("returncode")
                } catch (e: Exception) {
                    BLog.w("TvAuthProxyV2", "response 解析报错")
                    e.printStackTrace()
                    ""
                }
            } else ""
            proxy.postReport(s0, map, item)
        }
    }

    /**
     * The flag is compared with == true, so a missing value or one that is not Boolean falls back
     * to the parent implementation.
     */
    override fun tvAuth(item: CurrentVideoPointer) {
        if (ConfigManager.ab().get("yst.auth_snm_v2") == true) {
            dispatchAuth(item)
        } else {
            super.tvAuth(item)
        }
    }

    private fun dispatchAuth(pointer: CurrentVideoPointer) {
        // Without current playable params it returns early: no request is sent and callback is not
        // invoked.
        val properties = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 ?: return
        // For the projection sources, callback.onSuccess runs directly and no SNMOTT request is
        // made. Only "live" needs its own branch; every other source goes on to the UGC/PGC choice
        // below.
        when (properties.from) {
            "mirror_projection" -> {
                callback.onSuccess()
                return
            }

            "dlna_projection" -> {
                callback.onSuccess()
                return
            }

            "cloud_projection" -> {
                callback.onSuccess()
                return
            }

            "live" -> {
                val roomId = properties.roomId.toString()
                val feeType = properties.feeType
                startLiveAuth(roomId, feeType, pointer)
                return
            }
        }

        //非直播的，有SeasonId是PGC
        if (properties.seasonId.isNullOrEmpty()) {
            // An empty or null seasonId routes to UGC with cid and avid. Any non-empty seasonId
            // routes to PGC with epId and seasonId.
            startUgcAuth(
                properties.cid.toString(),
                properties.avid.toString(),
                properties.feeType, pointer
            )
        } else {
            startPgcAuth(
                properties.epId.toString(),
                properties.seasonId.toString(),
                properties.feeType, pointer
            )
        }
    }

    /**
     * Returns as soon as the task is queued. The result arrives later through UgcAuthCallback and
     * postReport.
     */
    private fun startUgcAuth(cid: String, avid: String, integer: Int?, pointer: CurrentVideoPointer) {
        BLog.i("TvAuthProxyV2", "ugc auth start")
        // The returned Task is ignored, so the outcome is seen only through the SDK callback.
        Task.callInBackground { checkUgc(this@TvAuthProxyV2, cid, avid, integer, pointer) }
    }

    private fun startLiveAuth(roomId: String, integer: Int?, pointer: CurrentVideoPointer) {
        BLog.i("TvAuthProxyV2", "live auth start")
        Task.callInBackground { checkLive(this@TvAuthProxyV2, roomId, integer, pointer) }
    }

    private fun startPgcAuth(epId: String, seasonId: String, integer: Int?, pointer: CurrentVideoPointer) {
        BLog.i("TvAuthProxyV2", "pgc auth start")
        Task.callInBackground { checkPgc(this@TvAuthProxyV2, epId, seasonId, integer, pointer) }
    }

    /**
     * Empty input returns "" without touching the cipher. An encryption exception or a null cipher
     * text also gives "", so callers always get a non-null string.
     */
    private fun encryptParam(param: String): String {
        if (param.isEmpty())
            return ""

        var encrypted = ""
        try {
            // The key is read from config on each call, with a fixed fallback when the entry is
            // absent.
            val encodedKey = ConfigManager.config().get("yst.snm_aes_key") ?: "SNM_AES_KEY_PLACEHOLDER"
            val cipherText: String? = Encrypt.encrypt256(encodedKey, param)
            // The cipher text is URL-encoded as UTF-8 before it goes into the JSON. For example,
            // "a+b/=" becomes "a%2Bb%2F%3D".
            encrypted = cipherText?.let { URLEncoder.encode(it, "UTF-8") } ?: ""
        } catch (e: Exception) {
            BLog.w("TvAuthProxyV2", "encrypt() exception: ${e.message}")
        }

        return encrypted
    }

    /**
     * The "mac" field uses the wired MAC when it is non-empty and the Wi-Fi MAC otherwise. For
     * example, with no wired MAC and Wi-Fi "aa", both mac and wifimac hold the encryption of "aa".
     */
    private fun buildCheckJson(content: PlayerCheckContent): String {
        val wifiMacAddr = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp()) ?: ""
        val macAddr = HwIdHelper.getWireMacAddr()
        val mac = if (macAddr.isNullOrEmpty()) wifiMacAddr else macAddr

        // "cp" is always "bili" and "clientip" is always empty. A null loginname becomes "", which
        // encryptParam returns as "". The other fields are copied from content unchanged.
        val jsonBody = JSONObject()
            .put("source", content.source)
            .put("cp", "bili")
            .put("mac", encryptParam(mac))
            .put("wifimac", encryptParam(wifiMacAddr))
            .put("clientip", "")
            .put("guid", content.guid)
            .put("snmaccount", content.snmaccount)
            .put("loginname", encryptParam(content.loginname ?: ""))
            .put("logintype", content.logintype)
            .put("vid", content.vid)
            .put("cid", content.cid)
            .put("pid", content.pid)
            .put("videotype", content.videotype)
            .put("feetype", content.feetype)
            .put("authresult", content.authresult)
            .put("playtype", content.playtype)
            .put("qua", content.qua)

        return jsonBody.toString()
    }

    /**
     * Switches to the main thread so reportAuthResult runs there whatever thread the SDK callback
     * arrived on.
     */
    private fun postReport(taskResult: String, reportMap: MutableMap<String, String>, pointer: CurrentVideoPointer) {
        MainThread.runOnMainThread { reportAuthResult(taskResult, reportMap, pointer) }
    }
}
