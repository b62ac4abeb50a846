/*
 * Declares the contract each payment channel implements: three pay overloads for starting a
 * payment with or without a callback, plus hooks for channel info, activity results and URLs
 * routed back to the channel. PayStatus holds the numeric status codes that channels report.
 */
package com.bilibili.lib.bilipay.domain.cashier.channel;

import android.content.Context;
import android.content.Intent;

import bl.PayCallback;

import com.bilibili.lib.bilipay.domain.bean.cashier.ChannelInfo;
import com.bilibili.lib.bilipay.domain.bean.cashier.ChannelPayInfo;

public interface PaymentChannel {

    void pay(ChannelPayInfo channelPayInfo);
    void pay(Context context, final PayCallback callback);
    void pay(final ChannelPayInfo channelPayInfo, final PayCallback callback);
    void handleChannelInfo(ChannelInfo channelInfo);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void handleUrl(String url);

    //跟各个支付渠道的错误状态码
    enum PayStatus {

        /**
         * Codes are not contiguous: 0 to 12 for channel outcomes, then 99, 100 and 200 to 202.
         * From FAIL_CHANNEL_ERROR on, ordinal() no longer matches code(), so code() values are the
         * ones to compare or store.
         */
        SUC(0),

        /**
         * 重复调用
         */
        FAIL_REENTRANT(1),
        /**
         * 参数非法
         */
        FAIL_ILLEGAL_ARGUMENT(2),
        /**
         * 支付被取消
         */
        FAIL_USER_CANCEL(3),
        /**
         * 网络错误
         */
        FAIL_NET_ERROR(4),
        /**
         * 不支持的渠道
         */
        FAIL_CHANNEL_UNSUPPORT(5),
        /**
         * 未知原因
         */
        FAIL_CHANNEL_PAY_UNKNOWN(6),
        /**
         * B币支付失败
         */
        FAIL_BP_CHANNEL_PAY_ERROR(7),
        /**
         * B币余额不足
         */
        FAIL_BP_IS_NOT_ENOUGH(8),
        /**
         * 支付宝签约失败
         */
        FAILED_ALI_SIGN(9),
        /**
         * 支付宝代扣签约后需要结果校验的状态码
         */
        UNKNOW_ALI_PAY_WITH_SIGN_SUC(10),
        /**
         * 少年模式接口拦截
         */
        FAIL_TEENAGERS_INTERCEPT(11),
        /**
         * 获取充值参数失败
         */
        FAIL_GET_ASSETS_RECHARGE_PARAMS(12),
        /**
         * 渠道错误
         */
        FAIL_CHANNEL_ERROR(99),

        /**
         * 充值异常
         */
        FAIL_BILIPAY_ERROR(100),
        /**
         * 充值成功
         */
        RECHARGE_SUC(200),
        /**
         * 充值失败
         */
        RECHARGE_FAIL(201),
        /**
         * 充值已取消
         */
        RECHARGE_CANCEL(202);

        private final int mCode;

        PayStatus(int code) {
            mCode = code;
        }

        /**
         * Returns the number fixed in the constructor, e.g. RECHARGE_CANCEL gives 202 while its
         * ordinal is 17.
         */
        public int code() {
            return mCode;
        }
    }
}
