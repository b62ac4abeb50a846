/*
 * Enum singleton that maps payment channel identifiers to new PaymentChannel instances and says
 * whether a channel is offered in the current app build. The supported list is fixed once, when
 * INSTANCE is constructed, from BiliConfig.getMobiApp(). Channel creation never consults that
 * list, so the two questions are answered separately.
 */
package com.bilibili.lib.bilipay.domain.cashier.channel;

import bl.AliPayChannel;
import bl.BpPayChannel;
import bl.QqPayChannel;
import bl.WechatPayChannel;
import bl.CommonWebPayChannel;

import com.bilibili.api.BiliConfig;
import com.facebook.common.internal.ImmutableList;

public enum PayChannelManager {

    INSTANCE;

    // 通道名称
    public final static String CHANNEL_ALIPAY = "alipay";
    public final static String CHANNEL_ALI_WITHHOLD = "ali_withhold";
    public final static String CHANNEL_WECHAT = "wechat";
    public final static String CHANNEL_QQ = "qpay";
    public final static String CHANNEL_BP = "bp";
    public final static String CHANEL_HUABEI = "huabei";
    public final static String CHANEL_WEB_COMMON = "common_web";

    private final static String MOBI_APP_BLUE = "android_b";
    private final ImmutableList<String> channelList;

    PayChannelManager() {
        // For mobi app "android_b" the list leaves out wechat and qpay. Every other value,
        // including null, gets all seven channels.
        if (MOBI_APP_BLUE.equals(BiliConfig.getMobiApp())) {
            channelList = ImmutableList.of(CHANNEL_ALIPAY, CHANNEL_BP, CHANEL_HUABEI, CHANEL_WEB_COMMON, CHANNEL_ALI_WITHHOLD);
        } else {
            channelList = ImmutableList.of(CHANNEL_ALIPAY, CHANNEL_WECHAT, CHANNEL_QQ, CHANNEL_BP, CHANEL_HUABEI, CHANEL_WEB_COMMON, CHANNEL_ALI_WITHHOLD);
        }
    }


    /**
     * payCh为各支付渠道标识{@link #CHANNEL_ALIPAY} {@link #CHANNEL_BP} {@link #CHANNEL_WECHAT}。
     * 未知的渠道返回 null
     */
    public PaymentChannel getPaymentChannel(final String payCh) {
        // Each call builds a new instance, so no channel object is shared between payments. huabei
        // and ali_withhold resolve to the same AliPayChannel type as alipay.
        PaymentChannel channel;
        if (CHANNEL_ALIPAY.equals(payCh)) { //支付宝
            channel = new AliPayChannel();
        } else if (CHANNEL_WECHAT.equals(payCh)) { //微信
            channel = new WechatPayChannel();
        } else if (CHANNEL_QQ.equals(payCh)) {//QQ钱包
            channel = new QqPayChannel();
        } else if (CHANNEL_BP.equals(payCh)) {//哔哩币
            channel = new BpPayChannel();
        } else if (CHANEL_HUABEI.equals(payCh)) {//花呗
            channel = new AliPayChannel();
        } else if (CHANEL_WEB_COMMON.equals(payCh)) {//通用H5支付
            channel = new CommonWebPayChannel();
        } else if (CHANNEL_ALI_WITHHOLD.equals(payCh)) {//支付宝自动扣款
            channel = new AliPayChannel();
        } else {
            return null;
        }
        return channel;
    }

    /**
     * Independent of getPaymentChannel: on android_b, "wechat" is unsupported here yet still
     * yields a WechatPayChannel there.
     */
    public boolean isSupportChannel(String channel) {
        return channelList.contains(channel);
    }
}
