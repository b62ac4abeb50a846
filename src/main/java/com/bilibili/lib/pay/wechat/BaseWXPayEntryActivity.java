/*
 * Bridges the app and the WeChat SDK for one payment, in one of two roles chosen by the starting
 * Intent. Started with ACTION_PAY_ON_WX, it rebuilds the PayReq from the extra, sends it through
 * IWXAPI, records its prepay id and waits. Started by any other Intent, or handed one through
 * onNewIntent, it lets IWXAPI parse the response into WXResponseHandler. The handler turns the
 * response into a result code and Intent and offers it to each instance in the static
 * pendingListeners list. An instance whose prepay id matches sets that result and finishes, which
 * returns it to its caller.
 */
package com.bilibili.lib.pay.wechat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bl.WXApiProvider;
import bl.CharSequenceUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.galrator.tv.yst.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseWXPayEntryActivity extends Activity {

    public static final String ACTION_PAY_ON_WX = "tv.danmaku.bili.action.PAY_ON_WX";
    public static final String EXTRA_PAY_REQUEST = "tv.danmaku.bili.extra.PAY_REQUEST";

    /**
     * 启动当前activity使用的Intent.
     */
    public static Intent createIntent(@NonNull PayReq payReq) {
        // The Intent names an action but no component, so the activity that receives it is
        // whichever one matches through intent filters.
        Intent intent = new Intent(ACTION_PAY_ON_WX);
        Bundle payReqBundle = new Bundle();
        payReq.toBundle(payReqBundle);
        intent.putExtra(EXTRA_PAY_REQUEST, payReqBundle);
        return intent;
    }

    public interface PayResultListener {
        void onResult(String orderId, Pair<Integer, Intent> result);
    }

    /**
     * Static and shared by every live instance, so a response handled in one instance reaches the
     * listener of the instance that sent the request. CopyOnWriteArrayList iterates over a
     * snapshot, so listeners can remove themselves through finish during the loop in onResp.
     */
    private static List<PayResultListener> pendingListeners = new CopyOnWriteArrayList<PayResultListener>();

    private TextView tipsView;
    private Button cancelButton;

    /**
     * True between a successful sendReq and the matching response; onResume reads it to decide
     * whether to offer the cancel button.
     */
    private boolean waitingForResult;
    /**
     * Prepay id of the request this instance sent; it stays null in an instance that only handles
     * a callback.
     */
    private String prepayId;

    /**
     * Ignores results for other orders. For a matching order, it brings this activity's task to
     * the front and then hands the result code and Intent back before finishing.
     */
    private PayResultListener resultListener = (orderId, result) -> {
        if (!CharSequenceUtils.equals(orderId, prepayId)) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
        setResult(result.first, result.second);
        finish();
    };

    // inhibits the back-key.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bili_app_activity_wx_pay_entry);

        // Touches outside the window do not close it, and back is ignored. The only exits are a
        // result, a failed send, a missing API, or the cancel button.
        setFinishOnTouchOutside(false);

        tipsView = (TextView) findViewById(R.id.tips);
        cancelButton = (Button) findViewById(R.id.cancel);

        waitingForResult = false;

        // Added here and removed in both finish and onDestroy, so an instance destroyed without
        // calling finish still leaves the static list.
        pendingListeners.add(resultListener);
    }

    @Override
    public void finish() {
        pendingListeners.remove(resultListener);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        pendingListeners.remove(resultListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the flag before handling the new Intent; the response handler may set it again if
        // the response does not match.
        waitingForResult = false;
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While waiting, the user can cancel. That finishes without setting a result, so the
        // caller receives RESULT_CANCELED.
        if (waitingForResult) {
            tipsView.setText(R.string.pay_processing_result);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(v -> finish());
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            cancelButton.setOnClickListener(null);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent i = getIntent();
        // Runs after onCreate, so tipsView and cancelButton already exist. The action decides
        // between sending a new request and handling a callback.
        if (TextUtils.equals(i.getAction(), ACTION_PAY_ON_WX)) {
            tipsView.setText(R.string.pay_going_to_wechat);

            Bundle payReqBundle = i.getBundleExtra(EXTRA_PAY_REQUEST);
            PayReq payReq = new PayReq();
            // Rebuilds the PayReq from the Bundle that createIntent filled with toBundle.
            payReq.fromBundle(payReqBundle);

            IWXAPI wxApi = WXApiProvider.getApi(getApplicationContext());
            // When no API exists yet, creates one for the request's appId and stores that appId,
            // so later callback instances can find the API through getApi.
            if (wxApi == null) {
                WXApiProvider.setAppId(payReq.appId);
                wxApi = WXApiProvider.createApi(getApplicationContext(), payReq.appId);
            }
            boolean success = wxApi.sendReq(payReq);

            // If the request could not be sent, the activity finishes at once with no result set.
            if (!success) {
                finish();
                waitingForResult = false;
                return;
            }
            waitingForResult = true;
            // Keeps the prepay id from the request Bundle so that responses can be matched to this
            // order.
            prepayId = payReqBundle.getString("_wxapi_payreq_prepayid");
        } else {
            waitingForResult = false;
            handleIntent(i);
        }
    }

    /**
     * Without an API the callback cannot be parsed, so the instance just finishes.
     */
    private void handleIntent(Intent intent) {
        IWXAPI wxApi = WXApiProvider.getApi(getApplicationContext());
        if (wxApi != null) {
            wxApi.handleIntent(intent, new WXResponseHandler(this));
        } else {
            finish();
            waitingForResult = false;
        }
    }

    /**
     * Holds the activity weakly so a late callback does not keep a finished activity alive.
     * Requests from WeChat are ignored; only responses are used.
     */
    static class WXResponseHandler implements IWXAPIEventHandler {

        WeakReference<BaseWXPayEntryActivity> activityRef;

        WXResponseHandler(BaseWXPayEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReq(BaseReq baseReq) {
        }

        private static final int RESULT_PAY_CANCELLED = -2;
        private static final int RESULT_PAY_COMPLETED = 0;

        @Override
        public void onResp(BaseResp baseResp) {
            BaseWXPayEntryActivity activity = activityRef.get();
            // Only pay responses are handled. If the activity has already been collected, the
            // handler only logs an error and the response is dropped.
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (activity == null) {
                    Log.e("WXPayEntryActivity", "flow of wx-payment may be broken!");
                } else {
                    Intent result = new Intent();
                    Bundle respData = new Bundle();
                    baseResp.toBundle(respData);
                    result.putExtra("ret", respData);

                    Pair<Integer, Intent> ret = null;
                    int errCode = baseResp.errCode;
                    // Maps errCode to a result: -2 gives RESULT_CANCELED, 0 gives RESULT_OK, and
                    // any other code, for example -1, gives 2. In every case the full response
                    // Bundle travels in the "ret" extra.
                    if (errCode == RESULT_PAY_CANCELLED) {
                        ret = Pair.create(Activity.RESULT_CANCELED, result);
                    } else if (errCode == RESULT_PAY_COMPLETED) {
                        ret = Pair.create(Activity.RESULT_OK, result);
                    } else {
                        // any other error code
                        ret = Pair.create(2, result);
                    }

                    String prepayId = null;
                    if (baseResp instanceof PayResp) {
                        prepayId = ((PayResp) baseResp).prepayId;
                    }

                    // Every pending instance, including this one, is offered the result; each
                    // listener acts only when the prepay id equals its own.
                    for (PayResultListener listener : pendingListeners) {
                        listener.onResult(prepayId, ret);
                    }

                    // && binds tighter than ||. So this branch finishes when the response has an
                    // id and this instance sent none, or when the two ids are equal. Otherwise the
                    // instance stays open and marks itself as waiting.
                    if (prepayId != null && activity.prepayId == null
                            || CharSequenceUtils.equals(prepayId, activity.prepayId)) {
                        activity.setResult(ret.first, ret.second);
                        activity.finish();
                    } else {
                        activity.waitingForResult = true;
                    }
                }
            }
        }
    }
}
