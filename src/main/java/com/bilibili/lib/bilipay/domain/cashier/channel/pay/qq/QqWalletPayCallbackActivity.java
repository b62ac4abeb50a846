/*
 * Acts as the QQ wallet SDK's callback target. It passes incoming intents to the IOpenApi built by
 * QqApiFactory, which reports back through onOpenResponse. The outcome is relayed to in-process
 * listeners as a local "QQWalletPayResult" broadcast before the activity finishes.
 */
package com.bilibili.lib.bilipay.domain.cashier.channel.pay.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import bl.QqApiFactory;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QqWalletPayCallbackActivity extends Activity implements IOpenApiListener {

    Intent resultIntent;
    private LocalBroadcastManager broadcastManager;
    IOpenApi openApi ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        broadcastManager = LocalBroadcastManager.getInstance(this);
        resultIntent = new Intent("QQWalletPayResult");
        openApi = QqApiFactory.create(this);
        // If no API instance can be made, the result intent goes out with no extras and the
        // activity closes without handling the incoming intent.
        if (openApi == null) {
            broadcastManager.sendBroadcast(resultIntent);
            finish();
            return;
        }
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent just handled when the activity is
        // reused.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        // A null response returns without broadcasting or finishing, so no listener is told and
        // the activity stays open.
        if (response == null) {
            return;
        }

        if (response instanceof PayResponse) {
            PayResponse ret = (PayResponse) response;

            String logStr = " apiName:" + ret.apiName + " serialnumber:" + ret.serialNumber + " isSucess:"
                    + ret.isSuccess() + " retCode:" + ret.retCode + " retMsg:" + ret.retMsg;

            if (ret.isSuccess()) {
                if (!ret.isPayByWeChat()) {
                    logStr += " transactionId:" + ret.transactionId + " payTime:" + ret.payTime + " callbackUrl:"
                            + ret.callbackUrl + " totalFee:" + ret.totalFee + " spData:" + ret.spData;
                }
            }

            // Only PayResponse results are copied into the extras, through toBundle. Any other
            // response type is broadcast with an empty intent.
            Bundle bundle = new Bundle();
            ret.toBundle(bundle);
            resultIntent.putExtras(bundle);
        }

        broadcastManager.sendBroadcast(resultIntent);
        finish();
    }
}
