/*
 * Runs a recharge flow for one existing order through RechargeSwitchPresenter, built from the
 * "orderInfo" extra and an optional "dialogConfig" UI config. Without an order the activity closes
 * at once. The presenter's callback only reports pay success and failure. A result for request
 * code 200 with RESULT_OK carries the same extras that RechargePayActivity sets on success; it is
 * passed to the callback and forwarded as this activity's own result, while any other result
 * counts as a cancel. Every close goes through onBackPressed, which dismisses the presenter first.
 */
package com.bilibili.lib.pay.recharge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import bl.PayActivityHelper;
import bl.RechargeReporter;
import bl.RechargeSwitchPresenter;

import com.alibaba.fastjson.JSON;
import com.bilibili.lib.ui.BaseToolbarActivity;

public class RechargeSwitchActivity extends BaseToolbarActivity {

    private RechargeOrderInfo orderInfo;

    private RechargeSwitchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PayActivityHelper.prepareSwitchActivity(this);
        super.onCreate(savedInstanceState);

        // Portrait is locked only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        String orderInfoJson = getIntent().getStringExtra("orderInfo");
        if (!TextUtils.isEmpty(orderInfoJson)) {
            orderInfo = JSON.parseObject(orderInfoJson, RechargeOrderInfo.class);
        }

        String dialogConfigJson = getIntent().getStringExtra("dialogConfig");
        RechargeUiConfig uiConfig = null;
        if (!TextUtils.isEmpty(dialogConfigJson)) {
            uiConfig = JSON.parseObject(dialogConfigJson, RechargeUiConfig.class);
        }

        // This close happens before presenter exists, which onBackPressed checks for.
        if (null == orderInfo) {
            onBackPressed();
            return;
        }

        presenter = new RechargeSwitchPresenter(this, orderInfo, uiConfig, new RechargeSwitchPresenter.Callback() {
            @Override
            public void onRechargeSuccess(RechargeOrderInfo original, float money, int selectedChannelId, String orderNo) {
            }

            @Override
            public void onShow(RechargeOrderInfo original) {

            }

            @Override
            public void onDismiss(RechargeOrderInfo original) {

            }

            @Override
            public void onRechargeClick(RechargeOrderInfo original) {

            }

            @Override
            public void onCancelClick(RechargeOrderInfo original) {
            }

            @Override
            public void onChannelChange(RechargeOrderInfo original) {
            }

            @Override
            public void onOrderCreated(RechargeOrderInfo original) {
            }

            @Override
            public void onPaySuccess(RechargeOrderInfo original) {

                 RechargeReporter.reportOrderRecharge(RechargeSwitchActivity.this,
                        original.from, 259, "0", "0");
            }

            @Override
            public void onRechargeCancel(RechargeOrderInfo original) {
            }

            @Override
            public void onPayFailed(RechargeOrderInfo original, String message) {
                 RechargeReporter.reportOrderRecharge(RechargeSwitchActivity.this,
                        original.from, 259, "0", "1");
            }

            @Override
            public void onPayCancel(RechargeOrderInfo original) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
             float rechargeValue = data.getFloatExtra("rechargeValue", 0.0f);
            int payMethod = data.getIntExtra("payMethod", 0);
            String rechargeOrderNo = data.getStringExtra("rechargeOrderNo");

             if (null != presenter && null != presenter.getCallback()) {
                // The "payMethod" extra is passed in the callback's selectedChannelId position.
                presenter.getCallback().onRechargeSuccess(orderInfo, rechargeValue, payMethod, rechargeOrderNo);
            }

            setResult(Activity.RESULT_OK, data);

            onBackPressed();
        } else {
             // Any other result, including one for a different request code, cancels and closes.
             if (null != presenter && null != presenter.getCallback()) {
                presenter.getCallback().onRechargeCancel(orderInfo);
            }
            setResult(Activity.RESULT_CANCELED);

            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

         if (null != presenter) {
            presenter.dismiss();
        }

        super.onBackPressed();
        // Passing zero for both animations closes the activity without a transition.
        overridePendingTransition(0, 0);
    }
}
