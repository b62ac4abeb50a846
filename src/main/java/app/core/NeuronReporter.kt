package app.core

import android.os.SystemClock
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.report.NeuronReportHelper

object NeuronReporter {

    /**
     * Maps scenes 1, 2, 3, 4 to "1", "4", "2", "3". Any other scene sends an empty string.
     */
    private fun qrcodeSceneCode(scene: Int): String {
        return when(scene){
            1 -> "1"
            2 -> "4"
            3 -> "2"
            4 -> "3"

            else -> ""
        }
    }

    /**
     * Returns "1" when logged out, "2" when logged in but not bound, and "3" when logged in and
     * bound.
     */
    private fun getAccountState(): String {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if(!account.isLogin()) return "1"
        return when(TvAssistantBootstrap.isBound()){
            true -> "3"
            else -> "2"
        }
    }

    /**
     * 绑定状态变更埋点
     * @param state 绑定状态
     * @param source 来源
     * @param traceId 全链路追踪标记
     * @param holdDuration 持续时间(ms)
     * @param reason 原因，为空时不上报
     */
    fun reportBindState(state: String, source: Int, traceId: String?, holdDuration: Long, reason: String?){
        val params = HashMap<String, String>(5).apply {
            put("state", state)
            put("source", source.toString())
            // A null trace id is sent as an empty string.
            put("session_id", traceId ?: "")
            put("dwell_ms", holdDuration.toString())
            // return@apply only leaves the map builder. The event is still tracked, just without
            // "reason".
            if(reason.isNullOrEmpty()) return@apply
            put("reason", reason)
        }
        Neurons.trackT(false, "ott-platform.assistant.bind.state", params)
    }

    /**
     * 二维码曝光埋点
     * @param scene 二维码场景
     * @param traceId 全链路追踪标记
     */
    fun reportQrcodeExposure(scene: Int, traceId: String?){
        val params = HashMap<String, String>(3).apply {
            put("qrcode_scene", qrcodeSceneCode(scene))
            put("user_state", getAccountState())
            put("tv_assistant_trace_id", traceId ?: "")
        }
        NeuronReportHelper.reportExposure("ott-platform.tv-assistant.bind-qrcode.0.show", params)
    }

    /**
     * 指令接收耗时埋点
     * @param stage 处理阶段
     * @param cmd 指令类型
     * @param traceId 全链路追踪标记
     * @param requestId 请求唯一ID
     * @param receiveTime 收到消息时的 elapsedRealtime
     * @param result 处理结果，仅 handled 阶段上报
     * @param errReason 错误原因
     */
    fun reportCmdReceived(stage: String, cmd: String?, traceId: String?, requestId: String?, receiveTime: Long = 0, result: Int = 0, errReason: String? = null){
        val params = HashMap<String, String>(8).apply {
            put("stage", stage)
            put("cmd", cmd ?: "")
            put("session_id", traceId ?: "")
            put("request_id", requestId ?: "")
            // receiveTime must come from elapsedRealtime. For example, received at 1000 with now
            // at 1250 gives cost_ms 250. The cost is skipped for the moss_recv stage or when
            // receiveTime is 0.
            if(stage != "moss_recv" && receiveTime > 0){
                put("cost_ms", (SystemClock.elapsedRealtime() - receiveTime).toString())
            }
            // result and err_reason are sent only for the handled stage. An empty errReason is
            // left out.
            if(stage == "handled"){
                put("result", result.toString())
                if(!errReason.isNullOrEmpty()) put("err_reason", errReason)
            }
        }
        Neurons.trackT(false, "ott-platform.assistant.cmd.recv", params)
    }

    /**
     * 指令发送上报（HTTP）
     * @param cmd 指令类型
     * @param traceId 全链路追踪标记
     * @param requestId 请求唯一ID
     * @param trigger 触发方式
     * @param result 请求结果
     * @param httpCode HTTP状态码
     * @param bizCode API响应code
     * @param duration 请求耗时（ms）
     */
    fun reportCmdSent(cmd: String?, traceId: String?, requestId: String?, trigger: String, result: Int, httpCode: Int, bizCode: Int, duration: Long){
        // PROGRESS commands are sampled. Math.random() is in [0,1), so about 10% are reported.
        if(cmd == "PROGRESS" && Math.random() > 0.1) return
        val params = HashMap<String, String>(8).apply {
            put("cmd", cmd ?: "")
            put("session_id", traceId ?: "")
            put("request_id", requestId ?: "")
            put("trigger", trigger)
            put("result", result.toString())
            put("http_code", httpCode.toString())
            put("biz_code", bizCode.toString())
            put("cost_ms", duration.toString())
        }
        Neurons.trackT(false, "ott-platform.assistant.cmd.send", params)
    }
}
