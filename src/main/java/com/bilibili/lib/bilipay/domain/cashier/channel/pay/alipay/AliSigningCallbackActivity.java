/*
 * Receives the deep-link return from Alipay agreement signing and copies the result's query
 * parameters into a Bundle. It hands that Bundle to in-process listeners through a local broadcast
 * with action "AliSigningResult", then closes at once. The activity shows nothing, and all of its
 * work happens in onCreate. Listeners get the bundle under "signResultBundle" only when the intent
 * carried a data Uri.
 */
package com.bilibili.lib.bilipay.domain.cashier.channel.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class AliSigningCallbackActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent("AliSigningResult");

        final Intent callbackIntent = getIntent();
        Log.d("=AliSigningCallback=", "scheme: " + callbackIntent.getScheme() + " \n dataString: " + callbackIntent.getDataString());

        Uri data = callbackIntent.getData();
        // Without a data Uri the same action is still broadcast, just with no extra, so receivers
        // see a result with no signing fields at all.
        if (data != null) {
            Bundle result = buildResultBundle(data);
            intent.putExtra("signResultBundle", result);
            broadcastManager.sendBroadcast(intent);
        } else {
            broadcastManager.sendBroadcast(intent);
        }
        // finish() runs on both branches, so the activity never stays open after relaying the
        // result.
        finish();
    }

    @NonNull
    private Bundle buildResultBundle(Uri data) {
        // Copies thirteen named query parameters one-to-one into string extras under the same
        // keys. A parameter absent from the Uri is stored as null rather than left out.
        Bundle dataBundle = new Bundle();

        String agreement_no = data.getQueryParameter("agreement_no");
        String alipay_user_id = data.getQueryParameter("alipay_user_id");
        String external_sign_no = data.getQueryParameter("external_sign_no");
        String invalid_time = data.getQueryParameter("invalid_time");
        String is_success = data.getQueryParameter("is_success");
        String product_code = data.getQueryParameter("product_code");
        String scene = data.getQueryParameter("scene");
        String sign_modify_time = data.getQueryParameter("sign_modify_time");
        String sign_time = data.getQueryParameter("sign_time");
        String status = data.getQueryParameter("status");
        String valid_time = data.getQueryParameter("valid_time");
        String sign = data.getQueryParameter("sign");
        String sign_type = data.getQueryParameter("sign_type");

        dataBundle.putString("agreement_no", agreement_no);
        dataBundle.putString("alipay_user_id", alipay_user_id);
        dataBundle.putString("external_sign_no", external_sign_no);
        dataBundle.putString("invalid_time", invalid_time);
        dataBundle.putString("is_success", is_success);
        dataBundle.putString("product_code", product_code);
        dataBundle.putString("scene", scene);
        dataBundle.putString("sign_modify_time", sign_modify_time);
        dataBundle.putString("sign_time", sign_time);
        dataBundle.putString("status", status);
        dataBundle.putString("valid_time", valid_time);
        dataBundle.putString("sign", sign);
        dataBundle.putString("sign_type", sign_type);

        return dataBundle;
    }
}
