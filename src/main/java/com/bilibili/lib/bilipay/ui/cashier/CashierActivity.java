/*
 * Runs a payment cashier screen that takes an order as JSON from the launching intent and returns
 * a payment result. parseIntent builds mJsonObject, a picked portrait or landscape delegate sets
 * the layout, and a presenter does the network work. Quick-pay orders hide the cashier and start
 * paying at once; other orders load a channel list, show it, and pay when the user confirms. Each
 * payment reports back through a ChannelPayCallback into handlePayResult. That method either shows
 * a message and leaves the cashier open for retry, or calls finishWithResult, which sets the
 * activity result and invokes the registered BiliPay callback. mJsonObject, the mCurrent* channel
 * fields and the mPayStarting flag are shared and changed across all of these paths.
 */
package com.bilibili.lib.bilipay.ui.cashier;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bl.AppUtils;
import bl.BilipayChannel;
import bl.CashierContract;
import bl.CashierDialog;
import bl.CashierModel;
import bl.CashierPresenter;
import bl.CashierReporter;
import bl.CashierViewDelegate;
import bl.ChannelPayCallback;
import bl.DimenUtils;
import com.bilibili.lib.crashreport.CrashReporter;
import com.galrator.tv.yst.widget.LoadingDialog;
import bl.NightModeUtils;
import app.core.PvTrackerUtils;
import bl.PageStatsProvider;
import bl.PayStatsReporter;
import bl.TeenagersModeManager;
import bl.ThemeHelper;
import bl.TimeFormatUtils;
import com.bilibili.droid.ToastHelper;
import bl.TraceIdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.bilipay.BiliPay;
import com.bilibili.lib.bilipay.domain.api.PaymentApiException;
import com.bilibili.lib.bilipay.domain.bean.cashier.CashierInfo;
import com.bilibili.lib.bilipay.domain.bean.cashier.ChannelInfo;
import com.bilibili.lib.bilipay.domain.cashier.channel.PayChannelManager;
import com.bilibili.lib.bilipay.domain.cashier.channel.PaymentChannel;
import com.bilibili.lib.bilipay.ui.recharge.RechargeBpayActivity;
import com.bilibili.lib.bilipay.ui.widget.TipView;
import com.bilibili.lib.bilipay.utils.NetworkUtils;
import com.bilibili.lib.ui.BaseAppCompatActivity;
import com.galrator.tv.yst.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;

/**
 * 收银台。
 * <p>
 * 第一步拉取支付渠道列表
 * 第二步拉取选中渠道的支付参数，并且调起支付流程或者显示价格信息等
 *
 */
public class CashierActivity extends BaseAppCompatActivity implements View.OnClickListener, CashierContract.View, PageStatsProvider {

    public static final String TAG = "=CashierActivity=";

    /**
     * Intent extra holding the order as a JSON string; parseIntent turns it into mJsonObject, or
     * into an empty object when it is absent or empty.
     */
    public static final String EXTRA_ORDER_INFO = "orderInfo";
    /**
     * Read from the launching intent with -1 as default, and written back unchanged into every
     * result intent so the caller can match the result to its request.
     */
    public static final String EXTRA_CALLBACK_ID = "callbackId";

    /**
     * Used only when the order JSON has no non-empty accessKey of its own.
     */
    public static final String EXTRA_DEFAULT_ACCESS_KEY = "default_accessKey";
    /**
     * Bundle key under which the last loaded CashierInfo is saved and restored.
     */
    public static final String EXTRA_CHANNEL_INFO = "CHANNEL_INFO";

    /**
     * Request code for the recharge screen; onActivityResult still hands every result, this one
     * included, to the active payment channel first.
     */
    private static final int REQUEST_RECHARGE = 1001;

    /**
     * Assigned only through setPresenter; onCreate relies on it being set once the
     * CashierPresenter it builds has been started, because it calls loadPayChannels and getPreload
     * on it right after.
     */
    private CashierContract.Presenter mPresenter;
    private PayChannelManager mChannelManager = PayChannelManager.INSTANCE;
    /**
     * Channel object returned by startChannelPay; it stays set while a payment runs, is checked by
     * type inside handlePayResult, and is cleared at the end of the result callback so later
     * activity results are no longer forwarded to it.
     */
    private PaymentChannel mPaymentChannel;

    /**
     * Order parameters sent with every presenter request and to the recharge screen; channel
     * fields, term, trace id and device fields are written into it over the screen's life.
     */
    private JSONObject mJsonObject;
    private int mCallbackId = -1;
    /**
     * Only the value 1 changes anything here: it selects the day or night pay-button background in
     * the portrait layout.
     */
    private int mDefaultCashierTheme = 0; //缺省值为旧版样式，新版是 1

    /**
     * Title of the recharge dialog, taken from the order's rechargeDialogText or else one of two
     * default strings chosen by mNeedRechargePay.
     */
    private String mRechargeDialogText;
    /**
     * The three CashierDialog fields are built lazily on first use and then reused; configuration
     * changes and onDestroy dismiss them but keep the instances.
     */
    private CashierDialog mRechargeDialog;
    private CashierDialog mCancelDialog;
    /**
     * Either a PortView or a LandView; it is replaced on rotation only when the orientation mode
     * is 2.
     */
    private CashierViewDelegate mViewDelegate;
    private CashierDialog mLandPayDialog;
    private String mOrderInfoText;

    //当前支持的渠道列表
    private ArrayList<ChannelInfo> mChannelList = new ArrayList<>();
    /**
     * Orientation mode read from the order: 0 portrait, 1 landscape, 2 follow the device;
     * fastjson's getIntValue yields 0 when the key is missing.
     */
    private int mOrientation = 0;

    //收银台当前的渠道信息
    private String mCurrentPayChannel;
    /**
     * Current selection; payWithSelectedChannel copies these three values into mJsonObject right
     * before paying.
     */
    private String mCurrentRealChannel;
    private int mCurrentPayChannelId;
    private boolean mQuickPay; //B币快捷支付
    private boolean mChannelPay; //普通的快捷支付

    /**
     * Last outcome reported by the channel callback, read by handlePayResult and by abandonPay to
     * build the result intent.
     */
    private PaymentChannel.PayStatus mLastPayResultStatus;
    private String mLastPayResultMsg;
    private int mLastChannelResultCode;
    private String mLastChannelResultMsg;

    // 标识是否在收款中
    private volatile boolean mPayStarting = false;

    /*状态信息(横竖屏切换时)*/
    private CashierInfo mCashierInfo;
    /**
     * Starts true so the very first onResume schedules no query; onPause sets it false.
     */
    private boolean mResumed = true;

    /**
     * 判断那钱包渠道是否进行了切换
     */
    private boolean mChannelChanged = false;
    /**
     * Channel passed to startChannelPay; every pay path sets it before startPay runs, and
     * onPayError reads its payChannelId.
     */
    private ChannelInfo mSelectedChannelInfo;
    /**
     * Set only for serviceType 97; it changes the recharge dialog wording and makes a successful
     * recharge resume payment instead of finishing.
     */
    private boolean mNeedRechargePay = false;
    /**
     * Gate checked by the portrait pay button and the landscape channel tap; set false on each
     * tap, and set back to true by handlePayResult, onPayError, the delayed query and the bp
     * dialog's cancel button.
     */
    private boolean mClickable = true;

    /**
     * The cashier container; its visibility is what isCashierShow reports, and the quick-pay paths
     * hide it.
     */
    private View rootView;

