/*
 * Serves as a static entry point that opens the cashier and recharge screens. Each launch checks
 * its arguments and, if they fail, reports an illegal-argument or recharge failure straight to the
 * callback. Otherwise it takes a fresh id from a counter, stores the callback in a SparseArray
 * under that id and puts the id into the Intent as callbackId. When a screen finishes, the
 * matching pop method reads callbackId back from the returned Intent and removes the callback, so
 * each stored callback can be popped at most once. Most launches also record a time-based track id
 * per callback id, which getTrackId reads and clearTrackId drops.
 */
package com.bilibili.lib.bilipay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import bl.AssetsRechargeContext;
import bl.PayErrorReporter;
import bl.QuickRechargeContext;
import bl.TrackIdHelper;

import com.bilibili.lib.bilipay.domain.cashier.channel.PaymentChannel;
import com.bilibili.lib.bilipay.ui.cashier.CashierActivity;
import com.bilibili.lib.bilipay.ui.recharge.RechargeBpayActivity;
import com.galrator.tv.yst.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 收银台
 * BiliPay SDK入口
 */
@Keep
public class BiliPay {

    /*** 收银台相关回调 ***/
    //自增标识，标识收银台的每一次启动
    private static AtomicInteger sequence = new AtomicInteger(1);
    //充值请求计数器
    private static AtomicInteger rechargeSequence = new AtomicInteger(1);
    //缓存支付结果回调
    private static final SparseArray<BiliPayCallback> PAY_CALLBACK_MAP = new SparseArray<>();
    /**
     * Recharge callbacks use ids from rechargeSequence, a separate counter, so a recharge id can
     * equal a payment id and must be looked up only here.
     */
    private static final SparseArray<BiliPayRechargeCallback> RECHARGE_CALLBACK_MAP = new SparseArray<>();

    /**For webview request to call recharge*/
    private static final SparseArray<BiliPayCallback> ASSETS_RECHARGE_CALLBACK_MAP = new SparseArray<>();


    /**
     * Keyed by the launching Activity so that quickRecharegeOnActivityResult can forward results
     * to that Activity's context; an entry stays until removeQuickRechargeContext drops it.
     */
    public static final Map<Activity, QuickRechargeContext> QUICK_RECHARGE_MAP = new HashMap<>();
    /**
     * Latest track id created; each one is also kept per callback id in mTrackCallbackMap.
     */
    private static Long mTrackId;
    private static HashMap<Integer, Long> mTrackCallbackMap = new HashMap<>(16);

    /**
     * 收银台启动入口，停靠于activity中
     *
     * @param activity     context
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     */
    @Keep
    public static void payment(Activity activity, String cashierParam, String accessKey, BiliPayCallback callback) {
        // Fails fast with channelId -1, FAIL_ILLEGAL_ARGUMENT and channelCode Integer.MIN_VALUE,
        // the same sentinel onActivityResult uses when the cashier sends no channelCode.
        if (TextUtils.isEmpty(cashierParam) || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        // The counter starts at 1 and incrementAndGet returns the new value, so the first id is 2
        // and an id never equals the -1 that the pop methods treat as absent.
        int id = sequence.incrementAndGet();//获取回调标识id
        PAY_CALLBACK_MAP.put(id, callback);//将回调缓存
        createTrackId(id);
        Intent intent = new Intent(activity, CashierActivity.class);//收银台入口
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        activity.startActivity(intent);
        // Called after startActivity so that the slide-in applies to this transition.
        activity.overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);//启动收银台动画
    }

    /**
     * 收银台启动入口
     *
     * 此版本为了兼容旧版本，保留此接口，后续一律使用{@link #payment(Activity, String, String, BiliPayCallback)}
     * @param activity     context
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     */
    @Deprecated
    @Keep
    public static void payment(Activity activity, String cashierParam, BiliPayCallback callback) {
        if (TextUtils.isEmpty(cashierParam) || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        PAY_CALLBACK_MAP.put(id, callback);
        createTrackId(id);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        // The key comes from the static mAccessKey, which stays null unless configDefaultAccessKey
        // has set it.
        intent.putExtra("default_accessKey", mAccessKey);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);
    }


