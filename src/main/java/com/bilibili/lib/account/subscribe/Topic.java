package com.bilibili.lib.account.subscribe;

/**
 * Each constant is the only argument to PassportObserver.onChange, so it alone must identify its
 * event.
 */
public enum Topic {
    //登陆、登出、失效
    SIGN_IN,
    SIGN_OUT,
    TOKEN_INVALID,
    TOKEN_REFRESHED,

    ACCOUNT_INFO_UPDATE,
    //全量更新 包含 优惠券数量 vip信息 抵扣卡
    VIP_USER_COMBINE_UPDATE,
    //优惠券数量更新
    COUPON_UPDATE,

    //切换为正常登录首页模式
    CHANGE_TO_LOGIN_HOME_MODE,
    //切换模式为个性化推荐模式
    CHANGE_TO_PERSONAL_MODE,
    CHANGE_TO_TEENAGER_MODE,
    //从青少年模式登出
    LOG_OUT_TEENAGER_MODE,

    //注销时使用
    LOG_OFF_ACCOUNT;
}
