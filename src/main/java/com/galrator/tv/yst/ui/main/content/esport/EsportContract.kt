/*
 * Defines the contract between an esports page's view and its presenter. The presenter requests
 * page data, the latest channel videos and video details. It answers through View's matching
 * success, failure or error callbacks. Cancel methods let pending channel and detail requests be
 * dropped.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface EsportContract {
    interface View : BaseView {
        //获取频道最新视频成功时回调
        fun getChannellVideoSuccess(data: List<AutoPlayCard>?, perfParams: BusinessPerfParams?)

        //获取频道最新视频失败的回调
        fun getChannellVideoFail()

        //刷新电竞支持页面
        fun refreshPage(data: List<MainRecommendV3>?, perfParams: BusinessPerfParams?, from: String?)

        //获取视频详情的请求错误时回调
        fun getVideodetailRequestError()

        //获取获取视频详情失败的回调
        fun getVideodetailResponseFail(generalResponse: GeneralResponse<AutoPlayCard>?)

        //获取视频详情成功时的回调
        fun getVideodetailResponseSuccess(data: AutoPlayCard, extra: DetailApiModel.RequestExtraData?)

        fun resetAvId()

        //显示页面错误
        fun showError(code: Int? = null, msg: String? = null)

    }

    /**
     * Typed on View, so the presenter reports through the callbacks declared above.
     */
    interface Presenter : BasePresenter<View> {
        //请求电竞支持页面
        fun loadData(pos: Int)

        //加载频道中的最新视频
        fun getChannellVideo(data: MainRecommendV3.Data, perfParams: BusinessPerfParams?)

        //创建请求获取视频数据
        fun loadVideoDetail(info: EgDetail, perfParams: BusinessPerfParams?)

        /**
         * Returns an AutoPlayCard for the given EgDetail; lastRoomid is -1 when the caller gives
         * none.
         */
        fun translate(info: EgDetail, lastRoomid: Long = -1): AutoPlayCard
        fun cancelChannelRequest()
        //取消获取视频详情的请求
        fun cancelVideoRequest()
        /**
         * The nullable result means callers must handle input that yields no EgBroadcastBody.
         */
        fun parseJson(param: String): EgBroadcastBody?

    }
}
