/*
 * Extends the base web page with JavaScript, pop-up windows and a PaymentJsBridge registered as
 * "bilipay". It reports a payment result back to the caller through finishWithResult.
 */
package com.bilibili.lib.bilipay.ui.base.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;

import bl.PaymentJsBridge;

public class BilipayCommonPaymentWebActivity extends BilipayBaseWebActivity {

    /**
     * -1 marks that finishWithResult has not run, which onDestroy turns into RESULT_CANCELED.
     */
    private int resultCode = -1;

    @Override
    protected void setupToolbar() {
        // Removing "bilipay" before adding it keeps a single bridge under that name.
        PaymentJsBridge bridge = new PaymentJsBridge(webView);
        webView.removeJavascriptInterface("bilipay");
        webView.addJavascriptInterface(bridge, "bilipay");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWebSettings() {
        super.initWebSettings();
        //启用js支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
    }

    public void finishWithResult(int result) {
        // The result code travels as the "webPayResultCode" extra under RESULT_OK, e.g.
        // finishWithResult(0) gives RESULT_OK with webPayResultCode 0.
        resultCode = result;
        Intent intent = new Intent();
        intent.putExtra("webPayResultCode", resultCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing -1 to finishWithResult cannot be told apart from no result, so it is also
        // replaced by RESULT_CANCELED here.
        if (resultCode == -1) {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onDestroy();
    }
}
