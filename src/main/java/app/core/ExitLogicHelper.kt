/*
 * Calls the cross-share exit APIs for whatever is playing in a player container and keeps an
 * in-memory record of the answers. reportExit and queryExitLogic both read avid, epId and a
 * ugc/pgc type from the current playable params and enqueue a request. Both callbacks pass the
 * response to handleExitResponse, which records the result under a key built from card fields, aid
 * and epId. The query path also hands the activated flag back to its caller.
 */
package app.core

import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.vallevan.lib.util.orFalse
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import kotlin.math.abs

object ExitLogicHelper {

    /**
     * Values are the response's server_time for activated results, or -1 when not activated.
     */
    private val recordedExits = mutableMapOf<String, Long>()
    private const val TAG = "ExitLogicHelper"

    /**
     * 检查本地时间是否可信
     */
    private fun isWithinServerTimeDiff(serverTime: Long, localTime: Long): Boolean {
        // The threshold comes from config as a string; a missing or non-numeric value falls back
        // to 30. Example: server 1000 and local 1025 differ by 25, so the check passes.
        val threshold = ConfigManager.config().get("yst.cross_share_exit_local_server_diff") as String?
        return (abs(serverTime - localTime) <= (threshold?.toIntOrNull() ?: 30))
    }

    /**
     * 请求Api，手动操作exitLogic，记录一下结果
     */
    class ManualExitCallback(
        val container: PlayerContainer?,
        val aid: Long?,
        val epId: Long?
    ) : BiliApiDataCallback<JSONObject>() {
        override fun onDataSuccess(data: JSONObject?) {
            handleExitResponse(data, container, aid, epId, "exit")
        }

        override fun onError(t: Throwable?) {
            BLog.e(TAG, "manuallyExitLogic fail, t=$t")
        }
    }

    /**
     * 请求Api，查询exitLogic状态
     */
    class ExitQueryCallback(
        val callback: (Boolean) -> Unit,
        val container: PlayerContainer?,
        val aid: Long?,
        val epId: Long?
    ) : BiliApiDataCallback<JSONObject>() {
        override fun onDataSuccess(data: JSONObject?) {
            ExitLogicHelper.handleExitResponse(data, container, aid, epId, "query")
            try {
                // A missing activated field counts as false. Exceptions thrown by the caller's
                // lambda are caught here, so they do not escape the network callback.
                callback(data?.getBoolean("activated").orFalse())
            } catch (e: Throwable) {
                // 回调中的异常直接忽略
            }
        }

        override fun onError(t: Throwable?) {
            // On a network error handleExitResponse is not called, so the recorded map is left as
            // it was.
            BLog.e(TAG, "queryExitLogicInfo fail, t=$t")
            // error 的情况当做有活动
            callback(true)
        }
    }

    private fun handleExitResponse(
        data: JSONObject?,
        container: PlayerContainer?,
        aid: Long?,
        epId: Long?,
        from: String?
    ) {
        BLog.i(TAG, "from=$from, manuallyExitLogic success, data=$data")
        // Null data leaves any earlier record for this video untouched.
        if (data == null) {
            return
        }
        try {
            val activated = data.getBoolean("activated").orFalse()
            val extra = container?.videoPlayDirectorService?.currentVideo?.extra
            // cardExtra stays empty unless the current video's extra is an AutoPlayCard. In that
            // case the key starts with an underscore, for example "_123_null" when aid is 123 and
            // epId is null.
            var cardExtra = ""
            if (extra is AutoPlayCard) {
                cardExtra = "${extra.cardId}_${extra.isDetail}_${extra.cardType}_${extra.title}_${extra.subtitle2}"
            }
            val key = "${cardExtra}_${aid}_$epId"
            if (activated) {
                // A missing server_time becomes 0, which with a current local clock fails the time
                // check, so nothing is recorded.
                val serverTime = data.getLong("server_time") ?: 0L
                if (!isWithinServerTimeDiff(serverTime, currentTimeSeconds())) {
                    BLog.i(TAG , "本地时间不可信，差异过大: $key")
                    return
                }
                // A later result for the same key overwrites the earlier one.
                recordedExits[key] = serverTime
                BLog.i(TAG, "记录已触发: $key, record = $recordedExits")
            } else {
                recordedExits[key] = -1
                BLog.i(TAG, "manuallyExitLogic no active: $key")
            }
        } catch (e: Throwable) {
            BLog.e(TAG, "parse fail: $e")
        }
    }

    fun reportExit(container: PlayerContainer?) {
        // If the params are not TvPlayableParams, aid and epId are null and are sent as 0, and the
        // type is sent as an empty string.
        val playableParams = container?.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
        val aid = playableParams?.getAvid()
        val epId = playableParams?.getEpId()
        val type = if (playableParams?.isUgc() == true) "ugc" else if (playableParams?.isBangumi() == true) "pgc" else ""
        BLog.i(TAG, "manuallyExitLogic, aid=$aid, epId=$epId, type=$type")
        val apiService = ServiceGenerator.createService(VideoApiService::class.java)
        val callback = ExitLogicHelper.ManualExitCallback(container, aid, epId)
        val call = apiService.crossShareExit(type, aid ?: 0, epId ?: 0, 0)
        call.enqueue(callback)
    }

    /**
     * Builds the request the same way as reportExit but calls the check endpoint. The lambda gets
     * true on a network error.
     */
    fun queryExitLogic(container: PlayerContainer?, callback: (Boolean) -> Unit) {
        val playableParams = container?.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
        val aid = playableParams?.getAvid()
        val epId = playableParams?.getEpId()
        val type = if (playableParams?.isUgc() == true) "ugc" else if (playableParams?.isBangumi() == true) "pgc" else ""
        BLog.i(TAG, "queryExitLogicInfo, aid=$aid, epId=$epId, type=$type")
        val apiService = ServiceGenerator.createService(VideoApiService::class.java)
        val cb = ExitLogicHelper.ExitQueryCallback(callback, container, aid, epId)
        val call = apiService.crossShareExitCheck(type, aid ?: 0, epId ?: 0, 0)
        call.enqueue(cb)
    }

    fun currentTimeSeconds() = System.currentTimeMillis() / 1000

    /**
     * Returns the live backing map under a read-only type, so callers see later updates.
     */
    fun getRecordedExits(): Map<String, Long> = recordedExits
}
