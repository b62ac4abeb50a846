/*
 * Loads data for an esport view and hands every result to the view. It fetches a channel video
 * list by season id, a paged module list, and video detail for a replay. The channel and detail
 * calls are kept in fields, so each new request cancels the earlier one of its kind before it
 * starts. It also parses pushed JSON messages and turns an EgDetail into an AutoPlayCard for
 * playback.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.os.Build

import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.EsportExt
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IDetailResponder
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.vallevan.lib.loader.ModPageResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

class EsportPresenter(override var view: EsportContract.View) : BasePresenter<EsportContract.View>, EsportContract.Presenter {
    /**
     * Holds the channel list call that is in flight, so that cancelChannelRequest can stop it
     * before a replacement is stored.
     */
    private var mGetChannelListCall: BiliCall<GeneralResponse<ChannelVideo>>? = null
    /**
     * Holds the video detail call that is in flight, so that cancelVideoRequest can stop it.
     */
    private var mGetVideodetailCall: BiliCall<GeneralResponse<AutoPlayCard>>? = null

    /**
     * Starts perf timing, cancels any earlier channel call and resets the view's av id. It then
     * requests the season's list with the fixed arguments 0 and 10.
     */
    override fun getChannellVideo(data: MainRecommendV3.Data, params: BusinessPerfParams?) {

        // A null argument still gets fresh params, so the timer always has a node to start and
        // end.
        val perfParams: BusinessPerfParams = params ?: BusinessPerfParams()
        perfParams.viewApiNode.start()
        // Without this cancel, an earlier call could finish later and overwrite the view with a
        // list from a different season.
        cancelChannelRequest()
        view?.resetAvId()

        mGetChannelListCall = ServiceGenerator.createService(ESportApiService::class.java)
            .getChannelVideoList(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                TvUtils.getBuvid(), data.seasonId.toString(), 0, 10
            )
        mGetChannelListCall?.enqueue(object : Callback<GeneralResponse<ChannelVideo>> {
            override fun onResponse(
                call: Call<GeneralResponse<ChannelVideo>>,
                response: Response<GeneralResponse<ChannelVideo>>
            ) {
                perfParams.viewApiNode.end()
                // The body is null for non-2xx responses, so the view then receives a null list
                // through the success callback.
                val channelResponse = response.body()
                val channellVideo = channelResponse?.data
                view?.getChannellVideoSuccess(
                    channellVideo?.items,
                    perfParams
                )
            }

            override fun onFailure(call: Call<GeneralResponse<ChannelVideo>>, t: Throwable) {
                // Cancelled calls end up here. They return without ending the timer or touching
                // the view, so a superseded request stays silent.
                if (call.isCanceled) {
                    return
                }
                perfParams.viewApiNode.end()
                // Failure is reported through the success callback with a null list, so the view
                // handles both outcomes on one path.
                view?.getChannellVideoSuccess(null, perfParams)
            }
        })
    }

    /**
     * Requests one page of module data for the app channel. This call is not stored, so nothing
     * can cancel it.
     */
    override fun loadData(pn: Int) {
        val p = BusinessPerfParams()
        p.viewApiNode.start()
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey

        ServiceGenerator.createService(BiliApiApiService::class.java).modPage(
            pn,
            ChannelHelper.getChannel(FoundationAlias.getFapp()),
            accessKey
        ).enqueue(object : Callback<ModPageResponse<List<MainRecommendV3>>> {

            override fun onResponse(
                call: Call<ModPageResponse<List<MainRecommendV3>>>,
                response: Response<
                        ModPageResponse<List<MainRecommendV3>>>
            ) {
                p.viewApiNode.end()
                // A null body leads to neither a refresh nor an error on the view. A successful
                // response with null data is also silent.
                response.body()?.run {
                    if (isSuccess) {
                        data?.let {
                            view.refreshPage(it, p, regionScenePage)
                        }
                    } else {
                        view.showError(code, message)
                    }
                }
            }

            override fun onFailure(
                call: Call<ModPageResponse<List<MainRecommendV3>>>, t:
                Throwable
            ) {
                view.showError()
            }
        })
    }

    /**
     * Requests detail for season.replay as the aid with a fixed cid. The previous detail call is
     * cancelled first, even when the method then returns early.
     */
    override fun loadVideoDetail(season: EgDetail, params: BusinessPerfParams?) {
        val cid: String = "1"
        val aid = season.replay.toString()
        cancelVideoRequest()
        if (cid.isEmpty() && aid.isEmpty()) {
            return
        }
        val perfParams: BusinessPerfParams = params ?: BusinessPerfParams()
        perfParams.viewApiNode.start();
        // All arguments are positional, so their order must match the service declaration exactly.
        mGetVideodetailCall = ServiceGenerator.createService(VideoPlayApiService::class.java).requestView(
            "1",
            cid,
            aid,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            TvUtils.getBuvid(),
            null,
            null,
                0L,
            false,
            null,
            null,
        null,
        0L,
        1,
        null,
            null,
        null,
        TvUtils.isProjectionNew(),
            "",null, HwIdHelper.getDid(FoundationAlias.getFapp()),
        Build.DEVICE,
            0,
        "",
        "",1, null)

        // The wrapper sorts results into three responder paths. Here it gets the replay id as card
        // id and null extra data.
        mGetVideodetailCall?.enqueue(
            VideoDetailCallback(object : IDetailResponder {
                override fun detailResponseSuccess(
                    videoDetail: AutoPlayCard,
                    extraData: DetailApiModel.RequestExtraData?
                ) {
                    perfParams.viewApiNode.end()
                    // The perf params travel with the card, so later playback code can keep using
                    // the same timing object.
                    videoDetail.perfParams = perfParams
                    view.getVideodetailResponseSuccess(videoDetail, extraData)
                }

                override fun detailRequestError(cardId: String?, playRequest: Boolean?) {
                    view?.getVideodetailRequestError()
                }

                override fun detailResponseFail(
                    response: GeneralResponse<AutoPlayCard>?, cardId: String?,
                    simpleDetail: Boolean?
                ) {
                    view.getVideodetailResponseFail(response)
                }
            }, season.replay.toString(), null)
        )
    }

    /**
     * Returns the model only when status is above 0. A zero or negative status, malformed JSON, or
     * a null parse result yields null. A null result fails the non-null declaration, and that
     * exception is caught below.
     */
    override fun parseJson(message: String): EgBroadcastBody? {
        try {
            val model: EgBroadcastBody = JSON.parseObject(message, EgBroadcastBody::class.java)
            if (model.status > 0) {
                return model
            }
        } catch (e: Exception) {
            BLog.e("hecp", "onReceive = parse Error")
            e.printStackTrace()
        }
        return null
    }


    /**
     * Builds a card from the match. An aid of -1 means the live room is used as the card id: aid
     * -1 with liveRoom 123 gives 123, while aid 456 gives 456.
     */
    override fun translate(eg: EgDetail, aid: Long): AutoPlayCard {
        val card = AutoPlayCard()
        card.cardType = 15
        card.cardId = if (aid == -1L) eg.liveRoom.toLong() else aid
        card.title = eg.seasonTitle
        val esportExt = EsportExt()
        // The room id comes from roomStatus, not from the liveRoom field used for the card id
        // above.
        esportExt.roomId = eg.roomStatus.liveRoom.toLong()
        esportExt.status = eg.roomStatus.live_status
        esportExt.message = eg.msg
        esportExt.liveKey = eg.liveKey
        esportExt.subSessionKey = eg.subSessionKey
        card.esportExt = esportExt
        card.fromPage = 22
        return card
    }

    /**
     * A null call makes this a no-op, and any exception is swallowed, so callers may cancel at any
     * time.
     */
    override fun cancelChannelRequest() {
        try {
            mGetChannelListCall?.cancel()
        } catch (e: Exception) {
        }
    }

    override fun cancelVideoRequest() {
        try {
            mGetVideodetailCall?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Adapts the API callback to IDetailResponder, splitting outcomes into success, server-side
     * failure and request error.
     */
    private class VideoDetailCallback(
        val responder: IDetailResponder,
        val cardId: String?, val extraData: DetailApiModel.RequestExtraData?
    ) : BiliApiCallback<GeneralResponse<AutoPlayCard>>() {
        public override fun onSuccess(listApi: GeneralResponse<AutoPlayCard>?) {
            val data = listApi?.data
            // Success needs non-null data and a code other than -403 or -689. For example, code
            // -403 with data present still goes to the failure path.
            if (data != null && listApi.code != -403 && listApi.code != -689) {
                responder.detailResponseSuccess(data, extraData)
                return
            }
            BLog.i(
                "DetailApiModel",
                "onDetailResponse response: " + listApi
            )
            // The last argument is true only when extraData exists and its playDetail is false.
            // With the null extraData passed above, it is always false.
            responder.detailResponseFail(listApi, cardId, !(extraData?.playDetail != false))
        }

        override fun onError(t: Throwable?) {
            // Transport or conversion errors pass the card id and a null playRequest.
            responder.detailRequestError(cardId, null)
        }
    }

    companion object {
        const val TAG = "SmartChannelPresenter"
    }
}