    /**
     * Stores the flag and forwards it to the delegate, which toggles the channel adapter and the
     * cancel button of its own layout.
     */
    public void setChannelClickable(boolean clickable) {
        mClickable = clickable;
        if (mViewDelegate != null) {
            mViewDelegate.setChannelClickable(clickable);
        }

    }

    @Override
    public boolean isCashierShow() {
        // False before the container is bound or while it is hidden, so quick-pay results finish
        // the screen directly rather than leaving it open.
        if (rootView == null)
            return false;
        else
            return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The dialog is built once, so its title and button text stay as they were at the first call;
     * the positive button recharges, the negative one cancels, the back key can close it but a
     * touch outside cannot.
     */
    public void showRechargeDialog() {
        if (mRechargeDialog == null) {
            mRechargeDialog = new CashierDialog.Builder(CashierActivity.this)
                    .setTitle(mRechargeDialogText)
                    .setPositiveText(mNeedRechargePay
                            ? getResources().getString(R.string.pay_recharge_and_payment)
                            : getResources().getString(R.string.pay_recharge_now))
                    .setCancelable(true)
                    .setPositiveListener(view -> goRecharge())
                    .setNegativeListener(view -> cancelRecharge())
                    .setOutsideCancelable(false)
                    .build();
        }

        // Showing a dialog on an activity that is finishing would fail, so it is skipped then.
        if (!isFinishing()) {
            mRechargeDialog.show();
        }
    }


    /**
     * True for bp quick pay and for an order that names its channel; it picks the loading dialog
     * over the button spinner and makes failures finish the screen.
     */
    public boolean isQuickPay() {
        return mQuickPay || mChannelPay;
    }

    // 0 竖屏，1 横屏，2 跟随当前屏幕方向
    private void initViewDelegate() {
        // Modes 0, 1 and any unknown value lock the screen orientation through setOrientation;
        // mode 2 only picks the layout that matches the current configuration and locks nothing,
        // so onConfigurationChanged can swap delegates later. Building a delegate also sets the
        // content view.
        switch (mOrientation) {
            case 0:
                mViewDelegate = new PortView();
                mViewDelegate.setOrientation();
                break;
            case 1:
                mViewDelegate = new LandView();
                mViewDelegate.setOrientation();
                break;
            case 2:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mViewDelegate = new LandView();
                } else {
                    mViewDelegate = new PortView();
                }
                break;
            default:
                mViewDelegate = new PortView();
                mViewDelegate.setOrientation();

        }
    }

