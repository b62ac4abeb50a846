/*
 * Times how long main (non-ad) content plays and, when a session ends, sends one danmaku exposure
 * report for it. bindPlayerContainer must run before onStart, which gets the core service and
 * registers the inner listener for states 203 and 7; onStop unregisters that listener. The
 * listener sets playStartTime when main content enters state 203. It calls reportExposure on state
 * 7, on state 203 with a non-NORMAL cause, and on a fragment switch into ad content.
 * reportExposure reads and clears that timestamp, collects counts from DanmakuService and
 * DynamicInteractService into ReportParams, and sendReport queues the request.
 */
package tv.danmaku.biliplayerimpl.danmaku

import android.os.SystemClock
import app.core.ReportApi
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

/**
 * 弹幕上报服务：
 * - 监听播放器状态 203 / 7，在播放完成、非正常原因的开始播放、广告分片切换时触发上报；
 * - 正片播放超过 1 秒，且有拉取到的弹幕或展示过的互动时，组装参数通过 [ReportApi] 上报。
 */
class DanmakuReportService : IPlayerService {

    // 开始播放时间戳，0 表示未开始计时；只针对主内容片源。
    private var playStartTime: Long = 0

    private lateinit var playerContainer: PlayerContainer

    private lateinit var playerCoreService: IPlayerCoreService

    // 播放器状态监听。
    private val stateObserver = PlayerStateListener()

    // 上报参数：准备好的 params，在合适的时候直接丢到 ReportApi 上报即可。
    class ReportParams {
        var avid: Long = 0L
        var cid: Long = 0L
        var accessKey: String? = null

        var danmakuShownCount: Long = 0L
        var danmakuPullCount: Long = 0L
        var interactShownCount: Int = 0

        // 已展示弹幕的 JSON
        var danmakuShownMapJson: String = ""
        var spmid: String? = null
        var fromSpmid: String? = null
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Both lateinit fields must be set before use, in the order bindPlayerContainer then
        // onStart. If onStop or a state callback runs before that, it throws
        // UninitializedPropertyAccessException.
        playerCoreService = playerContainer.playerCoreService
        playerCoreService.registerState(stateObserver, 203, 7)
    }

    override fun onStop() {
        playerCoreService.unregisterState(stateObserver)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * 开始计时后已播放至少 1 秒、当前为非直播的有效视频，并且有弹幕拉取或互动展示时，
     * 组装上报内容并上报。每次调用都会清除计时。
     */
    fun reportExposure() {
        // The timestamp is read and zeroed before any check. A session that fails a later check is
        // therefore discarded, and a second call in a row finds 0 and sends nothing.
        val millisShown = playStartTime
        playStartTime = 0

        // Example: timing started at 10_000 ms. A call at 10_800 gives 800, which is below 1000,
        // so nothing is sent; a call at 11_000 gives exactly 1000 and passes. elapsedRealtime is
        // monotonic, so wall-clock changes do not affect the result.
        if (millisShown > 0 && SystemClock.elapsedRealtime() - millisShown >= 1000) {
            val params = playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2()
            // One positive id is enough; the report is skipped only when both avid and cid are 0.
            if (params != null && !params.isProjectionLiveOrLive &&
                    (params.avid > 0 || params.cid > 0)) {
                val danmakuService = playerContainer.playerServiceManager
                        .getService(DanmakuService::class.java)
                // A missing service counts as zero. If neither service is registered, the gate on
                // the next lines never opens.
                val danmakuPullCount = danmakuService?.getDanmakuPullCount() ?: 0L
                val dynamicInteractService = playerContainer.playerServiceManager
                        .getService(DynamicInteractService::class.java)
                val interactShownCount = dynamicInteractService?.getInteractShownCount() ?: 0
                if (danmakuPullCount > 0 || interactShownCount > 0) {
                    val reportParams = ReportParams().apply {
                        this.avid = params.avid
                        this.cid = params.cid
                        this.accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                        // The shown count is not part of the gate, so it may be 0 while the pull
                        // count is positive.
                        this.danmakuShownCount = danmakuService?.getDanmakuShownCount() ?: 0L
                        this.danmakuPullCount = danmakuPullCount
                        this.interactShownCount = interactShownCount
                        // 复制到新的 map 后再序列化
                        val shownMap = LinkedHashMap<String, Long>()
                        val map = danmakuService?.getDanmakuShownMap()
                        // shownMap is never null, so a missing or empty map still serializes to
                        // "{}".
                        if (map != null && map.isNotEmpty()) {
                            shownMap.putAll(map)
                        }
                        this.danmakuShownMapJson = JSON.toJSONString(shownMap)
                        this.spmid = params.spmid
                        this.fromSpmid = params.fromSpmid
                    }
                    sendReport(reportParams)
                }
            }
        }
    }

    private fun sendReport(reportParams: ReportParams) {
        // enqueue() is called without a callback here, so the response is not inspected.
        val reportApi = ServiceGenerator.createService(ReportApi::class.java)
        reportApi.danmakuExposure(
                reportParams.avid,
                reportParams.cid,
                reportParams.accessKey,
                reportParams.danmakuShownCount,
                reportParams.danmakuPullCount,
                reportParams.interactShownCount,
                reportParams.danmakuShownMapJson,
                reportParams.spmid,
                reportParams.fromSpmid
        ).enqueue()
    }

    private inner class PlayerStateListener : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                7 -> {
                    reportExposure()
                }
                203 -> {
                    // A null current fragment is treated as main content.
                    val adType = playerCoreService.currentFragment?.adType
                    if (adType == null || adType == AdType.AD_NONE) {
                        // A NORMAL cause only restarts the timer. Two NORMAL 203 events in a row
                        // overwrite the first start time without reporting it.
                        if (playCause != PlayCause.NORMAL) {
                            // 非正常原因开始播放（如切换视频）时，先上报上一段
                            reportExposure()
                        }
                        // 重新开始计时
                        playStartTime = SystemClock.elapsedRealtime()

                    } else if (playCause == PlayCause.SWITCH_FRAGMENT) {
                        // 广告分片因切换分片开始播放时上报
                        reportExposure()
                    }
                }
            }
        }
    }
}
