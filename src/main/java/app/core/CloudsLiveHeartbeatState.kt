/*
 * Tracks live-room heartbeat state: when the next heartbeat is due, how many responses have been
 * recorded, and the tokens and algorithm list from the latest response. markRequestStarted clears
 * expireTime while a request is in flight, and updateFromHeartbeat records the result and sets the
 * next deadline. reset returns everything to its initial state. generateSign builds a fixed-order
 * JSON string from request params and feeds it through the algorithms named in urcs, so it returns
 * "" until a response has supplied a non-empty urcs.
 */
package app.core

import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.api.play.HeartbeatResp
import tv.danmaku.android.log.BLog

class CloudsLiveHeartbeatState {

    private var lastUpdateTime: Long = 0
    /**
     * Null from markRequestStarted until updateFromHeartbeat runs, and 0 after reset.
     */
    var expireTime: Long? = 0
        private set
    var retryCount: Int = 0
        private set
    var edno: String? = null
        private set
    var reye: String? = null
        private set
    private var urcs: List<Int>? = null

    val urcsString: String
        get() = urcs?.joinToString(",") ?: ""


    private fun unescapeJson(json: String): String {
        return json
            .replace("\\u003c", "<")
            .replace("\\u003e", ">")
            .replace("\\u0026", "&")
    }

    /**
     * 生成签名
     */
    fun generateSign(params: Map<String, String>): String {
        // A retryCount of 0 means no heartbeat has been recorded since reset, so there is nothing
        // to sign with.
        if (retryCount == 0 || urcs.isNullOrEmpty()) {
            return ""
        }

        // 使用保持插入顺序的 Map 确保字段顺序
        val jsonData = JSONObject(LinkedHashMap<String, Any>())
        // A missing or unparseable param becomes 0 or "", so the JSON always has all seven keys in
        // this order.
        jsonData.put("auty", params["auty"]?.toIntOrNull() ?: 0)
        jsonData.put("daqs", params["daqs"]?.toLongOrNull() ?: 0L)
        jsonData.put("edno", params["edno"] ?: "")
        jsonData.put("play_url", params["play_url"] ?: "")
        jsonData.put("room_id", params["room_id"]?.toLongOrNull() ?: 0L)
        jsonData.put("tils", params["tils"]?.toLongOrNull() ?: 0L)
        jsonData.put("udse", params["udse"]?.toIntOrNull() ?: 0)

        var signe = jsonData.toString()

        // 还原被转义的特殊字符
        signe = unescapeJson(signe)

        BLog.i("CloudsLiveHeartsService", "generateSign: signe urcs:$urcs")
        BLog.i("CloudsLiveHeartsService", "generateSign: sign before jsonData:$signe")

        // 执行签名算法序列
        var signInput = signe
        // Each code transforms the previous output, so urcs [2, 0] runs algorithm2 on the JSON and
        // then algorithm0 on that result; an unknown code gives "" and ends signing.
        for (urc in urcs!!) {
            signInput = applySignAlgorithm(signInput.toByteArray(), urc)
            if (signInput.isEmpty()) return ""
        }

        BLog.i("CloudsLiveHeartsService", "generateSign: sign after jsonData:$signInput")
        return signInput
    }

    /**
     * 签名算法执行器
     */
    private fun applySignAlgorithm(input: ByteArray, algorithmType: Int): String {
        // A new SignAlgorithms is built on every call, so no state carries over between steps.
        val algorithms = SignAlgorithms()
        return when (algorithmType) {
            0 -> algorithms.algorithm0(String(input))!!
            1 -> algorithms.algorithm1(String(input))!!
            2 -> algorithms.algorithm2(String(input))!!
            else -> ""
        }
    }

    /**
     * 重置状态
     */
    fun reset() {
        expireTime = 0
        // Sets lastUpdateTime to the 0 just assigned to expireTime.
        lastUpdateTime = expireTime!!
        retryCount = 0
        edno = null
        reye = null
        urcs = null
    }

    /**
     * 更新状态
     */
    fun updateFromHeartbeat(data: HeartbeatResp?) {
        // Counts every call, including calls with a null response.
        retryCount++
        var expire = 15 // 默认 15 秒

        if (data != null) {
            // The server value is used only when it is at least 15, so ufhud 5 gives 15 s and
            // ufhud 30 gives 30 s; a null response on the first call gives 60 s.
            expire = maxOf(data.ufhud, 15)
        } else if (retryCount == 1) {
            expire = 60
        }

        expireTime = System.currentTimeMillis() + expire * 1000
        // A null response clears edno, reye and urcs, so the next generateSign returns "".
        edno = data?.edno
        reye = data?.reye
        urcs = data?.urcs
    }

    /**
     * 标记开始更新
     */
    fun markRequestStarted() {
        lastUpdateTime = System.currentTimeMillis()
        expireTime = null
    }

    companion object {
    }
}
