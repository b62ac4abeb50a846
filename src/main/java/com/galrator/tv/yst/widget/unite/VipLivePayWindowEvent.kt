package com.galrator.tv.yst.widget.unite

/**
 * @Description ogv直播窗口展示热区点击事件
 */
object VipLivePayWindowEvent {

    /**
     * 点击 离开
     */
    const val WINDOW_EVENT_LEAVE = "1"

    /**
     * 点击留在原地
     */
    const val WINDOW_EVENT_STAY = "2"

    /**
     * 点击跳转页面
     */
    const val WINDOW_EVENT_JUMP = "3"

    /**
     * 登录
     */
    const val WINDOW_EVENT_LOGIN = "4"

    /**
     * 点击优惠券
     */
    const val WINDOW_EVENT_COUPON_STAY = "5"
}
