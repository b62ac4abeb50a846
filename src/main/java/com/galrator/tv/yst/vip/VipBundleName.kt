/*
 * Collects the constant key names passed between the VIP, playback and comment screens, along with
 * two retry messages, a login result code, a timer message id and a single mutable flag. The
 * object contains no logic, so every value here is read directly by the code that uses it.
 */
package com.galrator.tv.yst.vip

object VipBundleName {

    const val BUNDLE_REGION_ID = "regionid" // 分区id
    const val BUNDLE_EP_ID = "bundle_ep_id" // epid

    const val BUNDLE_FROM = "from" //来源
    const val BUNDLE_SOURCE = "source" // source

    const val BUNDLE_SPMID_FROM = "spmid_from" //禁用推荐使用spmid  vip的来源
    const val BUNDLE_VIP_FROM_SPMID = "vip_from_spmid" //点击前的vip_spmid vip的来源
    const val BUNDLE_VIP_SPMID = "vip_spmid" //vip 页面的spmid

    const val BUNDLE_HAS_FREE_PREVIEW = "has_free_preview" //true 为试看结束动作

    const val BUNDLE_IS_MAIN_RECOMMEND = "is_main_recommend" //是否是主站推荐

    /**
     * The key constants on this line and the next two lines share one comment, but each one has a
     * different string value, so every one of them is a separate extra.
     */
    const val BUNDLE_INTERNAL_LINK_ID = "internal_link_id" //本次播放视频的from_track_id和related_track_id
    const val BUNDLE_INTERNAL_LINK_ID2 = "internal_link_id2" //本次播放视频的from_track_id和related_track_id
    const val BUNDLE_INTERNAL_LINK_ID3 = "internal_link_id3" //本次播放视频的from_track_id和related_track_id

    const val BUNDLE_RESOURCE_FROM = "resource_from" // resourceFrom

    /**
     * "subtype" here and "sub_type" further down are two different keys, so take care not to use
     * one in place of the other.
     */
    const val BUNDLE_SUBTYPE = "subtype" // 开通点subtype,0，1，4
    const val BUNDLE_TYPE = "type" // 开通的类型：(type = 1动漫)等

    const val BUNDLE_REQUEST_CODE = "requestCode"

    const val BUNDLE_CID = "bundle_cid" // 当前正在播放的cid
    const val BUNDLE_AVID = "bundle_avid" // 当前正在播放的avid

    const val BUNDLE_SUB_TYPE = "sub_type" // 评论的type
    const val BUNDLE_SUB_SESSION_KEY = "sub_session_key" // sub session key

    /**
     * The constant's name is spelled BUNDKE, not BUNDLE, and its value is the plain key "url".
     */
    const val BUNDKE_URL = "url" //评论的url

    const val KEY_VIP_INFO = "vip_info" // vip info key

    const val ERROR_STR_3 = "获取二维码失败，点击重试"

    const val BUNDLE_TRACK_ID = "internal_track_id" //小电视结算到单视频页带入的track_id
    /**
     * This retry text and ERROR_STR_3 above are only display messages, not bundle keys.
     */
    const val ERROR_STR_1 = "获取链接失败，点击重试"

    const val LOGIN_RESULT_OK = 200

    const val BUNDLE_COUPON_JUMP_REASON = "coupon_jump_reason"  // 优惠券推荐跳转原因, 0:个性化推荐, 1: 付费点
    /**
     * The value "1" matches reason 1 (the payment point) listed in the comment on
     * BUNDLE_COUPON_JUMP_REASON.
     */
    const val COUPON_JUMP_REASON_PAYPOINT = "1"

    const val MSG_START_ADD: Int = 1 //VIP定时器启动
    /**
     * This is the only var in the object. It is global mutable state that every reader and writer
     * shares, unlike the const keys around it.
     */
    var prompted: Boolean = false //标识是否处理了取消支付，交给订单轮询处理
    const val SKIP_HOME = "skip_home" //退出播放页面返回首页

    // ott埋点ott_trackid
    const val BUNDLE_OTT_TRACK_ID_CARD = "ott_track_id_card"
    const val BUNDLE_OTT_TRACK_ID_CASHIER = "ott_track_id_cashier"

    const val BUNDLE_SEARCH_HAS_COPYRIGHT = "bundle_search_has_copyright" // 是否是搜索详情页

    const val BUNDLE_ROOM_ID = "room_id" // 直播间id
    const val BUNDLE_ENTER_TYPE = "enter_type" // 问答进入，视频进入

}
