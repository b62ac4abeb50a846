/*
 * Drives a TV pay screen: it loads season details, fetches the sku list and builds payment QR
 * codes for it, polls the payment order, and runs a QR-code login. loadSkuAndVip fetches skus in
 * the background, then on the UI thread stores the "ogv" and "vip" skus in orderState, derives
 * orderJson, publishes the skus, and starts both QR-code requests. A successful ogv QR code resets
 * the retry counters and starts check-order polling, which retries failed checks after a
 * one-second delay. Every outcome is published as a Result in LiveData. The companion lambdas take
 * the view model explicitly and build the Bolts callables and continuations.
 */
package com.galrator.tv.yst.ui.pay.payV2

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.player.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.OrderCreateResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.galrator.tv.yst.api.pay.SkuOjbect
import com.galrator.tv.yst.api.pay.SkuResult
import com.galrator.tv.yst.api.vip.VipQrcode
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.pay.SeasonPayState
import com.vallevan.lib.R
import com.vallevan.lib.getTvVideoPaidGoUrl
import com.vallevan.lib.util.parseObject
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog

class PayViewModelV2 : ViewModel() {
    companion object {
        private const val TAG = "PayViewModelV2"

        /**
         * Cancelled tasks publish no Result, though the loading flag is still cleared; postValue
         * is used, so this is safe from any thread.
         */
        private val QR_CONTINUE_TASK = { payViewModel: PayViewModelV2 ->
            Continuation<QRAuthUrl, Void?> { task ->
                payViewModel.qrLoadingMLD.postValue(false)
                BLog.i(TAG, "load qr image url finish")
                if (!task.isCancelled) {
                    if (task.isFaulted) {
                        BLog.w(TAG, "load qr image url error", task.error)
                        payViewModel.qrAuthUrlMLD.postValue(Result.failure(task.error))
                    } else {
                        BLog.i(TAG, "load qr image url success:" + task.result)
                        payViewModel.qrAuthUrlMLD.postValue(Result.success(task.result))
                    }
                }
                null
            }
        }

        /**
         * orderId and orderJson are read when the background call runs, not when it is built, so
         * they must already be filled by the sku continuation.
         */
        private val QRCODE_CALLABLE = { payState: PayViewModelV2, accessKey: String?, seasonId: String?, cid: Int ->
            QRCODE_CALLABLE@{
                ExBilowUtil.extractResponseData(
                        payState.apiService.getQrCode(accessKey, seasonId, cid, payState.orderState.ogvSku()?.orderId, payState.orderJson)
                                .execute())
            }
        }

        /**
         * Runs on the UI thread, which is why it can assign values directly instead of posting
         * them.
         */
        private val QRCODE_CONTINUE_TASK_CREAETER = { payState: PayViewModelV2, accessKey: String?, seasonId: String?, cid: Int ->
            QRCODE_CONTINUE_TASK@{ task: Task<QrcodeResult> ->
                if (task.isFaulted) {
                    payState.qrcodeResultState.value = Result.failure(task.error)
                } else {
                    payState.qrcodeResultState.value = Result.success(task.result)
                    // Example: with expiredTime 300 the expiry is 300*1000 - 60000 = 240000 ms; a
                    // missing result or expiredTime also falls back to 300 s.
                    payState.orderState.setQrcodeExpireTime(((task.result as QrcodeResult?)?.expiredTime ?: 300L) * 1000 - 1 * 60 * 1000) // 提前一分钟失效
                    // Both counters restart for the new code, so the retry budget of an earlier QR
                    // code does not carry over.
                    payState.orderState.setCheckOrderRetryCount(0)
                    payState.orderState.setRetryCount(0)
                    payState.startCheckOrderPolling(accessKey, seasonId, cid)
                }
                payState.qrcodeLoadingState.value = false
            }
        }

        /**
         * Several request arguments are fixed literals; the remaining values come from
         * loadVipQrcode.
         */
        private val VIP_QRCODE_CALLABLE = { payState: PayViewModelV2, accessKey: String?, mid: Long, id: Long,
                                            context: String?, from: String?, type: String?, extendInfo: String?,
                                            couponToken: String?, ssFrom: String? ->
            VIP_QRCODE_CALLABLE@{
                ExBilowUtil.extractResponseData(
                        payState.apiService.getQrcodeWithLogin(accessKey, mid, id,
                                        1, context, from, 2, type, extendInfo, couponToken, ssFrom)
                                .execute())
            }
        }

        /**
         * The loading flag is cleared before the result is set, whether the request failed or
         * succeeded.
         */
        private val VIP_QRCODE_CONTINUE_TASK = { payViewModel: PayViewModelV2 ->
            Continuation<VipQrcode, Void?> { task ->
                payViewModel.vipQrcodeLoadingState.value = false
                if (task.isFaulted) {
                    payViewModel.vipQrcodeResultState.value = Result.failure(task.error)
                } else {
                    payViewModel.vipQrcodeResultState.value = Result.success(task.result)
                }
                null
            }
        }

        /**
         * The access key is read from the current account at call time. A null extendInfo is sent
         * as the text "null", because Kotlin's nullable toString returns that.
         */
        private val SKU_CALLABLE = { payState: PayViewModelV2, ts: String?, type: String?, extendInfo: org.json.JSONObject?, platform: Int, seasonType: Int ->
            SKU_CALLABLE@{
                ExBilowUtil.extractResponseData(
                        payState.apiService.getSkuAndVip(BiliAccount.get(FoundationAlias.getFapp()).accessKey, TvUtils.getBuvid(),
                                        ts, type, extendInfo.toString(), platform, seasonType,
                                        EnvironmentManager.getInstance().guid, null, null)
                                .execute())
            }
        }

        /**
         * extendInfo arrives here already turned into a string by loadSkuAndVip, and is passed on
         * unchanged to the vip QR request.
         */
        private val SKU_CONTINUE_TASK_CREATOR = { payState: PayViewModelV2, ts: String?, seasonType: Int, type: String?, context: String?, extendInfo: String, ssFrom: String? ->
            SKU_CONTINUE_TASK_CREATOR_INNER@{ it: Task<JSONObject> ->
                if (!it.isFaulted) {
                    val skuResult = it.result.toJavaObject(SkuResult::class.java)
                    // Must run before the QR loads below, because both callables read the ogv sku
                    // and vip sku from orderState.
                    payState.setOrderSkus(skuResult)
                    val skuOjbect: SkuOjbect? = skuResult.skuList.find {
                        it.type == "ogv"
                    }
                    try {
                        // The ogv sku is serialized, parsed as OrderCreateResult and serialized
                        // again, so orderJson keeps only what that type carries. If parsing
                        // throws, orderJson keeps its previous value.
                        payState.orderJson = parseObject(skuOjbect?.let { sku -> Objects.toJsonString(sku) }, OrderCreateResult::class.java)?.run {
                            Objects.toJsonString(this)
                        }
                    } catch (e: Exception) {
                        BLog.i("PayViewModelV2", "parse object has some error.")
                    }
                    BLog.i("PayViewModelV2Res", "skuResult json is: ${payState.orderJson}")
                    // Published before the QR requests start, so observers see the sku list before
                    // any QR-code result.
                    payState.skuResultState.value = Result.success(skuResult)
                    val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                    // The ogv QR request receives the same ts and seasonType values that
                    // loadSkuAndVip was given.
                    payState.loadQrcode(BiliAccount.get(FoundationAlias.getFapp()).accessKey, ts, seasonType)
                    // With no vip sku the product id falls back to 0 and the coupon token is null.
                    payState.loadVipQrcode(accessKey, BiliAccount.get(FoundationAlias.getFapp()).mid(), payState.orderState.vipSku()?.id ?: 0L, context, ChannelHelper.getChannel(FoundationAlias.getFapp()), type, extendInfo, payState.orderState.vipSku()?.couponToken, ssFrom)
                } else {
                    payState.skuResultState.value = Result.failure(it.error)
                }
            }
        }

        /**
         * A task that is not faulted and returns false (a stopped login loop) or null updates
         * nothing.
         */
        private val LOGIN_CONTINUE_TASK_CREATOR = { payState: PayViewModelV2, activity: BaseActivity ->
            LOGIN_CONTINUE_TASK_CREATOR_INNER@{ task: Task<Boolean> ->
                if (task.isFaulted) {
                    val error = task.error
                    BLog.w("PayViewModelV2", "qr login failed,cause by error", error)
                    var message = error?.message
                    if (TextUtils.isEmpty(message)) {
                        // The cause chain is searched two levels deep for a message to show.
                        message = error?.cause?.message ?: error?.cause?.cause?.message
                    }
                    val msg: String? = when {
                        // With no message anywhere a generic error string is shown; otherwise the
                        // message is formatted into the detailed string.
                        TextUtils.isEmpty(message) -> FoundationAlias.getFapp().getString(R.string.biliuser_other_err)
                        FoundationAlias.getFapp() != null -> FoundationAlias.getFapp()?.getString(R.string.biliuser_other_err_info, message)
                        else -> null
                    }
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), msg)

                    payState.loginResultMLD.value = Result.failure(task.error)
                } else if (task.result == true) {
                    InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                    AccountHelper.onLogin(activity, true, false, false, false)

                    payState.loginResultMLD.value = Result.success(task.result)
                }
            }
        }

        /**
         * A successful check publishes its result and stops. Whether to poll again after that is
         * left to the observer.
         */
        private val CHECK_ORDER_CONTINUE_TASK_CREATOR = { payState: PayViewModelV2, accessKey: String?, seasonId: String?, cid: Int ->
            CHECK_ORDER_CONTINUE_TASK_CREATOR_INNER@{ task: Task<CheckOrderResult> ->
                if (task.isFaulted) {
                    // Example with maxRetryCount 3: the first three failures each schedule a retry
                    // and raise the count to 1, 2 and 3; the fourth failure publishes the error.
                    if (payState.orderState.checkOrderRetryCount() < payState.orderState.maxRetryCount()) {
                        Task.delay(1000L).continueWith(CHECK_ORDER_RETRY_CONTINUE_TASK(payState, accessKey, seasonId, cid))
                        // The count is raised on the UI thread right after scheduling, so it is
                        // already higher before the delayed retry can fail again.
                        payState.orderState.setCheckOrderRetryCount(payState.orderState.checkOrderRetryCount() + 1)
                    } else {
                        payState.checkOrderResultState.value = Result.failure(task.error)
                    }
                } else {
                    payState.checkOrderResultState.value = Result.success(task.result)
                }
            }
        }

        /**
         * Ignores the delay task itself and starts a fresh check with the same arguments.
         */
        private val CHECK_ORDER_RETRY_CONTINUE_TASK = { viewModel: PayViewModelV2, accessKey: String?, seasonId: String?, cid: Int ->
            CHECK_ORDER_RETRY_CONTINUE_TASK@{ task: Task<*> ->
                viewModel.startCheckOrderPolling(accessKey, seasonId, cid)
            }
        }

        /**
         * The order id is read from orderState on every attempt, so each retry uses the current
         * ogv sku.
         */
        private val CHECK_ORDER_CALLABLE = { payState: PayViewModelV2, accessKey: String?, seasonId: String?, cid: Int -> Callable { ExBilowUtil.extractResponseData(payState.apiService.checkOrder(accessKey, seasonId, cid, payState.orderState.ogvSku()?.orderId).execute()) } }

        @JvmStatic
        fun obtain(activity: FragmentActivity): PayViewModelV2 {
            val application = activity.application
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            return ViewModelProvider(activity, factory).get(PayViewModelV2::class.java)
        }
    }
    /**
     * Holds the login loop currently running, or null. It is replaced by startQrLogin and cleared
     * by stopQrLogin.
     */
    private var qrLoginTask: QrLoginTask? = null
    /**
     * Set in onCleared and read by the querySeason callback through isCancel.
     */
    private var cancelled = false

    private val qrAuthUrlMLD = MutableLiveData<Result<QRAuthUrl>>()
    private val qrLoadingMLD = MutableLiveData<Boolean>()
    private val loginResultMLD = MutableLiveData<Result<Boolean>>()
    private val seasonMLD = MutableLiveData<SeasonPayState>()
    /**
     * The service is created on first use, which usually happens on a background thread inside a
     * callable.
     */
    private val apiServiceLazy = lazy { ServiceGenerator.createService(BiliApiApiService::class.java) }
    private val apiService by apiServiceLazy
    private val skuResultState = MutableLiveData<Result<SkuResult>>()
    private val qrcodeResultState = MutableLiveData<Result<QrcodeResult>>()
    private val vipQrcodeResultState = MutableLiveData<Result<VipQrcode>>()
    private val qrcodeLoadingState = MutableLiveData<Boolean>()
    private val vipQrcodeLoadingState = MutableLiveData<Boolean>()
    private val checkOrderResultState = MutableLiveData<Result<CheckOrderResult>>()
    /**
     * Written on the UI thread by the sku continuation and read on a background thread by the ogv
     * QR and callable.
     */
    var orderJson: String? = null
    /**
     * Holds the skus and both retry counters shared by the QR-code, check-order and retry methods.
     */
    val orderState = OrderState()

    fun getCheckOrderResultState(): LiveData<Result<CheckOrderResult>> {
        return checkOrderResultState
    }

    fun getSkuResultState(): LiveData<Result<SkuResult>> {
        return skuResultState
    }

    fun getQrLoading(): LiveData<Boolean> {
        return qrLoadingMLD
    }

    val qrAuthUrl: LiveData<Result<QRAuthUrl>>
        get() = qrAuthUrlMLD
    val loginResult: LiveData<Result<Boolean>>
        get() = loginResultMLD

    fun getQrcodeResultState(): LiveData<Result<QrcodeResult>> {
        return qrcodeResultState
    }

    fun getVipQrcodeResultState(): LiveData<Result<VipQrcode>> {
        return vipQrcodeResultState
    }

    fun getQrcodeLoadingState(): LiveData<Boolean> {
        return qrcodeLoadingState
    }

    fun getMSeason(): LiveData<SeasonPayState> {
        return seasonMLD
    }

    /**
     * Returns null when no login loop has been started or after stopQrLogin.
     */
    fun getQrLoginSucceeded(): Boolean? {
        return qrLoginTask?.isLoginSucceeded()
    }

    fun loadLoginQrAuthCode(seasonId: String, seasonType: Int) {
        BLog.i(TAG, "PayViewModel/loadLoginQRAuthCode")
        val visitId = EnvironmentManager.getInstance().guid
        // The return URL carries the season and device guid and is URL-encoded as UTF-8 before it
        // is sent.
        val returnUrl = "${getTvVideoPaidGoUrl()}?season_id=$seasonId&season_type=$seasonType&guid=$visitId"
        qrLoadingMLD.postValue(true)
        Task.callInBackground { BiliPassportApi.arAuthUrlNew(LoginParamHelper.getLoginCommonParams(), URLEncoder.encode(returnUrl, "utf-8")) }.continueWith(QR_CONTINUE_TASK(this), Task.UI_THREAD_EXECUTOR)
    }

    fun querySeason(isPaid: Boolean, seasonId: String) {
        BLog.i(TAG, "PayViewModel/querySeason：seasonId = $seasonId")
        // The access key is the only value in the params map that comes from the account; the
        // remaining ones are zeros and empty strings.
        val call = ServiceGenerator.createService(BangumiUniformTvApiService::class.java).getViewSeason(
                BangumiUniformApiService.UniformSeasonParamsMap(BangumiHelper.getAccessKey(FoundationAlias.getFapp()),
                        seasonId, 0, 0, "",
                        "", "", "", ""))
        call.setParser(BangumiUniformSeasonParser())
        call.enqueue(object : BiliApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {
            override fun isCancel(): Boolean {
                return cancelled
            }

            // Errors are only logged, so seasonMLD keeps its previous value.
            override fun onError(t: Throwable?) {
                BLog.i(TAG, "PayViewModel/querySeason/onError：exception = $t")
            }

            override fun onSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
                BLog.i(TAG, "PayViewModel/querySeason/onSuccess：seasonId = $seasonId")
                val season = response?.result
                // A response without a season result posts nothing.
                if (season != null) {
                    seasonMLD.postValue(SeasonPayState(season, isPaid))
                }
            }
        })
    }

    fun loadQrcode(accessKey: String?, seasonId: String?, cid: Int) {
        // Set synchronously, so this method must be called on the main thread.
        qrcodeLoadingState.value = true
        Task.callInBackground(QRCODE_CALLABLE(this, accessKey, seasonId, cid)).continueWith(QRCODE_CONTINUE_TASK_CREAETER(this, accessKey, seasonId, cid), Task.UI_THREAD_EXECUTOR)
    }

    fun loadVipQrcode(accessKey: String?, mid: Long, productId: Long, context: String?,
                      from: String?, type: String?,
                      extendInfo: String?, couponToken: String?, ssFrom: String?) {
        vipQrcodeLoadingState.value = true
        Task.callInBackground(VIP_QRCODE_CALLABLE(this, accessKey, mid, productId, context, from, type,
                extendInfo, couponToken, ssFrom)).continueWith(VIP_QRCODE_CONTINUE_TASK(this), Task.UI_THREAD_EXECUTOR)
    }

    fun loadSkuAndVip(ts: String?, seasonType: Int, type: String?, extendInfo: org.json.JSONObject?,
                      platform: Int, context: String?, ssFrom: String?) {
        Task.call(SKU_CALLABLE(this, ts, type, extendInfo, platform, seasonType), Task.BACKGROUND_EXECUTOR)
                .continueWith(SKU_CONTINUE_TASK_CREATOR(this, ts, seasonType, type, context, extendInfo.toString(), ssFrom), Task.UI_THREAD_EXECUTOR)
    }

    fun startQrLogin(context: BaseActivity, result: QRAuthUrl) {
        BLog.i(TAG, "PayViewModel/startQueryLoginQRResult")
        // Stops any earlier loop first. That loop leaves its while loop at its next check and
        // returns false, which updates no LiveData.
        stopQrLogin()
        qrLoginTask = QrLoginTask(result)
        // A login error makes the task faulted; a successful login makes it return true.
        Task.callInBackground(qrLoginTask).continueWith(LOGIN_CONTINUE_TASK_CREATOR(this, context), Task.UI_THREAD_EXECUTOR)
    }

    fun stopQrLogin() {
        qrLoginTask?.cancel(true)
        qrLoginTask = null
    }

    fun nextRetryCount(): Int {
        // Returns the value before the increment: with a stored 0 it returns 0 and leaves 1. This
        // counter is separate from the check-order counter.
        val retryCount = orderState.retryCount()
        orderState.setRetryCount(retryCount + 1)
        return retryCount
    }

    fun startCheckOrderPolling(accessKey: String?, seasonId: String?, cid: Int) {
        Task.callInBackground(CHECK_ORDER_CALLABLE(this, accessKey, seasonId, cid)).continueWith(CHECK_ORDER_CONTINUE_TASK_CREATOR(this, accessKey, seasonId, cid), Task.UI_THREAD_EXECUTOR)
    }

    private fun setOrderSkus(skuResult: SkuResult?) {
        // find takes the first sku of each type; if there is none, null is stored.
        orderState.setOgvSku(skuResult?.skuList?.find {
            it.type == "ogv"
        })
        orderState.setVipSku(skuResult?.skuList?.find {
            it.type == "vip"
        })
    }

    /**
     * Compares the counter advanced by nextRetryCount with the same maximum used for check-order
     * retries.
     */
    fun hasRetriesLeft(): Boolean {
        return orderState.retryCount() < orderState.maxRetryCount()
    }

    override fun onCleared() {
        super.onCleared()
        // The flag makes a pending querySeason callback report itself as cancelled.
        cancelled = true
        stopQrLogin()
    }

    /**
     * Polls the sign-in endpoint with the QR auth code until it gets an access key, is stopped, or
     * fails with an error other than the one retried code.
     */
    private class QrLoginTask(private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        /**
         * The loop runs while this flag is set; cancel clears it from another thread.
         */
        private val running = AtomicBoolean(false)
        @Volatile
        private var cancelRequested = false
        private var loginSucceeded = false
        override fun call(): Boolean {
            running.set(true)
            // A cancel that arrives before call starts would be undone by the line above, so this
            // line checks the request flag and stops the loop before its first pass.
            if (cancelRequested) running.set(false)
            val biliAccount: BiliAccount = BiliAccount.get(FoundationAlias.getFapp())
            while (running.get()) {
                try {
                    val mSpmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
                    val extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
                    val accessKey = biliAccount.callQRQuerySignIn(loginUrl.authCode, AccountHelper.mSessionId
                            ?: "", mSpmId, extend, LoginParamHelper.getLoginCommonParams())
                    // An empty access key means nobody has signed in yet; the loop then polls
                    // again at once, with no pause.
                    val isEmpty = TextUtils.isEmpty(accessKey)
                    BLog.i("PayViewModelV2", "QRResultTask accessKey is empty : $isEmpty")
                    if (!isEmpty) {
                        try {
                            // The flag is set only after both account info requests succeed. If
                            // either request throws, the account is logged out, the error is
                            // rethrown and the flag stays false.
                            biliAccount.requestForAccountInfoByAccessKey(accessKey)
                            AccountHelper.requestForAccountInfoByTvVip(biliAccount, accessKey)
                            loginSucceeded = true
                            return true
                        } catch (e: Exception) {
                            // The partly set-up account is logged out before the error is
                            // rethrown, so the task fails.
                            biliAccount.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Only AccountException code 86039 is retried, after a 3-second pause; any
                    // other exception ends the loop and faults the task.
                    if (e is AccountException && e.code() == 86039) {
                        SystemClock.sleep(3000L)
                    } else {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
            // Reached only after a cancel stopped the loop.
            return false
        }

        fun isLoginSucceeded(): Boolean {
            return loginSucceeded
        }

        fun cancel(mayInterruptIfRunning: Boolean) {
            // With true, the loop stops at its next check and a cancel that comes before call
            // starts is kept. With false, the flag is set and the loop continues.
            cancelRequested = mayInterruptIfRunning
            running.set(!mayInterruptIfRunning)
        }
    }
}