    /**
     * True only on the bp path; step tracking uses it to tell "bbFastPay" from "commonFastPay".
     */
    public boolean isQuickPayOnly() {
        return mQuickPay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        parseIntent();

        initViewDelegate();

        rootView = findViewById(R.id.cashier_container);

        mViewDelegate.bindViews();

        mPayStarting = false;

        // The presenter is not kept in a local variable; this class reaches it only through the
        // mPresenter field filled by setPresenter.
        new CashierPresenter(this, new CashierModel(this), mCallbackId).start();

        //青少年模式拦截
        if (TeenagersModeManager.isActive()) {
            TeenagersModeManager.showIntercept(this);
            // Finishes with FAIL_TEENAGERS_INTERCEPT and returns before any channel loading or
            // payment starts.
            finishWithResult(Integer.MIN_VALUE,
                    getString(R.string.teenagers_mode_tip),
                    PaymentChannel.PayStatus.FAIL_TEENAGERS_INTERCEPT.code(),
                    Integer.MIN_VALUE,
                    mLastChannelResultMsg,
                    Activity.RESULT_CANCELED);
            return;
        }

        // mQuickPay is tested first, so an order with serviceType 99 or 97 takes the bp path even
        // when it also names another payChannel; only orders without quick pay that name a channel
        // go to setupChannelFromOrder.
        if (mQuickPay) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            setupBpChannel();
        } else if (mChannelPay) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            setupChannelFromOrder();
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            //根据orderInfo来解析价格信息和支持的渠道列表
            mPresenter.loadPayChannels(mJsonObject);
        }
        // Records the start step once per launch, labelled by mode: serviceType 99 gives
        // "bbFastPay", a named non-bp channel gives "commonFastPay", and a plain order gives
        // "cashier".
        PayStatsReporter.getInstance().trackPayStep(mJsonObject, "startPay",
                isQuickPay() ? (isQuickPayOnly() ? "bbFastPay" : "commonFastPay") : "cashier",
                mCallbackId,
                mPresenter.getPreload(),
                false);
    }

    /**
     * Fills mJsonObject and the mode flags from the intent. For example, an order
     * {"serviceType":97} with no rechargeDialogText sets mQuickPay and mNeedRechargePay and picks
     * the with-payment default text; an order {"payChannel":"bp"} sets both mChannelPay and
     * mQuickPay.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            mCallbackId = getIntent().getIntExtra(EXTRA_CALLBACK_ID, -1);
            mOrderInfoText = getIntent().getStringExtra(EXTRA_ORDER_INFO);
            // An empty or missing order becomes an empty JSONObject, so later getString calls
            // return null instead of failing on a null object.
            if (!TextUtils.isEmpty(mOrderInfoText)) {
                mJsonObject = JSON.parseObject(mOrderInfoText);
            } else {
                mJsonObject = new JSONObject();
            }

            if (TextUtils.isEmpty(mJsonObject.getString("accessKey"))) {
                mJsonObject.put("accessKey", getIntent().getStringExtra(EXTRA_DEFAULT_ACCESS_KEY));
            }

            // Every order leaves here with a traceId; a fresh one is derived from the current time
            // in milliseconds when the order has none.
            if (TextUtils.isEmpty(mJsonObject.getString("traceId"))) {
                mJsonObject.put("traceId", TraceIdUtils.generate(String.valueOf(System.currentTimeMillis())));
            }

            // Missing keys read as 0 through getIntValue, which means the default theme and
            // portrait orientation.
            mDefaultCashierTheme = mJsonObject.getIntValue("cashierTheme");
            mOrientation = mJsonObject.getIntValue("orientation");

            if (mJsonObject.getIntValue("serviceType") == 99) {
                this.mQuickPay = true;
            }

            // serviceType 97 is quick pay plus recharge-and-pay; it reuses the bp path with the
            // extra flag.
            if (mJsonObject.getIntValue("serviceType") == 97) {
                this.mQuickPay = true;
                this.mNeedRechargePay = true;
            }


            if (TextUtils.isEmpty(mJsonObject.getString("rechargeDialogText"))) {
                if (mNeedRechargePay) {
                    mRechargeDialogText = getResources().getString(R.string.pay_not_sufficient_bcoin_with_payment_desc);
                } else {
                    mRechargeDialogText = getResources().getString(R.string.pay_not_sufficient_bcoin_desc);
                }
            } else {
                mRechargeDialogText = mJsonObject.getString("rechargeDialogText");
            }

            // Naming either payChannel or realChannel marks the order as channel pay, and
            // payChannel "bp" also turns on quick pay.
            if (!TextUtils.isEmpty(mJsonObject.getString("payChannel")) || !TextUtils.isEmpty(mJsonObject.getString("realChannel"))) {
                this.mChannelPay = true;
                //在使用快捷支付接口将 payChannel=bp 放入channel里
                if ("bp".equals(mJsonObject.getString("payChannel"))) {
                    this.mQuickPay = true;
                }
            }

        } else {
            mOrderInfoText = "";
            mJsonObject = new JSONObject();
        }

        // These device and app fields are written on every launch, replacing any values of the
        // same keys that came in the order.
        mJsonObject.put("sdkVersion", "1.1.9");
        mJsonObject.put("network", NetworkUtils.getCurrentNetworkType(getApplicationContext()).toString());
        mJsonObject.put("device", "ANDROID");
        mJsonObject.put("appName", AppUtils.getAppName(this));
        mJsonObject.put("appVersion", AppUtils.getVersionCode(this, AppUtils.getAppName(this)));

    }


    /**
     * The selected ChannelInfo carries only payChannel; the channel id comes from the order's
     * payChannelId, which reads as 0 when it is missing. An unsupported channel finishes with
     * FAIL_CHANNEL_UNSUPPORT, otherwise payment starts at once with the cashier hidden.
     */
    private void setupChannelFromOrder() {
        mSelectedChannelInfo = new ChannelInfo();
        mSelectedChannelInfo.payChannel = mJsonObject.getString("payChannel");

        mCurrentPayChannel = mJsonObject.getString("payChannel");
        mCurrentRealChannel = mJsonObject.getString("realChannel");
        mCurrentPayChannelId = mJsonObject.getIntValue("payChannelId");

        if (!mChannelManager.isSupportChannel(mCurrentPayChannel)) {
            finishWithResult(mCurrentPayChannelId,
                    "sdk不支持该渠道",
                    PaymentChannel.PayStatus.FAIL_CHANNEL_UNSUPPORT.code(),
                    Integer.MIN_VALUE,
                    null,
                    Activity.RESULT_CANCELED);
        } else {
            startPay();
        }

    }


    /**
     * Fixes the channel to "bp" with id 99 and writes those values into mJsonObject so the
     * presenter's pay request carries them.
     */
    private void setupBpChannel() {
        mSelectedChannelInfo = new ChannelInfo();
        mSelectedChannelInfo.payChannel = "bp";

        mCurrentPayChannel = "bp";
        mCurrentRealChannel = "bp";
        mCurrentPayChannelId = 99;

        mJsonObject.put("payChannel", this.mCurrentPayChannel);
        mJsonObject.put("realChannel", this.mCurrentRealChannel);
        mJsonObject.put("payChannelId", 99);

        startPay();
    }


    /**
     * Copies the current selection into the order JSON before paying, so the request always
     * matches what the user last picked.
     */
    private void payWithSelectedChannel() {
        mChannelChanged = true;

        mJsonObject.put("payChannel", this.mCurrentPayChannel);
        mJsonObject.put("payChannelId", this.mCurrentPayChannelId);
        mJsonObject.put("realChannel", this.mCurrentRealChannel);
        startPay();

    }

    /**
     * 开始支付.
     */
    private void startPay() {
        // The selection is captured now, so the result callback reports the channel that was
        // actually paid with even if mSelectedChannelInfo changes while the payment runs.
        final ChannelInfo channelInfo = mSelectedChannelInfo;
        mPayStarting = true;
        showLoading();
        // The presenter returns the channel that runs the payment; its outcome arrives later in
        // onPayResult, while request failures reach onPayError instead.
        mPaymentChannel = mPresenter.startChannelPay(channelInfo, mJsonObject, this, new ChannelPayCallback() {
            @Override
            public void onPayResult(PaymentChannel.PayStatus resultStatus, String eventMsg, int channelResultCode, String channelResultMsg) {
                Map<String, Object> params = new HashMap<>(16);
                params.put("paystatus", resultStatus.code());
                CashierReporter.logPayEvent("app_cashier_channel_paystatus",
                        mCurrentPayChannel,
                        mJsonObject.getString("orderId"),
                        mJsonObject.getString("customerId"),
                        JSON.toJSONString(params));

                BLog.i(TAG, "payment onPayResult");
                // The flag is cleared, loading is hidden and the last-result fields are filled
                // before handlePayResult runs, because that method and abandonPay read only these
                // fields.
                mPayStarting = false;
                hideLoading();
                mLastPayResultStatus = resultStatus;
                mLastPayResultMsg = eventMsg;
                mLastChannelResultCode = channelResultCode;
                mLastChannelResultMsg = channelResultMsg;
                mLastChannelInfo = (channelInfo);

                // Reports the outcome with the channel's codes and the order identifiers; success
                // rate is measured by whether the status is SUC.
                PayStatsReporter.getInstance()
                        .newReport()
                        .setEvent("payment_sdk_result", "payStatus=" + mLastPayResultStatus.code())
                        .description(mJsonObject.toJSONString())
                        .subProduct(mJsonObject.getString("customerId"))
                        .putExtraString("payChannel", mLastChannelInfo.payChannel)
                        .putExtraString("channelCode", mLastChannelResultCode + "")
                        .putExtraString("channelResult", mLastChannelResultMsg)
                        .putExtraString("isQuickPayment", isQuickPay() + "")
                        .putExtraString("lastPayResultMsg", mLastPayResultMsg)
                        .putExtraString("orderId", mJsonObject.getString("orderId"))
                        .putExtraString("customerId", mJsonObject.getString("customerId"))
                        .putExtraString("traceId", mJsonObject.getString("traceId"))
                        .monitorBySucRate(PaymentChannel.PayStatus.SUC == mLastPayResultStatus)
                        .report();

                PayStatsReporter.getInstance().trackPayStep(mJsonObject, "payResult",
                        isQuickPay() ? (isQuickPayOnly() ? "bbFastPay" : "commonFastPay") : "cashier",
                        mCallbackId,
                        mPresenter.getPreload(),
                        PaymentChannel.PayStatus.SUC == mLastPayResultStatus);

                // handlePayResult runs before mPaymentChannel is cleared, because its
                // FAIL_BILIPAY_ERROR and FAIL_CHANNEL_PAY_UNKNOWN branches test that object's
                // type.
                handlePayResult();

                mPaymentChannel = null;
            }
        });

    }

    /**
     * Re-enables channel clicks and then branches on the last status: success finishes with
     * RESULT_OK, wallet-channel errors query or finish, and other failures show a toast and keep
     * the cashier open.
     */
    private void handlePayResult() {
        // 为 false 时表示正在查询最终支付结果，暂不回调
        boolean handled = true;
        setChannelClickable(true);
        BLog.i(TAG, "handlePayResult lastPayResultStatus: " + mLastPayResultStatus);
        switch (mLastPayResultStatus) {
            case SUC:
                if ("ali_withhold".equals(mCurrentPayChannel)) { //代扣签约成功
                    // On a successful withhold signing the presenter takes over and the screen is
                    // not finished here.
                    mPresenter.handleWithhold(this);
                } else {
                    // The presenter closes its side of the cashier before the result is returned.
                    mPresenter.closeCashier();
                    BLog.i(TAG, "handlePayResult-closeCashierAndCallback");
                    finishWithResult(mLastChannelInfo.payChannelId,
                            mLastPayResultMsg,
                            mLastPayResultStatus.code(),
                            mLastChannelResultCode,
                            mLastChannelResultMsg,
                            Activity.RESULT_OK);
                }
                break;
            // This status and the next two share one behaviour: show the channel's own message, or
            // a retry hint when it is empty.
            case FAILED_ALI_SIGN:
                if (!TextUtils.isEmpty(mLastPayResultMsg)) {
                    showMessage(mLastPayResultMsg);
                } else {
                    showMessage(getString(R.string.pay_fail_and_retry));
                }
                break;
            case FAIL_CHANNEL_UNSUPPORT:
                if (!TextUtils.isEmpty(mLastPayResultMsg)) {
                    showMessage(mLastPayResultMsg);
                } else {
                    showMessage(getString(R.string.pay_fail_and_retry));
                }
                break;
            case FAIL_BP_CHANNEL_PAY_ERROR:
                if (!TextUtils.isEmpty(mLastPayResultMsg)) {
                    showMessage(mLastPayResultMsg);
                } else {
                    showMessage(getString(R.string.pay_fail_and_retry));
                }
                break;
            /*钱包渠道出错时，由查询接口获取最终支付结果*/
            case FAIL_BILIPAY_ERROR:
                // Only a wallet channel triggers the status query; handled becomes false so the
                // trailing block does not finish the screen while the query is pending.
                if (BilipayChannel.class.isInstance(mPaymentChannel)) {
                    showLoading();
                    mPresenter.queryWithhold(this, mCurrentPayChannel);
                    handled = false;
                } else {
                    showMessage(getString(R.string.pay_fail_and_retry));
                }
                break;
            /*钱包渠道交易结果未知时，直接回调结果*/
            case FAIL_CHANNEL_PAY_UNKNOWN:
                // A wallet channel with an unknown outcome returns the result to the caller at
                // once with RESULT_CANCELED.
                if (BilipayChannel.class.isInstance(mPaymentChannel)) {
                    finishWithResult(mLastChannelInfo.payChannelId,
                            mLastPayResultMsg,
                            mLastPayResultStatus.code(),
                            mLastChannelResultCode,
                            mLastChannelResultMsg,
                            Activity.RESULT_CANCELED);
                } else {
                    showMessage(getString(R.string.pay_fail_and_retry));
                }
                break;
            default:
                // Any other status, including ones not listed here, gets the generic retry hint.
                showMessage(getString(R.string.pay_fail_and_retry));
        }

        /*
         * 收银台未显示时（快捷支付），处理完后直接回调结果
         */
        if (mLastPayResultStatus != PaymentChannel.PayStatus.SUC &&
                !isCashierShow() &&
                handled) {
            finishWithResult(mLastChannelInfo.payChannelId,
                    mLastPayResultMsg,
                    mLastPayResultStatus.code(),
                    mLastChannelResultCode,
                    mLastChannelResultMsg,
                    Activity.RESULT_CANCELED);
        }

    }


    @Override
    public void finishWithResult(int payChannelId,
                                 String msg,
                                 int resultStatus,
                                 int resultCode,
                                 String resultMsg,
                                 int activityResult) {
        mPayStarting = false;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CALLBACK_ID, mCallbackId);
        intent.putExtra("channelId", payChannelId);
        intent.putExtra("msg", msg);
        intent.putExtra("paystatus", resultStatus);
        intent.putExtra("channelCode", resultCode);
        intent.putExtra("channelResult", resultMsg);
        setResult(activityResult, intent);
        finish();
        overridePendingTransition(0, R.anim.bilipay_slide_out_to_bottom);

        // The callback is looked up from the launching intent; when none is found, only the
        // activity result carries the outcome.
        BiliPay.BiliPayCallback callback = BiliPay.popCallback(getIntent());
        if (null != callback) {
            callback.onPayResult(payChannelId, resultStatus, msg, resultCode, resultMsg);
        }

        // Reports a "gopay" event on every finish, tagged with the presenter's preload value and
        // with mChannelChanged as its success flag.
        PayStatsReporter.getInstance()
                .newReport()
                .setEvent("gopay", "preload:" + mPresenter.getPreload())
                .subProduct(mJsonObject.getString("customerId"))
                .monitorBySucRate(mChannelChanged)
                .report();
    }

    private void showCashierInfo(@NonNull CashierInfo cashierInfo) {
        mViewDelegate.showCashierInfo(cashierInfo);
    }

    /**
     * Closes the dialog, logs the positive choice as index 1, and opens the recharge screen with
     * the whole order JSON and the recharge-and-pay flag; its answer returns through
     * onActivityResult with REQUEST_RECHARGE.
     */
    private void goRecharge() {

        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }

        Map<String, Object> params = new HashMap<>(16);
        params.put("index", 1);

        CashierReporter.logClickEvent("app_cashier_recharge_notsuff",
                mCurrentPayChannel,
                mJsonObject.getString("orderId"),
                mJsonObject.getString("customerId"),
                JSON.toJSONString(params));

        Intent intent = new Intent(this, RechargeBpayActivity.class);
        intent.putExtra("rechargeInfo", JSON.toJSONString(mJsonObject));
        intent.putExtra("rechargeAndPayment", mNeedRechargePay);
        startActivityForResult(intent, REQUEST_RECHARGE);
    }

    /**
     * Logs the negative choice as index 0; only quick pay finishes with RECHARGE_CANCEL, while a
     * visible cashier just stays open.
     */
    private void cancelRecharge() {
        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }

        Map<String, Object> params = new HashMap<>(16);
        params.put("index", 0);

        CashierReporter.logClickEvent("app_cashier_recharge_notsuff",
                mCurrentPayChannel,
                mJsonObject.getString("orderId"),
                mJsonObject.getString("customerId"),
                JSON.toJSONString(params));

        if (isQuickPay()) {
            finishWithResult(mCurrentPayChannelId,
                    "取消充值",
                    PaymentChannel.PayStatus.RECHARGE_CANCEL.code(),
                    Integer.MIN_VALUE,
                    null,
                    Activity.RESULT_CANCELED);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BLog.i(TAG, "onActivityResult");

        //给渠道处理回调
        if (mPaymentChannel != null) {
            mPaymentChannel.handleActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_RECHARGE) {
            // Payment is no longer in progress once the recharge screen has returned, whatever its
            // outcome.
            mPayStarting = false;
            if (isCashierShow()) {
                //收银台显示时，重新获取渠道列表
                mPresenter.loadPayChannels(mJsonObject);
            } else {
                //plan b (在没有回收银台的情况下使用)
                if (data != null) {
                    // A missing extra gives -1, which matches none of the three codes tested
                    // below, so no branch runs then.
                    int rechargeResult = data.getIntExtra("rechargeResultCode", -1);
                    if (rechargeResult == PaymentChannel.PayStatus.SUC.code()) {
                        // After recharge-and-pay, payment restarts with the same selection; a
                        // plain recharge finishes with RECHARGE_SUC and RESULT_OK.
                        if (mNeedRechargePay) {
                            startPay();
                        } else {
                            finishWithResult(mCurrentPayChannelId,
                                    "充值成功",
                                    PaymentChannel.PayStatus.RECHARGE_SUC.code(),
                                    Integer.MIN_VALUE,
                                    null,
                                    Activity.RESULT_OK);
                        }
                    } else if (rechargeResult == PaymentChannel.PayStatus.RECHARGE_CANCEL.code()) {
                        //手动返回充值
                        finishWithResult(mCurrentPayChannelId,
                                "取消充值",
                                PaymentChannel.PayStatus.RECHARGE_CANCEL.code(),
                                Integer.MIN_VALUE,
                                null,
                                Activity.RESULT_CANCELED);
                    } else if (rechargeResult == PaymentChannel.PayStatus.RECHARGE_FAIL.code()) {
                        finishWithResult(mCurrentPayChannelId,
                                "充值失败",
                                PaymentChannel.PayStatus.RECHARGE_FAIL.code(),
                                Integer.MIN_VALUE,
                                null,
                                Activity.RESULT_CANCELED);
                    }

                } else {
                    // No result data at all is treated as a failed recharge.
                    finishWithResult(mCurrentPayChannelId,
                            "充值失败",
                            PaymentChannel.PayStatus.RECHARGE_FAIL.code(),
                            Integer.MIN_VALUE,
                            null,
                            Activity.RESULT_CANCELED);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        BLog.i(TAG, "onResume");
        if(isCashierShow()){
            //report show event
            CashierReporter.logPayEvent("app_cashier_show", "");
        }

        //从其他页面返回后仍在支付中时，延迟查询支付结果
        if (!mResumed) {
            // After a 1500 ms delay on the main thread, the query runs only if a payment is still
            // in progress and the activity is still resumed at that moment; it also re-enables
            // channel clicks.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (!mPayStarting) {
                    return;
                }
                if (mResumed) {
                    mPresenter.queryWithhold(this, mCurrentPayChannel);
                    setChannelClickable(true);
                }
            }, 1500);
        }

        // Set after scheduling, so the delayed task sees true unless the screen is paused again
        // within the delay.
        mResumed = true;
    }

    @Override
    protected void onPause() {
        // Marks the screen as left so the next onResume knows it is returning from another screen.
        mResumed = false;
        BLog.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!isCashierShow()) {
            super.onBackPressed();
        } else {
            showAbandonDialog();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
        }

        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }

        if (mLandPayDialog != null) {
            mLandPayDialog.dismiss();
        }

        if (mOrientation == 2
                && getResources().getConfiguration().orientation != mViewDelegate.getOrientation()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mViewDelegate = new LandView();
            } else {
                mViewDelegate = new PortView();
            }

            mViewDelegate.bindViews();
            onCashierInfoLoaded(mCashierInfo);
        }
    }

    @Override
    public void onDestroy() {
        BLog.i(TAG, "onDestroy");
        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
        }

        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }

        if (mLandPayDialog != null) {
            mLandPayDialog.dismiss();
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (mPresenter != null) {
            mPresenter.release();
        }

        super.onDestroy();
    }

    /************************************************************************************************************************
     * 收银台实现方法
     ************************************************************************************************************************/

    @Override
    public void setPresenter(CashierContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCashierInfoLoaded(@NonNull CashierInfo cashierInfo) {
        if (cashierInfo == null || cashierInfo.channels == null || cashierInfo.channels.isEmpty()) {
            return;
        }

        mCashierInfo = cashierInfo;
        // Clearing first matters because this method runs again after a recharge or on rotation,
        // and entries would otherwise pile up.
        mChannelList.clear();
        for (ChannelInfo channel : cashierInfo.channels) {

            if (!mChannelManager.isSupportChannel(channel.payChannel)) {
                continue;
            }

            mChannelList.add(channel);
        }

        if (mChannelList == null || mChannelList.size() == 0) {
            finishWithResult(-1, "no payChannel support",
                    PaymentChannel.PayStatus.FAIL_CHANNEL_UNSUPPORT.code(),
                    Integer.MIN_VALUE,
                    null,
                    Activity.RESULT_CANCELED);
            showMessage(getString(R.string.pay_tips_empty_pay_channel));
            return;
        }

        //正常流程，显示收银台
        showCashierInfo(cashierInfo);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Saves the loaded cashier info only once it exists, under EXTRA_CHANNEL_INFO.
        super.onSaveInstanceState(outState, outPersistentState);

        if (mCashierInfo != null) {
            outState.putSerializable(EXTRA_CHANNEL_INFO, mCashierInfo);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        // A missing key leaves mCashierInfo null; a value of another type is caught by the try
        // below and also leaves it unchanged.
        Serializable temp = savedInstanceState.getSerializable(EXTRA_CHANNEL_INFO);

        try {
            mCashierInfo = (CashierInfo) temp;
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onInitError(Throwable throwable) {
        mPayStarting = false;
        String showMsg = getString(R.string.pay_init_payment_info_error);
        long errorCode = 0;

        if (PaymentApiException.class.isInstance(throwable)) {
            PaymentApiException e = (PaymentApiException) throwable;
            showMsg = e.showMsg;
            errorCode = e.code;
        }

        if (errorCode == 8004010013L) {
            //不支持的渠道！
            showMessage(showMsg);
            finishWithResult(mCurrentPayChannelId, showMsg,
                    PaymentChannel.PayStatus.FAIL_CHANNEL_UNSUPPORT.code(),
                    Integer.MIN_VALUE,
                    null,
                    Activity.RESULT_CANCELED);
            return;
        }

        // Shows the delegate's error view, whose pay button becomes a retry that reloads the
        // channels.
        mViewDelegate.showError(showMsg);

        PayStatsReporter.getInstance()
                .newReport()
                .setEvent("payment_query_result", "getPayChannel")
                .subProduct(mJsonObject.getString("customerId"))
                .description(mJsonObject.toJSONString())
                .putExtraString("msg", showMsg)
                .putExtraString("orderId", mJsonObject.getString("orderId"))
                .putExtraString("customerId", mJsonObject.getString("customerId"))
                .putExtraString("traceId", mJsonObject.getString("traceId"))
                .monitorByCount()
                .report();

    }

    @Override
    public void onPayError(Throwable throwable) {
        mPayStarting = false;
        String showMsg = "";
        setChannelClickable(true);
        if (PaymentApiException.class.isInstance(throwable)) {
            PaymentApiException e = (PaymentApiException) throwable;
            showMsg = e.showMsg;
            //800409904 余额不足
            if (800409904L == e.code) {
                showRechargeDialog();
                return;
            } else {
                if (isQuickPay()) {
                    finishWithResult(mSelectedChannelInfo.payChannelId,
                            showMsg,
                            800409906L == e.code ? PaymentChannel.PayStatus.FAIL_BP_IS_NOT_ENOUGH.code() : PaymentChannel.PayStatus.FAIL_BILIPAY_ERROR.code(),
                            Integer.MIN_VALUE,
                            null,
                            Activity.RESULT_CANCELED);
                } else {
                    mViewDelegate.showPayContent();
                }
            }
        } else {
            if (isQuickPay()) {
                // Non-API errors in quick pay finish with an empty message and FAIL_BILIPAY_ERROR.
                finishWithResult(mSelectedChannelInfo.payChannelId,
                        "",
                        PaymentChannel.PayStatus.FAIL_BILIPAY_ERROR.code(),
                        Integer.MIN_VALUE,
                        null,
                        Activity.RESULT_CANCELED);
            } else {
                mViewDelegate.showPayContent();
            }
        }

        // The toast is shown even when the screen was just finished above, using the error's
        // message or the init-error string when that message is empty.
        if (!TextUtils.isEmpty(showMsg)) {
            showMessage(showMsg);
        } else {
            showMessage(getString(R.string.pay_init_payment_info_error));
        }

        PayStatsReporter.getInstance()
                .newReport()
                .setEvent("payment_query_result", "pay")
                .subProduct(mJsonObject.getString("customerId"))
                .description(mJsonObject.toJSONString())
                .putExtraString("msg", showMsg)
                .putExtraString("orderId", mJsonObject.getString("orderId"))
                .putExtraString("customerId", mJsonObject.getString("customerId"))
                .putExtraString("traceId", mJsonObject.getString("traceId"))
                .monitorByCount()
                .report();


    }

    /**
     * Quick pay uses a LoadingDialog: the first call creates it, and later calls show the same
     * instance again; its cancel listener dismisses it. The cashier instead shows a spinner on the
     * pay button.
     */
    public void showLoading() {
        if (!isFinishing()) {
            if (isQuickPay()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = LoadingDialog.create(this, "", true);
                    mLoadingDialog.setOnCancelListener(dialog -> {
                        mLoadingDialog.dismiss();
                    });
                } else {
                    mLoadingDialog.show();
                }
            } else {
                mViewDelegate.showBtnLoading();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: dismisses the dialog only if it exists and is showing, else hides
        // the button spinner.
        if (isQuickPay()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } else {
            mViewDelegate.hideBtnLoading();
        }

    }

    @Override
    public void showTipLoading() {
        mViewDelegate.showTipLoading();
    }

    @Override
    public void hideTipView() {
        mViewDelegate.hideTipView();
    }

    public void showMessage(String msg) {
        // All user messages in this screen go through this short toast.
        ToastHelper.showToastShort(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button of either layout is handled; it opens the abandon confirmation.
        if (v == mPortCancelButton || v == mLandCancelButton) {
            showAbandonDialog();
        }
    }

    /**
     * Built once: the positive button keeps paying, the negative one abandons; the dialog can be
     * cancelled with the back key.
     */
    private void showAbandonDialog() {
        if (mCancelDialog == null) {
            mCancelDialog = new CashierDialog.Builder(CashierActivity.this)
                    .setTitle("确认放弃支付吗？")
                    .setMessage("超过订单支付时效后，订单将被取消")
                    .setPositiveText("继续支付")
                    .setPositiveListener(view -> continuePay())
                    .setCancelable(true)
                    .setNegativeText("放弃")
                    .setNegativeListener(view -> abandonPay())
                    .build();
        }
        if (!isFinishing()) {
            mCancelDialog.show();
        }
    }

    /**
     * Only dismisses and logs; the cashier and any running payment stay as they are.
     */
    private void continuePay() {
        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
        }
        CashierReporter.logClickEvent("app_pay_continue", "");
    }

    /**
     * Finishes with FAIL_USER_CANCEL. Before any payment result the channel id is -1 with an empty
     * message; afterwards the last result's channel id, message and channel codes are sent.
     */
    private void abandonPay() {
        CashierReporter.logClickEvent("app_pay_dismiss",
                mCurrentPayChannel,
                mJsonObject.getString("orderId"),
                mJsonObject.getString("customerId"),
                "");

        if (mLastChannelInfo == null) {
            finishWithResult(-1,
                    "",
                    PaymentChannel.PayStatus.FAIL_USER_CANCEL.code(),
                    Integer.MIN_VALUE,
                    null,
                    Activity.RESULT_CANCELED);
        } else {
            finishWithResult(mLastChannelInfo.payChannelId,
                    mLastPayResultMsg,
                    PaymentChannel.PayStatus.FAIL_USER_CANCEL.code(),
                    mLastChannelResultCode,
                    mLastChannelResultMsg,
                    Activity.RESULT_CANCELED);
        }


    }

    /**
     * Portrait and landscape view fields are filled by the matching delegate's bindViews; only the
     * current layout's set refers to live views.
     */
    private ImageView mPortCancelButton;
    private TextView mPortExpireText;
    private ProgressBar mPortLoadingBar;
    private RelativeLayout mPortPayButton;
    private TextView mPortChannelText;
    private LinearLayout mPayViewLayout;
    private NestedScrollView mLandScrollView;
    private LinearLayout mLandErrorPage;
    private TipView mLandTipView;
    private TextView mLandTitleText;
    private ImageView mLandCancelButton;
    private TextView mLandPayInfoTitle;
    private TextView mLandPayInfoContent;
    private TextView mLandPriceAmount;
    private TextView mLandPriceSymbol;
    private RelativeLayout mLandPayButton;
    private TextView mLandPriceDecimal;
    private TipView mPortTipView;
    /**
     * Adapters are created when channels are shown; the delegates' setChannelClickable skips a
     * null adapter.
     */
    private CashierChannelAdapterLand mLandChannelAdapter;
    private CashierChannelAdapterPort mPortChannelAdapter;
    /**
     * Channel captured at the last payment result; null until the first result, which abandonPay
     * checks for.
     */
    private ChannelInfo mLastChannelInfo;
    private LoadingDialog mLoadingDialog;

    /**
     * Portrait delegate: its constructor sets the portrait layout, so creating one replaces the
     * activity's content, and it writes into the activity's mPort* fields. The user picks a
     * channel in a vertical list and pays with a separate button.
     */
    public class PortView implements CashierViewDelegate {
        public PortView() {
            setContentView(R.layout.bilipay_activity_cashier_port);
        }

        @Override
        public void setOrientation() {
            // Locks the screen to portrait; a failure to do so is reported to CrashReporter rather
            // than crashing the screen.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                CrashReporter.INSTANCE.postCaughtException(e);
            }
        }

        @Override
        public void bindViews() {
            mPortTipView = findViewById(R.id.tipview);
            mPayViewLayout = findViewById(R.id.ll_payview);
            mPortPayButton = findViewById(R.id.btn_payment);
            mPortLoadingBar = findViewById(R.id.btn_left_loading);

            // Theme 1 picks a night or day button background; any other theme uses the common one.
            if (mDefaultCashierTheme == 1) {
                if (NightModeUtils.isNightMode(CashierActivity.this)) {
                    mPortPayButton.setBackgroundResource(R.drawable.bilipay_bg_pay_sure_night);
                } else {
                    mPortPayButton.setBackgroundResource(R.drawable.bilipay_bg_pay_sure);
                }
            } else {
                mPortPayButton.setBackgroundResource(R.drawable.bilipay_btn_comm_bg);
            }

            mPortChannelText = findViewById(R.id.tv_channel);
            mPortCancelButton = findViewById(R.id.iv_cancel);
            mPortExpireText = findViewById(R.id.tv_expire);

            // The cancel button routes to the activity's onClick, which opens the abandon dialog.
            mPortCancelButton.setOnClickListener(CashierActivity.this);
        }

        @Override
        public void showCashierInfo(@NonNull CashierInfo cashierInfo) {
            mPortTipView.setVisibility(View.GONE);
            mPayViewLayout.setVisibility(View.VISIBLE);

            // Expiry text priority: the order's showQuote, then payLeftTime when it is 0 or more,
            // then orderExpire when it is positive. For example, payLeftTime -1 with orderExpire
            // 900 shows formatDuration(900).
            if (!TextUtils.isEmpty(mJsonObject.getString("showQuote"))) {
                mPortExpireText.setText(mJsonObject.getString("showQuote"));
            } else {
                if (cashierInfo.payLeftTime >= 0) {
                    mPortExpireText.setText("请在" + TimeFormatUtils.formatDuration(cashierInfo.payLeftTime) + "内完成支付");
                } else {
                    int leftTime = mJsonObject.getIntValue("orderExpire");
                    if (leftTime > 0) {
                        mPortExpireText.setText("请在" + TimeFormatUtils.formatDuration(leftTime) + "内完成支付");
                    }
                }
            }

            setupChannelList(cashierInfo.defaultPayChannel);

            // Setting this listener replaces the retry listener that showError may have put on the
            // same button.
            mPortPayButton.setOnClickListener(view -> {
                // Ignores taps while a payment is in progress or the adapter is locked, so one tap
                // cannot start two payments.
                if (!mClickable || !mPortChannelAdapter.isClickEnabled()) {
                    return;
                }

                CashierActivity.this.setChannelClickable(false);

                HashMap<String, Object> params = new HashMap<>(16);
                params.put("payamount", mJsonObject.getString("payAmount"));

                CashierReporter.logClickEvent("app_submit_pay",
                        mCurrentPayChannel,
                        mJsonObject.getString("orderId"),
                        mJsonObject.getString("customerId"),
                        JSON.toJSONString(params));

                PayStatsReporter.getInstance().trackPayStep(mJsonObject, "clickPayBtn",
                        isQuickPay() ? (isQuickPayOnly() ? "bbFastPay" : "commonFastPay") : "cashier",
                        mCallbackId,
                        mPresenter.getPreload(),
                        false);

                // The term is added only for "huabei" with a selected term above 0; otherwise a
                // leftover term is removed so it does not follow the order into another channel.
                if ("huabei".equals(mCurrentPayChannel) && mPortChannelAdapter != null && mPortChannelAdapter.getSelectedTerm() > 0) {
                    mJsonObject.put("term", mPortChannelAdapter.getSelectedTerm());
                } else if (mJsonObject.containsKey("term")) {
                    mJsonObject.remove("term");
                }
                payWithSelectedChannel();

            });
        }

        @Override
        public void showError(String showMsg) {
            // Swaps the pay view for the tip view and relabels the button as retry; a later
            // successful load restores the pay listener through showCashierInfo.
            mPortTipView.showTip(showMsg);
            mPayViewLayout.setVisibility(View.GONE);
            mPortTipView.setVisibility(View.VISIBLE);
            mPortChannelText.setText("重试");

            mPortPayButton.setOnClickListener(view -> {
                // Retry reloads channels with the same order JSON and records another clickPayBtn
                // step.
                mPresenter.loadPayChannels(mJsonObject);
                PayStatsReporter.getInstance().trackPayStep(mJsonObject, "clickPayBtn",
                        isQuickPay() ? (isQuickPayOnly() ? "bbFastPay" : "commonFastPay") : "cashier",
                        mCallbackId,
                        mPresenter.getPreload(),
                        false);
            });
        }

        @Override
        public void showPayContent() {
            // Restores the pay view after a pay error in cashier mode.
            mPayViewLayout.setVisibility(View.VISIBLE);
            mPortTipView.setVisibility(View.GONE);
        }

        @Override
        public void showTipLoading() {
            // Hides the pay view while the tip view shows a loading state.
            mPayViewLayout.setVisibility(View.GONE);
            mPortTipView.setVisibility(View.VISIBLE);
            mPortTipView.showLoading();
        }

        @Override
        public void hideTipView() {
            mPortTipView.setVisibility(View.GONE);
            mPortTipView.hideAll();
        }

        @Override
        public void showBtnLoading() {
            // The spinner is looked up in bindViews, so it is null-checked in case the layout
            // lacks it.
            if (mPortLoadingBar != null) {
                mPortLoadingBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void hideBtnLoading() {
            if (mPortLoadingBar != null) {
                mPortLoadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void setChannelClickable(boolean clickable) {
            // Locks both channel selection and the cancel button during a payment.
            if (mPortChannelAdapter != null) {
                mPortChannelAdapter.setClickEnabled(clickable);
            }

            if (mPortCancelButton != null) {
                mPortCancelButton.setClickable(clickable);
            }
        }

        @Override
        public int getOrientation() {
            // onConfigurationChanged compares this constant with the new orientation to decide
            // whether to swap delegates.
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }


    /**
     * Picks the initial selection by matching defaultChannel against realChannel. For realChannels
     * [x, y, z] with default "y", the index ends at 1. With no match it reaches 3, equals the
     * size, and falls back to 0 without calling setSelectedPosition. A null entry or an empty
     * realChannel stops the scan one past that entry.
     */
    private void setupChannelList(@Nullable String defaultChannel) {

        RecyclerView mRecyclerView = findViewById(R.id.pay_channel_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mPortChannelAdapter = new CashierChannelAdapterPort(
                this, mChannelList, mDefaultCashierTheme);

        int channelNum = 0;

        if (!TextUtils.isEmpty(defaultChannel)) {
            for (ChannelInfo channel : mChannelList) {
                if (channel == null || TextUtils.isEmpty(channel.realChannel)) {
                    channelNum++;
                    break;
                }

                if (defaultChannel.equals(channel.realChannel)) {
                    break;
                }
                channelNum++;
            }
        }

        // More than four channels fix the list height at 230 dp so the list scrolls.
        if (mPortChannelAdapter.getItemCount() > 4) {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.height = DimenUtils.dp2px(getBaseContext(), 230);
            mRecyclerView.setLayoutParams(params);
        }
        if (channelNum < mChannelList.size()) {
            mPortChannelAdapter.setSelectedPosition(channelNum);
        } else {
            channelNum = 0;
        }
        mRecyclerView.setAdapter(mPortChannelAdapter);
        // Copies the initial selection into the current-channel fields so paying without tapping a
        // channel uses it.
        if (mChannelList.size() > 0) {
            mPortChannelText.setText(mChannelList.get(channelNum).payChannelShow);
            mCurrentPayChannelId = mChannelList.get(channelNum).payChannelId;
            mCurrentPayChannel = mChannelList.get(channelNum).payChannel;
            mCurrentRealChannel = mChannelList.get(channelNum).realChannel;
            mSelectedChannelInfo = mChannelList.get(channelNum);
        }

        // A tap only changes the selection and logs it; paying still needs the pay button.
        mPortChannelAdapter.setOnItemClickListener((view, p) -> {
            mPortChannelText.setText(mChannelList.get(p).payChannelShow);
            mCurrentPayChannelId = mChannelList.get(p).payChannelId;
            mCurrentPayChannel = mChannelList.get(p).payChannel;
            mCurrentRealChannel = mChannelList.get(p).realChannel;
            mSelectedChannelInfo = mChannelList.get(p);
            CashierReporter.logClickEvent("app_channel_select",
                    mCurrentPayChannel,
                    mJsonObject.getString("orderId"),
                    mJsonObject.getString("customerId"),
                    "");
        });

    }

    /**
     * Landscape delegate: its constructor sets the landscape layout and it writes into the
     * activity's mLand* fields. Here tapping a channel is itself the pay action, with optional
     * term and bp confirmation steps.
     */
    public class LandView implements CashierViewDelegate {
        public LandView() {
            setContentView(R.layout.bilipay_activity_cashier_land);
        }

        @Override
        public void setOrientation() {
            // Locks the screen to landscape; failures are reported to CrashReporter.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                CrashReporter.INSTANCE.postCaughtException(e);
            }
        }

        @Override
        public void bindViews() {
            mLandErrorPage = findViewById(R.id.error_page);
            mLandTipView = findViewById(R.id.tipview);
            mLandScrollView = findViewById(R.id.sv_payview);
            mLandTitleText = findViewById(R.id.tv_pay_title);
            mLandCancelButton = findViewById(R.id.iv_cancel);
            mLandPayInfoTitle = findViewById(R.id.pay_info_title);
            mLandPayInfoContent = findViewById(R.id.pay_info_content);
            mLandPriceAmount = findViewById(R.id.pay_price_amount);
            mLandPriceSymbol = findViewById(R.id.pay_price_symbol);
            mLandPriceDecimal = findViewById(R.id.pay_price_amount_decimal);
            mLandPayButton = findViewById(R.id.btn_payment);
            // The button spinner belongs to this delegate's own field, not to the activity.
            mLandLoadingBar = findViewById(R.id.btn_left_loading);
            mLandCancelButton.setOnClickListener(CashierActivity.this);
        }

        @Override
        public void showCashierInfo(@NonNull CashierInfo cashierInfo) {
            mLandErrorPage.setVisibility(View.GONE);
            mLandScrollView.setVisibility(View.VISIBLE);
            mLandTitleText.setVisibility(View.VISIBLE);


            // Same expiry priority as portrait, except that payLeftTime must be above 0; a value
            // of 0 falls through to orderExpire.
            if (!TextUtils.isEmpty(mJsonObject.getString("showQuote"))) {
                mLandTitleText.setText(mJsonObject.getString("showQuote"));
            } else {
                if (cashierInfo.payLeftTime > 0) {
                    mLandTitleText.setText("请在" + TimeFormatUtils.formatDuration(cashierInfo.payLeftTime) + "内完成支付");
                } else {
                    int leftTime = mJsonObject.getIntValue("orderExpire");
                    if (leftTime > 0) {
                        mLandTitleText.setText("请在" + TimeFormatUtils.formatDuration(leftTime) + "内完成支付");
                    }
                }
            }

            // The order's showTitle and showContent fill the info area, and an empty value hides
            // its view.
            if (!TextUtils.isEmpty(mJsonObject.getString("showTitle"))) {
                mLandPayInfoTitle.setText(mJsonObject.getString("showTitle"));
            } else {
                mLandPayInfoTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mJsonObject.getString("showContent"))) {
                mLandPayInfoContent.setText(mJsonObject.getString("showContent"));
            } else {
                mLandPayInfoContent.setVisibility(View.GONE);
            }

            String amount = "";
            String modle = "";

            // Splits the amount at the first dot: "12.50" gives "12" and ".50", "12" gives "12"
            // and "". A leading dot such as ".5" is at index 0, not above 0, so the whole text
            // goes into the amount.
            if (!TextUtils.isEmpty(cashierInfo.payAmountDesc)) {
                int location = cashierInfo.payAmountDesc.indexOf(".");
                if (location > 0) {
                    amount = cashierInfo.payAmountDesc.substring(0, location);
                    modle = cashierInfo.payAmountDesc.substring(location, cashierInfo.payAmountDesc.length());
                } else {
                    amount = cashierInfo.payAmountDesc;
                }
            }


            mLandPriceSymbol.setText(cashierInfo.feeTypeSymbol);
            mLandPriceAmount.setText(amount);
            mLandPriceDecimal.setText(modle);

            RecyclerView mRecyclerView = findViewById(R.id.pay_channel_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CashierActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mLandChannelAdapter = new CashierChannelAdapterLand(CashierActivity.this, mChannelList);
            mRecyclerView.setAdapter(mLandChannelAdapter);

            // A tap is checked against both gates, locks clicks, logs the submit, makes the tapped
            // channel current, then goes through the term list or bp confirmation before paying.
            mLandChannelAdapter.setOnItemClickListener((view, p) -> {
                if (!mClickable || !mLandChannelAdapter.isClickEnabled()) {
                    return;
                }

                CashierActivity.this.setChannelClickable(false);

                Map<String, Object> params = new HashMap<>(16);
                params.put("payamount", mJsonObject.getString("payAmount"));

                CashierReporter.logClickEvent("app_submit_pay",
                        mCurrentPayChannel,
                        mJsonObject.getString("orderId"),
                        mJsonObject.getString("customerId"),
                        JSON.toJSONString(params));

                mCurrentPayChannelId = mChannelList.get(p).payChannelId;
                mCurrentPayChannel = mChannelList.get(p).payChannel;
                mCurrentRealChannel = mChannelList.get(p).realChannel;
                mSelectedChannelInfo = mChannelList.get(p);
                CashierReporter.logClickEvent("app_channel_select",
                        mCurrentPayChannel,
                        mJsonObject.getString("orderId"),
                        mJsonObject.getString("customerId"),
                        "");


                // setupTermList takes over when the channel has instalment prices, and the bp
                // dialog takes over for "bp"; only when neither applies does payment start at
                // once.
                if (!setupTermList() && !showBpConfirmDialog()) {
                    payWithSelectedChannel();
                }
            });
        }

        @Override
        public void showError(String showMsg) {
            // The error page replaces the pay content; its pay button retries loading the channel
            // list.
            mLandTipView.showTip(showMsg);
            mLandScrollView.setVisibility(View.GONE);
            mLandTitleText.setVisibility(View.GONE);
            mLandErrorPage.setVisibility(View.VISIBLE);

            mLandPayButton.setOnClickListener(view -> mPresenter.loadPayChannels(mJsonObject));
        }

        @Override
        public void showPayContent() {
            // Restores the pay content after a pay error in cashier mode.
            mLandScrollView.setVisibility(View.VISIBLE);
            mLandTitleText.setVisibility(View.VISIBLE);
            mLandErrorPage.setVisibility(View.GONE);
        }

        @Override
        public void showTipLoading() {
            // The loading tip is shown inside the error page container.
            mLandScrollView.setVisibility(View.GONE);
            mLandErrorPage.setVisibility(View.VISIBLE);
            mLandTipView.showLoading();

        }

        @Override
        public void hideTipView() {
            mLandErrorPage.setVisibility(View.GONE);
            mLandTipView.hideAll();
        }

        /**
         * Set by bindViews; null-checked before use.
         */
        private ProgressBar mLandLoadingBar;

        @Override
        public void showBtnLoading() {
            if (mLandLoadingBar != null) {
                mLandLoadingBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void hideBtnLoading() {
            if (mLandLoadingBar != null) {
                mLandLoadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void setChannelClickable(boolean clickable) {
            if (mLandChannelAdapter != null) {
                mLandChannelAdapter.setClickEnabled(clickable);
            }

            if (mLandCancelButton != null) {
                mLandCancelButton.setClickable(clickable);
            }
        }

        @Override
        public int getOrientation() {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
    }


    /**
     * Returns true when the selected channel has instalment prices; it then shows them in a
     * horizontal list and waits for a tap. A tapped term is put into the order only for "huabei",
     * otherwise any old term is removed, and then payment starts. Clicks stay locked from the
     * channel tap until a payment result arrives.
     */
    private boolean setupTermList() {
        RecyclerView mRecyclerView = findViewById(R.id.pay_term_list);
        if (mSelectedChannelInfo != null && mSelectedChannelInfo.eachTermPriceList != null && mSelectedChannelInfo.eachTermPriceList.size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CashierActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            PayTermsAdapterLand mTermAdapter = new PayTermsAdapterLand(this, mSelectedChannelInfo.eachTermPriceList);

            mRecyclerView.setAdapter(mTermAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mTermAdapter.setOnItemClickListener((view, p) -> {
                int term = mSelectedChannelInfo.eachTermPriceList.get(p).term;

                if ("huabei".equals(mCurrentPayChannel)) {
                    mJsonObject.put("term", term);
                } else if (mJsonObject.containsKey("term")) {
                    mJsonObject.remove("term");
                }
                payWithSelectedChannel();

            });
            return true;
        } else {
            mRecyclerView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Handles only the "bp" channel and returns true when it showed the confirmation. The dialog
     * is built once, so its title and message come from the channel selected at that time; confirm
     * starts payment, and cancel unlocks the channel list.
     */
    private boolean showBpConfirmDialog() {
        if ("bp".equals(mCurrentPayChannel)) {
            if (mLandPayDialog == null) {
                mLandPayDialog = new CashierDialog.Builder(this)
                        .setTitle(mSelectedChannelInfo.payChannelShowForLand)
                        .setMessage(mSelectedChannelInfo.channelQuoteForLand)
                        .setPositiveText(getString(R.string.pay_sure))
                        .setCancelable(true)
                        .setPositiveListener(view -> {
                            if (mLandPayDialog != null) {
                                mLandPayDialog.dismiss();
                            }
                            payWithSelectedChannel();
                        })
                        .setNegativeListener(view -> {
                            if (mLandPayDialog != null) {
                                mLandPayDialog.dismiss();
                            }

                            setChannelClickable(true);
                        })
                        .setOutsideCancelable(false)
                        .build();
            }

            if (!isFinishing()) {
                mLandPayDialog.show();
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getPvExtra() {
        Bundle report = new Bundle();
        report.putString("customer_id", mJsonObject.getString("customerId"));
        return report;
    }

    @Override
    public String getPvEventId() {
        return "mall.pay.0.0.pv";
    }

    @Override
    public boolean shouldReport() {
        return PvTrackerUtils.isTrackable(this);
    }
}