    /**
     * 收银台启动入口兼容Fragment启动
     * 此版本为了兼容旧版本，请使用{@link #payment(Fragment, String, String, BiliPayCallback)}
     * @param baseFragment 使用Fragment启动收银台入口
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     */
    @Deprecated
    @Keep
    public static void payment(Fragment baseFragment, String cashierParam, BiliPayCallback callback) {
        if (TextUtils.isEmpty(cashierParam) || baseFragment == null || baseFragment.getContext() == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        PAY_CALLBACK_MAP.put(id, callback);
        createTrackId(id);
        Intent intent = new Intent(baseFragment.getContext(), CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", mAccessKey);
        baseFragment.startActivity(intent);
        baseFragment.getActivity().overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);//启动收银台动画
    }


    /**
     * 收银台启动入口兼容Fragment启动
     *
     * @param baseFragment 使用Fragment启动收银台入口
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     */
    @Keep
    public static void payment(Fragment baseFragment, String cashierParam, String accessKey, BiliPayCallback callback) {
        if (TextUtils.isEmpty(cashierParam) || baseFragment == null || baseFragment.getContext() == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        PAY_CALLBACK_MAP.put(id, callback);
        createTrackId(id);
        Intent intent = new Intent(baseFragment.getContext(), CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        baseFragment.startActivity(intent);
        baseFragment.getActivity().overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);//启动收银台动画
    }

    /**
     * 启动收银台：java => wv (多进程支持)
     *
     * @param baseFragment 使用Fragment启动收银台入口
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     * @param requestCode  请求码
     */
    @Keep
    public static void paymentCrossProcess(Fragment baseFragment, String cashierParam, BiliPayCallback callback, int requestCode) {
        if (TextUtils.isEmpty(cashierParam) || baseFragment == null || baseFragment.getActivity() == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        PAY_CALLBACK_MAP.put(id, callback);
        createTrackId(id);
        Intent intent = new Intent(baseFragment.getContext(), CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", mAccessKey);
        // startActivityForResult on the fragment sends the result to that fragment with
        // requestCode; the callback stays stored until popCallback reads callbackId from the
        // returned Intent.
        baseFragment.startActivityForResult(intent, requestCode);
        baseFragment.getActivity().overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);//启动收银台动画
    }

    /**
     * 启动收银台：java => wv (多进程支持)
     *
     * @param activity     context
     * @param cashierParam 收单系统传入的参数
     * @param callback     支付结果回调
     * @param requestCode  请求码
     */
    @Keep
    public static void paymentCrossProcess(Activity activity, String cashierParam, BiliPayCallback callback, int requestCode) {
        // Unlike payment, this path does not reject a finishing activity.
        if (TextUtils.isEmpty(cashierParam) || activity == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        PAY_CALLBACK_MAP.put(id, callback);
        createTrackId(id);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", mAccessKey);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);
    }

    /**
     * @param accessKey 设置默认accessKey
     */
    @Deprecated
    @Keep
    public static void configDefaultAccessKey(String accessKey){
        // Used only by the deprecated payment overloads and both paymentCrossProcess overloads;
        // overloads that take accessKey ignore it.
        mAccessKey = accessKey;
    }


    public static String mAccessKey;

    /**
     * 可以拉取收银台的webView进行刷新出二类卡充值
     * @param activity         activity
     * @param rechargeInfo     上游传来的json参数
     * @param accessKey        accessKey
     */
    @Keep
    public static void assetsRecharge(@NonNull Activity activity, String rechargeInfo, String accessKey, int rechargeType, @NonNull BiliPayCallback rechargeListener){
        // Only rechargeInfo is checked; activity is not tested, and the listener is still
        // null-checked before the failure report.
        if (TextUtils.isEmpty(rechargeInfo)){
            if (rechargeListener != null) {
                rechargeListener.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        // Takes its id from the payment counter but stores the listener in
        // ASSETS_RECHARGE_CALLBACK_MAP, so popAssetsRechargeCallback retrieves it, not
        // popCallback.
        int id = sequence.incrementAndGet();
        ASSETS_RECHARGE_CALLBACK_MAP.put(id, rechargeListener);
        createTrackId(id);
        AssetsRechargeContext rechargeContext = new AssetsRechargeContext(activity, rechargeInfo, accessKey, rechargeListener, id, rechargeType);
        rechargeContext.start();
    }

    /**
     * 可以拉取收银台的webView进行刷新出二类卡充值
     * @param fragment         fragment
     * @param rechargeInfo     上游传来的json参数
     * @param accessKey        accessKey
     */
    @Keep
    public static void assetsRecharge(@NonNull Fragment fragment, String rechargeInfo, String accessKey, int rechargeType, @NonNull BiliPayCallback rechargeListener){
        if (TextUtils.isEmpty(rechargeInfo)){
            if (rechargeListener != null) {
                rechargeListener.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();
        ASSETS_RECHARGE_CALLBACK_MAP.put(id, rechargeListener);
        createTrackId(id);
        AssetsRechargeContext rechargeContext = new AssetsRechargeContext(fragment, rechargeInfo, accessKey, rechargeListener, id, rechargeType);
        rechargeContext.start();
    }

    /**
     * 收银台启动入口，停靠于activity中，支付结果回调至onActivityResult
     *
     * @param activity     context
     * @param cashierParam 收单系统传入的参数
     * @param requestCode  接收回调的requestCode
     */
    @Keep
    public static void paymentOnActivityResult(Activity activity, String cashierParam, String accessKey, BiliPayCallback callback, int requestCode) {
        if (TextUtils.isEmpty(cashierParam) || activity == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        // No track id is created here, so getTrackId returns -1 for these ids.
        int id = sequence.incrementAndGet();//生成标识，跟第一次启动方式做简单关联，防止同时触发两种启动方式的后果
        PAY_CALLBACK_MAP.put(id, callback);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        activity.startActivityForResult(intent, requestCode);//使用跟随Activity的收银台启动方法
        activity.overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0);
    }


    /**
     * 收银台启动入口，停靠于Fragment中，支付结果回调至onActivityResult
     *
     * @param baseFragment 使用Fragment启动收银台入口
     * @param cashierParam 收单系统传入的参数
     * @param requestCode  接收回调的requestCode
     */
    @Keep
    public static void paymentOnActivityResult(Fragment baseFragment, String cashierParam, String accessKey, BiliPayCallback callback, int requestCode) {
        if (TextUtils.isEmpty(cashierParam) || baseFragment == null || baseFragment.getActivity() == null) {
            if (callback != null) {
                callback.onPayResult(-1, PaymentChannel.PayStatus.FAIL_ILLEGAL_ARGUMENT.code(), null, Integer.MIN_VALUE, null);
            }
            return;
        }
        int id = sequence.incrementAndGet();//生成标识，跟第一次启动方式做简单关联，防止同时触发两种启动方式的后果
        PAY_CALLBACK_MAP.put(id, callback);
        Intent intent = new Intent(baseFragment.getContext(), CashierActivity.class);
        intent.putExtra("orderInfo", cashierParam);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        baseFragment.startActivityForResult(intent, requestCode);//使用跟随Fragment的收银台启动方法
        baseFragment.getActivity().overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0); //启动收银台动画
    }


    /**
     * 回调父Activity接收收银台返回结果
     *
     * @param requestCode 父Activity自定义请求号
     * @param resultCode  结果码
     * @param data        收银台返回数据，包括content内容
     */
    @Keep
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data nothing is reported and popCallback is never reached, so the stored
        // callback stays in PAY_CALLBACK_MAP.
        if (data == null) return;
        int code = data.getIntExtra("channelId", -1);//获取支付通道id
        int channelCode = data.getIntExtra("channelCode", Integer.MIN_VALUE);//后端专用，用于排查原因和错误定位
        String msg = data.getStringExtra("msg");//msg提示信息
        String channelResult = data.getStringExtra("channelResult");//返回给后端的结果(各渠道标识符)
        // Missing extras fall back to -1 for channelId and paystatus and Integer.MIN_VALUE for
        // channelCode; msg and channelResult become null.
        int paystatus = data.getIntExtra("paystatus", -1);//支付状态
        BiliPayCallback callback = popCallback(data);
        if (callback != null) {
            // paystatus fills the code position, after channelId, matching BiliPayCallback's
            // parameter order.
            callback.onPayResult(code, paystatus, msg, channelCode, channelResult);
        }
    }

    /**
     * An absent extra (-1) or an unknown id gives null; otherwise the callback is returned and
     * removed, so a second pop with the same Intent gives null.
     */
    public static BiliPayCallback popCallback(Intent intent) {
        if (intent == null) return null;
        BiliPayCallback callback = null;
        int callbackId = intent.getIntExtra("callbackId", -1);
        if (callbackId == -1) return null;
        callback = PAY_CALLBACK_MAP.get(callbackId);
        PAY_CALLBACK_MAP.remove(callbackId);
        return callback;
    }

    /**
     * 唤起收银台进行充值
     *
     * @param activity       context
     * @param jsonParams     json参数
     * @param rechargeResult 支付结果回调
     */
    @Keep
    public static void recharge(Activity activity, String jsonParams, String accessKey, BiliPayRechargeCallback rechargeResult) {
        // Recharge failures report RECHARGE_FAIL with null msg and channelResult through the
        // recharge callback type, not the payment one.
        if (TextUtils.isEmpty(jsonParams) || activity == null || activity.isFinishing()) {
            if (rechargeResult != null) {
                rechargeResult.onRechargeResult(PaymentChannel.PayStatus.RECHARGE_FAIL.code(), null, null);
            }
            return;
        }
        // Unlike quickRecharge, this path records no track id.
        int id = rechargeSequence.incrementAndGet();//获取回调标识
        RECHARGE_CALLBACK_MAP.put(id, rechargeResult);
        Intent intent = new Intent(activity, RechargeBpayActivity.class);
        intent.putExtra("rechargeInfo", jsonParams);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0); //启动收银台动画
    }

    /**
     * 唤起充值通道进行充值
     *
     * @param fragment       fragment
     * @param jsonParams     json参数
     * @param rechargeResult 支付结果回调
     */
    @Keep
    public static void recharge(Fragment fragment, String jsonParams, String accessKey, BiliPayRechargeCallback rechargeResult) {
        if (TextUtils.isEmpty(jsonParams) || fragment == null || fragment.getContext() == null) {
            if (rechargeResult != null) {
                rechargeResult.onRechargeResult(PaymentChannel.PayStatus.RECHARGE_FAIL.code(), null, null);
            }
            return;
        }
        int id = rechargeSequence.incrementAndGet();//获取回调标识
        RECHARGE_CALLBACK_MAP.put(id, rechargeResult);
        Intent intent = new Intent(fragment.getContext(), RechargeBpayActivity.class);
        intent.putExtra("rechargeInfo", jsonParams);
        intent.putExtra("callbackId", id);
        intent.putExtra("default_accessKey", accessKey);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.bilipay_slide_in_from_bottom, 0); //启动收银台动画
    }

    /**
     * 技术支持放借机唤起充值通道
     * @param activity
     * @param params
     * @param accessKey
     * @param recharegeListener
     */
    @Keep
    public static void quickRecharge(Activity activity, String params, String accessKey, BiliPayRechargeCallback recharegeListener){
        // A finishing activity is not rejected here.
        if (TextUtils.isEmpty(params) || activity == null){
            if (recharegeListener!= null) recharegeListener.onRechargeResult(PaymentChannel.PayStatus.RECHARGE_FAIL.code(), null, null);
            return;
        }
        int id = rechargeSequence.incrementAndGet();//获取回调标识
        RECHARGE_CALLBACK_MAP.put(id, recharegeListener);
        // Unlike recharge, this path records a track id, stored under the recharge-counter id.
        createTrackId(id);
        QuickRechargeContext rechargeContext = new QuickRechargeContext(activity, params, accessKey, id);
        // A second quickRecharge from the same activity replaces the earlier context in the map.
        QUICK_RECHARGE_MAP.put(activity, rechargeContext);
        rechargeContext.start();
    }

    @Keep
    public static void quickRecharegeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        // Does nothing when no context is registered for this activity.
        if (QUICK_RECHARGE_MAP == null || QUICK_RECHARGE_MAP.get(activity) == null) return;
        QUICK_RECHARGE_MAP.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After removal, later results for this activity are ignored by
     * quickRecharegeOnActivityResult.
     */
    public static void removeQuickRechargeContext(Activity activity){
        if (QUICK_RECHARGE_MAP == null) return;
        if (QUICK_RECHARGE_MAP.containsKey(activity)) QUICK_RECHARGE_MAP.remove(activity);
    }

    /**
     * 存入充值回调
     *
     * @param rechargeResult 支付结果回调
     */
    public static int putRechargeCallback(BiliPayRechargeCallback rechargeResult) {
        // Lets other code register a recharge callback itself and send the returned id as
        // callbackId, for popRechargeCallback to find later.
        int id = rechargeSequence.incrementAndGet(); //获取回调标识
        RECHARGE_CALLBACK_MAP.put(id, rechargeResult);
        return id;
    }

    /**
     * 取出充值回调
     *
     * @param intent 回调Intent
     * @return 回调
     */
    public static BiliPayRechargeCallback popRechargeCallback(Intent intent) {
        // Same rules as popCallback, applied to RECHARGE_CALLBACK_MAP.
        if (intent == null) return null;
        BiliPayRechargeCallback callback = null;
        int callbackId = intent.getIntExtra("callbackId", -1);
        if (callbackId == -1) return null;
        callback = RECHARGE_CALLBACK_MAP.get(callbackId);
        RECHARGE_CALLBACK_MAP.remove(callbackId);
        return callback;
    }


    /**
     * Ids here come from sequence, the same counter as payments, so they never clash with ids in
     * PAY_CALLBACK_MAP even though the maps are separate.
     */
    public static BiliPayCallback popAssetsRechargeCallback(Intent intent){
        if (intent == null) return null;
        BiliPayCallback callback = null;
        int callbackId = intent.getIntExtra("callbackId", -1);
        if (callbackId == -1) return null;
        callback = ASSETS_RECHARGE_CALLBACK_MAP.get(callbackId);
        ASSETS_RECHARGE_CALLBACK_MAP.remove(callbackId);
        return callback;
    }

    /**
     * 充值回调
     */
    @Keep
    public interface BiliPayRechargeCallback {
        /**
         * After an argument failure in recharge or quickRecharge, code is RECHARGE_FAIL and msg
         * and channelResult are null.
         */
        @Keep
        void onRechargeResult(int code, String msg, String channelResult);
    }

    /**
     * 收银台回调
     */
    @Keep
    public interface BiliPayCallback {
        /**
         * When a launch is rejected, channelId is -1, code is FAIL_ILLEGAL_ARGUMENT and
         * channelCode is Integer.MIN_VALUE.
         */
        @Keep
        void onPayResult(int channelId, int code, String msg, int channelCode, String channelResult);
    }


    private static void createTrackId(int id) {
        // The track id is the current time in milliseconds plus TrackIdHelper.offset(0, 100); it
        // is stored under the callback id and also kept as the latest value.
        mTrackId= System.currentTimeMillis()+TrackIdHelper.offset(0,100);
        mTrackCallbackMap.put(id,mTrackId);
    }
    public static void clearTrackId(int id) {
        // -1 is the absent-callback sentinel, so it is ignored.
        if (id==-1)return;
        mTrackCallbackMap.remove(id);
    }

    public static long getTrackId(int id) {
        // Returns -1 both for the sentinel id and for ids with no track id, such as those from
        // paymentOnActivityResult or recharge.
        if (id==-1)return -1;
        Long trackId = mTrackCallbackMap.get(id);
        if (trackId == null) return -1;
        return trackId;
    }


    /**
     * Forwards to the PayErrorReporter singleton; only desc is declared non-null.
     */
    public static void payQueryErrorReport(long pcTimeTrackId, @Nullable String serialNo, @Nullable String cid, @NonNull String desc) {
        PayErrorReporter.getInstance().report(pcTimeTrackId, serialNo, cid, desc);
    }

    @Keep
    public static String getSdkVersion(){
        return "1.1.9";
    }

}
