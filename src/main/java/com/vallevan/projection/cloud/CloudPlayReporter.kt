package com.vallevan.projection.cloud

import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.android.log.BLog

/**
 * 投屏起播结果上报：首帧到达时报 1，同一会话里没等到首帧就被替换的投屏报 5（带错误码）。
 */
object CloudPlayReporter {

    /**
     * @param startTime 收到投屏的时间，耗时从这里算起（负值记 0）
     * @param castKey 投屏业务会话
     * @param sessionId 投屏会话 id
     * @param status 1 起播成功，5 失败
     * @param position 起播位置
     * @param errorCode 失败原因，成功为 0
     * @param cloudId 云投消息 id（DLNA 为 0）
     * @param isRealDLNA 1 为 DLNA 投屏，0 为云投
     */
    fun reportPlay(
        startTime: Long,
        castKey: String,
        sessionId: String,
        status: Int,
        position: Long,
        errorCode: Int,
        cloudId: Long,
        isRealDLNA: Int
    ) {
        val cost = (System.currentTimeMillis() - startTime).coerceAtLeast(0L)
        BLog.i("CloudPlayReporter", "report play status=$status, key=$castKey, session=$sessionId, cost=$cost")
        Neurons.trackT(false, "projection.play.status", mutableMapOf(
            "cast_key" to castKey,
            "sessionId" to sessionId,
            "status" to status.toString(),
            "position" to position.toString(),
            "error_code" to errorCode.toString(),
            "cloud_id" to cloudId.toString(),
            "is_dlna" to isRealDLNA.toString(),
            "cost" to cost.toString()
        ), 1)
    }
}
