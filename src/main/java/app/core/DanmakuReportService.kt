/*
 * Times how long each non-ad fragment plays and, when that stay ends, sends a danmaku exposure
 * report. A state observer registered in onStart sets the entry time on state 203 and calls
 * reportExit on state 7, on a restart with a non-normal cause, or on a switch into an ad fragment.
 * reportExit clears the entry time and drops stays under one second. It then builds a video
 * report, or a live report plus a Neurons exposure event, and hands it to sendReport.
 * bindPlayerContainer must run before onStart, and onStart before onStop, because both lateinit
 * fields are read there.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.ServiceGenerator
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.DanmakuReportParamsProvider
import tv.danmaku.biliplayerv2.service.IDanmakuReportService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

//用于实现弹幕上报服务的类
class DanmakuReportService : IDanmakuReportService {

    /**
     * Mutable holder filled by reportExit for one request; fields a branch leaves unset keep these
     * defaults, so the live report goes out with avid, cid and both pull and interact counts at 0.
     */
    class ReportParams {
        var avid: Long = 0
        var cid: Long = 0
        var accessKey: String? = null
        var danmakuShownCount: Long = 0
        var danmakuPullCount: Long = 0
        var interactShownCount: Int = 0
        var extraJson: String = ""
        var fromSpmid: String? = null
        var spmid: String? = null
        var polarisActionId: String? = null
        var trackId: String? = null
        var roomId: Long? = null
    }

    /**
     * Zero means no stay is open, and reportExit then returns without sending anything.
     */
    private var enterTimeMillis = 0L
    /**
     * Captured together with enterTimeMillis, so the report carries the id read when the stay
     * began, not when it ended.
     */
    private var polarisActionId: String? = null
    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerCoreService: IPlayerCoreService
    private var reportParamsProvider: DanmakuReportParamsProvider? = null

    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
            when (state) {//状态 7 时上报，状态 203 时记录进入时间
                7 -> {
                    reportExit()
                }

                203 -> {
                    when {
                        //获取当前片段的广告类型
                        playerCoreService.currentFragment?.adType.let {
                                // A fragment whose adType is null counts the same as AD_NONE.
                                it == AdType.AD_NONE || it == null
                        } -> {
                            // reportExit reads the previous enterTimeMillis, so it must run before
                            // the next line overwrites it; with a NORMAL cause the old value is
                            // simply replaced and nothing is sent for it.
                            if (cause != PlayCause.NORMAL) {
                                reportExit()
                            }
                            enterTimeMillis = System.currentTimeMillis()
                            polarisActionId = reportParamsProvider?.getPolarisActionId()
                        }
                        // Switching into an ad fragment closes the pending stay, and the reset
                        // entry time keeps ad time from being counted; an ad fragment with any
                        // other cause changes nothing.
                        cause == PlayCause.SWITCH_FRAGMENT -> {
                            reportExit()
                        }
                    }
                }
            }
        }
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerCoreService = playerContainer.playerCoreService
        // Registers for exactly the two states the observer handles.
        playerCoreService.registerState(
            playerStateObserver,
            203,
            7,
        )
    }

    //该函数用于收集分享的参数
    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun setReportParamsProvider(provider: DanmakuReportParamsProvider?) {
        reportParamsProvider = provider
    }

    private fun sendReport(params: ReportParams) {
        val service = ServiceGenerator.createService(ReportApi::class.java)
        // The request is queued with enqueue() and its outcome is not inspected here.
        service.danmakuExposure(
            params.avid,
            params.cid,
            params.accessKey,
            params.danmakuShownCount,
            params.danmakuPullCount,
            params.interactShownCount,
            params.extraJson,
            params.spmid,
            params.fromSpmid,
            actionId = params.polarisActionId,
            trackId = params.trackId,
            roomId = params.roomId,
        ).enqueue()
    }
    fun reportExit() {
        val enterTime = enterTimeMillis
        // Cleared before any check, so a second call sees 0 and returns until state 203 sets a new
        // time. Example: entry at 10000 and exit at 10800 gives 800 < 1000, so nothing is sent and
        // the stay is discarded.
        enterTimeMillis = 0L
        //离开时间小于 1000毫秒，不进行上报。
        if (enterTime <= 0 || System.currentTimeMillis() - enterTime < 1000) {
            return
        }

        //播现的video 的参数
        val videoParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        //video参数
        if (videoParams != null && !videoParams.isProjectionLiveOrLive() && (videoParams.avid > 0 || videoParams.cid > 0)) {
            //弹幕代理service
            val danmakuService = playerContainer.danmakuProxyService?.getDanmakuService()
            //弹幕拉取数量
            val danmakuPullCount = danmakuService?.getDanmakuPullCount() ?: 0L
            //两个变量的值会根据 playerContainer.playerServiceManager 中是否存在 DynamicInteractService
            // 类型的服务而变化。如果存在，就获取该服务，然后通过 interactShownCount 属性获取其对应的值；
            // 如果不存在，就使用默认值 0。
            // 在整个过程中，通过使用问号进行安全的空指针处理，以避免可能的空指针异常。这里的目的是确保在服务不存在时，使用默认值，以避免出现空指针异常导致应用程序崩溃的情况。
            val interactService = playerContainer.playerServiceManager.getService(DynamicInteractService::class.java)
            val interactShownCount = interactService?.getInteractShownCount() ?: 0

            //是否上报判断条件
            if (danmakuPullCount <= 0 && interactShownCount <= 0) {
                // Only the pull and interact counts decide; with both at 0 nothing is sent,
                // whatever the shown count is.
                return
            }

            val params = ReportParams()
            //视频相关参数
            params.avid = videoParams.avid
            params.cid = videoParams.cid
            // The access key is read at exit time, so it comes from whichever account is current
            // then.
            params.accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
            //弹幕展示数量
            params.danmakuShownCount = danmakuService?.getDanmakuShownCount() ?: 0L
            //弹幕拉取数量
            params.danmakuPullCount = danmakuPullCount
            //互动展示数量
            params.interactShownCount = interactShownCount

            //extraJson 的内容来源于 danmakuService.getDanmakuShownMap()，
            //并将其转换为一个 JSON 字符串。这个字符串包含了关于弹幕展示的额外信息。
            val map = LinkedHashMap<String, Long>()
            // Copying into a LinkedHashMap keeps the source map's iteration order in the JSON; a
            // null or empty map serializes as "{}".
            danmakuService?.getDanmakuShownMap()?.let {
                if (it.isNotEmpty()) {
                    map.putAll(it)
                }
            }
            params.extraJson = JSON.toJSONString(map)
            params.fromSpmid = videoParams.fromSpmid
            params.spmid = videoParams.spmid
            params.polarisActionId = polarisActionId
            params.trackId = reportParamsProvider?.getTrackId()
            sendReport(params)
        } else if (videoParams?.isProjectionLiveOrLive() == true) {//直播上报
            // Reached only for live params; null params, or non-live params with avid and cid both
            // at or below 0, send nothing.
            val danmakuService = playerContainer.danmakuProxyService?.getDanmakuService()
            val danmakuShownCount = danmakuService?.getDanmakuShownCount() ?: 0L
            if (danmakuShownCount > 0) {
                // Both the stored entry time and the current time are formatted in the device's
                // default time zone and locale.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                //字典
                val kv = mapOf(
                    //直播 id
                    "roomid" to videoParams.roomId.toString(),
                    "mid" to BiliAccount.get(FoundationAlias.getFapp()).mid().toString(),
                    //进入直播间时间
                    "enter_room_time" to format.format(enterTime),
                    "exit_room_time" to format.format(System.currentTimeMillis()),
                    //曝光弹幕数量
                    "exposure_danmu_cnt" to danmakuShownCount.toString(),
                    "scm_action_id" to (polarisActionId ?: ""),
                    "track_id" to (reportParamsProvider?.getTrackId() ?: ""),
                )
                //上报点位 neurons
                Neurons.reportExposure(
                    true,
                    "ott-player.ott-play.danmu.live.show",
                    kv
                )
                // A second report for the same live stay goes through the same API, with roomId
                // set and extraJson fixed at "{}".
                val params = ReportParams()
                params.accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                //弹幕展示数量
                params.danmakuShownCount = danmakuShownCount
                params.extraJson = "{}"
                params.fromSpmid = videoParams.fromSpmid
                params.spmid = videoParams.spmid
                params.polarisActionId = polarisActionId
                params.trackId = reportParamsProvider?.getTrackId()
                //直播间 id
                params.roomId = videoParams.roomId
                sendReport(params)
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    //在不再使用播放器时清理资源
    override fun onStop() {
        // Needs onStart to have set playerCoreService; stopping does not call reportExit, so a
        // stay still open at this point is not reported here.
        playerCoreService.unregisterState(playerStateObserver)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }
}
