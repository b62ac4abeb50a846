// Stand-in for the QQ wallet SDK's payment response: the order's transaction, time, fee and callback data.
package com.tencent.mobileqq.openpay.data.pay;

import android.os.Bundle;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String transactionId;
    public String payTime;
    public String totalFee;
    public String callbackUrl;
    public String spData;
    /** Whether the wallet paid through its WeChat channel (then the order fields stay empty). */
    public boolean payByWeChat;

    public boolean isPayByWeChat() {
        return payByWeChat;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("transactionId", transactionId);
        bundle.putString("payTime", payTime);
        bundle.putString("totalFee", totalFee);
        bundle.putString("callbackUrl", callbackUrl);
        bundle.putString("spData", spData);
        bundle.putBoolean("payByWeChat", payByWeChat);
    }
}
