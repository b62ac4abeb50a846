/*
 * Sends ad reports from the player. reportBlueLinkInfo collects the device buvid, the account mid,
 * and the current video's avid and cid. It then enqueues a reportBlueLinkAd request and ends in
 * onSuccess or onFail. The two shield methods send click and exposure events for the bluelink
 * dislike popup through NeuronReportHelper. No state is kept between calls.
 */
package com.galrator.tv.yst.api.ad

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object BlueLinkReportHelper {

    /**
     * onSuccess and onFail are invoked from the enqueued request's callback, and both default to
     * doing nothing.
     */
    fun reportBlueLinkInfo(
        playerContainer: PlayerContainer,
        adId: Long, adContent: String,
        reportType: Long,
        onSuccess: () -> Unit = {}, onFail: () -> Unit = {}
    ){


        val buvid = BuvidHelper.getInstance().buvid
        val mid = BiliAccount.get(BiliContext.application()).mid()

        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        // TvPlayableParams must directly extend Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            // This class check runs before any params are read, so a mismatched hierarchy logs and
            // throws instead of sending a report.
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }

        // Only a TvPlayableParams supplies avid and cid. For null or any other params type, both
        // stay 0 and the report is still sent with zeros.
        var param: Video.PlayableParams? = videoPlayDirectorService.currentPlayableParamsV2

        var avid = 0L
        var cid = 0L

        when(param){
            is TvPlayableParams -> {
                avid = param.avid
                cid = param.cid
            }
        }

        // buvid must be non-null here, as the !! throws before a request is built.
        ServiceGenerator.createService(YstLibApiServices::class.java)
            .reportBlueLinkAd(buvid!!, cid, adId, adContent, avid, mid, reportType)
            .enqueue(object : BiliApiDataCallback<Void>() {
                override fun onError(t: Throwable?) {
                    BLog.e("reportBlueLinkInfo", "report error:$t")
                    onFail()
                }

                override fun onDataSuccess(data: Void?) {
                    onSuccess()
                }
            })
    }

    fun reportShieldClick(entranceFrom: Int) {
        // A LinkedHashMap keeps the properties in insertion order.
        val props: MutableMap<String, String> = LinkedHashMap()
        // entranceFrom is sent as its decimal string, so 2 becomes "2".
        props["option"] = entranceFrom.toString()
        NeuronReportHelper.reportClick("ott-platform.fullscreen-play.bluelink-dislike-popup.0.click", props)
    }

    fun reportShieldShow() {
        NeuronReportHelper.reportExposure("ott-platform.fullscreen-play.bluelink-dislike-popup.0.show")
    }

}
