/*
 * Drives a TV pay screen. startCreateOrderV2 fetches the SKU list and stores the ogv and vip SKUs
 * in payViewModelConfig. It then requests a content pay QR code, or a login QR code when no one is
 * signed in, and also a VIP pay QR code. A successful content QR refresh starts checkOrder polling
 * and registers orderCheckBroadcast, which calls back into receiveOrderCheck through IOrderCheck.
 * Bolts tasks do the network work, and their continuations run on the UI thread to fill the
 * LiveData that the screen observes. onCleared stops login polling and unregisters the broadcast.
 */
package com.galrator.tv.yst.widget

import android.os.SystemClock
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.core.PayOrder
import app.core.StringRes

import bolts.CancellationTokenSource
import bolts.Task

import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.toJsonString
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.activity.pay.CheckOrderResult
import com.galrator.tv.yst.activity.pay.OrderCreateResult
import com.galrator.tv.yst.activity.pay.SkuResult
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.vip.VipOrderState
import com.galrator.tv.yst.api.vip.VipQrcode
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.getTvVideoPaidGoUrl
import com.vallevan.lib.util.parseObject

import java.net.URLEncoder
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import tv.danmaku.android.log.BLog

/**
 * Shared per activity through the companion get operator. The config, the skuResult string and the
 * running tasks are kept as fields, so later calls read what earlier calls stored.
 */
class PayViewModelV2 : ViewModel(), IOrderCheck {

    private val _mLoginQRAuthCodeLiveData: MutableLiveData<Result<QRAuthUrl>> by lazy {
        MutableLiveData()
    }
    private val mLoadingQRCodeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val mLoginQRAuthCodeLiveData: MutableLiveData<Result<QRAuthUrl>>
        get() = _mLoginQRAuthCodeLiveData
    val loadingQRCodeLiveData: LiveData<Boolean>
        get() = mLoadingQRCodeLiveData
    private var mLoginQRResultTask: QRResultTask? = null
    private val mLoginQRAuthCodeResultLiveData: MutableLiveData<Result<Boolean>> by lazy {
        MutableLiveData()
    }
    val loginQRAuthCodeResultLiveData: LiveData<Result<Boolean>>
        get() = mLoginQRAuthCodeResultLiveData
    private var mDestroyed = false
    /**
     * Null when no login QR task has been started; otherwise it mirrors the task's flag, which
     * becomes true once a non-empty access key comes back.
     */
    val mRemoteLogin
        get() = mLoginQRResultTask?.let {
            it.mRemoteLogin
        }

    private val mSeasonLiveData: MutableLiveData<SeasonWrap> by lazy {
        MutableLiveData()
    }
    val seasonLiveData: LiveData<SeasonWrap>
        get() = mSeasonLiveData

    private val apiService by lazy {
        ServiceGenerator.createService(VipInfoService::class.java)
    }

    private val _createOrderLiveData: MutableLiveData<Result<SkuResult>> by lazy {
        MutableLiveData()
    }
    val createOrderLiveData: MutableLiveData<Result<SkuResult>>
        get() = _createOrderLiveData

    private val _refreshQrLiveData: MutableLiveData<Result<PayOrder?>> by lazy {
        MutableLiveData()
    }
    private val refreshVipQrLiveData: MutableLiveData<Result<VipQrcode?>> by lazy {
        MutableLiveData()
    }
    val refreshQrLiveData: LiveData<Result<PayOrder?>>
        get() = _refreshQrLiveData
    val refreshVipQRCodeLiveData: LiveData<Result<VipQrcode?>>
        get() = refreshVipQrLiveData


    private val _showLoadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val showLoadingLiveData: LiveData<Boolean>
        get() = _showLoadingLiveData

    private val showVipLoadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    private val _checkOrderLiveData: MutableLiveData<Result<CheckOrderResult?>> by lazy {
        MutableLiveData()
    }
    private val checkVipOrderLiveData: MutableLiveData<Result<List<VipOrderState>>> by lazy {
        MutableLiveData()
    }
    val checkOrderLiveData: LiveData<Result<CheckOrderResult?>>
        get() = _checkOrderLiveData

    private var orderCheckTokenSource: CancellationTokenSource? = null
    private val _orderCheckCancelLiveData: MutableLiveData<OrderCheckData> by lazy {
        MutableLiveData()
    }
    val orderCheckCancelLiveData: LiveData<OrderCheckData>
        get() = _orderCheckCancelLiveData

    /**
     * Holds the chosen SKUs, the QR delay and the poll counters. The counters are reset only in
     * refreshSkuQrCode.
     */
    var payViewModelConfig: PayViewModelConfig = PayViewModelConfig()

    /**
     * JSON of the ogv SKU re-read as OrderCreateResult. It is set in startCreateOrderV2 and sent
     * with every content QR request.
     */
    var skuResult: String? = null

    /**
     * Keeps the first SKU of type "ogv" and the first of type "vip". A null result or list sets
     * both to null, and a missing type leaves that slot null.
     */
    private fun setOrderConfig(result: SkuResult?) {
        payViewModelConfig.currentSkuOrder = result?.skuList?.firstOrNull {
            it.type == "ogv"
        }
        payViewModelConfig.currentVipOrder = result?.skuList?.firstOrNull {
            it.type == "vip"
        }
    }

    private val orderCheckBroadcast: OrderCheckBroadcast by lazy {
        OrderCheckBroadcast(WeakReference(this))
    }


    /**
     * True while fewer than CHECK_TIMES checks have been counted through addCheckTime.
     */
    val isCheckTime: Boolean
        get() = payViewModelConfig.checkTime < payViewModelConfig.CHECK_TIMES

    /**
     * Publishes the broadcast's current params before cancelling. Because checkOrder calls this
     * before updating those params, observers receive the params of the check being replaced.
     */
    override fun cancelOrderCheck() {
        //任务取消回调
        _orderCheckCancelLiveData.value = orderCheckBroadcast.orderCheckData
        // A bolts token only stops a background job that has not started yet; a request already
        // running still completes.
        orderCheckTokenSource?.let {
            it.cancel()
        }
        orderCheckTokenSource = null
    }

    /**
     * Asks the server for order state with the current ogv orderId. A faulted call is retried
     * after 1 s, up to CHECK_TIMES retries counted by checkErrorTime, before a failure is posted.
     */
    fun checkOrder(
        accessKey: String?,
        seasonId: String?,
        seasonType: Int,
        queryRemote: Boolean = false
    ) {
        BLog.d(
            TAG,
            "checkOrder() called with: accessKey = " + accessKey + ", seasonId = " + seasonId + ", seasonType = " + seasonType + ", queryRemote = " + queryRemote
        )
        //先取消之前的任务
        cancelOrderCheck()
        //更新待取消任务所需参数
        orderCheckBroadcast.updateOrderParams(OrderCheckData(accessKey, seasonId, seasonType))

        // A fresh token per call, so each cancelOrderCheck affects only the latest check.
        orderCheckTokenSource = CancellationTokenSource()
        Task.callInBackground({
            ExBilowUtil.extractResponseData(
                apiService.checkOrder(
                    accessKey, seasonId, seasonType,
                    payViewModelConfig.currentSkuOrder?.orderId,
                    queryRemote
                ).execute()
            )
        }, orderCheckTokenSource?.token).continueWith({
            // Only faults are retried; a cancelled task posts nothing.
            if (it.isFaulted) {
                if (payViewModelConfig.checkErrorTime < payViewModelConfig.CHECK_TIMES) {
                    // The retry goes back through checkOrder, so it cancels and replaces the token
                    // again. It passes no queryRemote, so the default false applies.
                    Task.delay(1000).continueWith({
                        checkOrder(accessKey, seasonId, seasonType)
                    }, Task.UI_THREAD_EXECUTOR)
                    // Example: with CHECK_TIMES 3, faults at counts 0, 1 and 2 each schedule a
                    // retry, and the fourth fault posts failure.
                    payViewModelConfig.checkErrorTime++
                } else {
                    //前端请求轮询失败，直接失败回调
                    _checkOrderLiveData.value = (Result.failure(it.error))
                }
            } else if (!it.isCancelled) {
                _checkOrderLiveData.value = Result.success(it.result)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }


    /**
     * Builds the paid-page URL with season id, season type and the device buvid, URL-encodes it as
     * UTF-8, and asks the passport API for a QR auth URL that points at it.
     */
    fun loadLoginQRAuthCode(seasonId: String, seasonType: Int) {
        BLog.i(TAG, "PayViewModel/loadLoginQRAuthCode")
        val qrpage =
            getTvVideoPaidGoUrl() +
                "?season_id=" + seasonId + "&season_type=" + seasonType + "&guid=" + BuvidV2Helper.getInstance().getBuvidV2()
        mLoadingQRCodeLiveData.postValue(true)
        Task.callInBackground {
            return@callInBackground BiliPassportApi.arAuthUrlNew(
                LoginParamHelper.getLoginCommonParams(),
                URLEncoder.encode(qrpage, "utf-8")
            )
        }.continueWith({
            // Cleared on every outcome, including cancel, so the loading state never stays on.
            mLoadingQRCodeLiveData.postValue(false)
            BLog.i(TAG, "load qr image url finish")
            if (!it.isCancelled) {
                if (it.isFaulted) {
                    BLog.w(TAG, "load qr image url error", it.error)
                    _mLoginQRAuthCodeLiveData.postValue(Result.failure(it.error))
                } else {
                    BLog.i(TAG, "load qr image url success:${it.result}")
                    _mLoginQRAuthCodeLiveData.postValue(Result.success(it.result))
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * mDestroyed makes querySeason callbacks report themselves cancelled.
     */
    override fun onCleared() {
        mDestroyed = true
        tryCancelQRResultTask()
        orderCheckBroadcast.unregisterOrderCheckBroadcast()
    }

    /**
     * Results with a null body are dropped, and errors are only logged. loopRefresh is passed
     * through inside SeasonWrap so observers can tell refreshes apart.
     */
    fun querySeason(loopRefresh: Boolean, seasonId: String) {
        BLog.i(TAG, "PayViewModel/querySeason：seasonId = $seasonId")
        //query season info .
        val viewSeason = ServiceGenerator.createService(VipInfoService::class.java)
            .getViewSeason(
                UniformSeasonParamsMap(
                    BangumiHelper.getAccessKey(FoundationAlias.getFapp()),
                    seasonId, 0, 0, "", "", "", "", ""
                )
            )
        // The uniform season parser turns the body into BangumiUniformSeason before onSuccess
        // runs.
        viewSeason.setParser(BangumiUniformSeasonParser())
        viewSeason.enqueue(object :
            BiliApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {

            override fun onSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
                BLog.i(TAG, "PayViewModel/querySeason/onSuccess：seasonId = $seasonId")
                response?.result?.let {
                    mSeasonLiveData.postValue(SeasonWrap(it, loopRefresh))
                }
            }

            override fun onError(e: Throwable?) {
                BLog.i(TAG, "PayViewModel/querySeason/onError：exception = $e")
            }

            // Polled by the callback machinery; once the view model is cleared, results are not
            // delivered.
            override fun isCancel(): Boolean {
                return mDestroyed
            }
        })
    }

    /**
     * Fetches the content pay QR code for the current ogv order, sending skuResult and extra.
     * Success then starts order polling.
     */
    fun refreshSkuQrCode(accessKey: String?, seasonId: String?, seasonType: Int, extra: String?) {
        _showLoadingLiveData.value = (true)
        Task.callInBackground {
            ExBilowUtil.extractResponseData(
                apiService.getQrCode(
                    accessKey,
                    seasonId,
                    seasonType,
                    payViewModelConfig.currentSkuOrder?.orderId,
                    skuResult,
                    "",
                    "",
                    "",
                    extra,
                    ""
                ).execute()
            )

        }.continueWith({
            if (it.isFaulted) {
                _refreshQrLiveData.value = (Result.failure(it.error))
            } else {
                _refreshQrLiveData.value = Result.success(it.result)
                // Milliseconds until a refresh: expire seconds minus one minute. Example: expire
                // 300, or missing and defaulted to 300, gives 300*1000 - 60000 = 240000.
                payViewModelConfig.qrDelayTime = (it.result?.expire ?: 300L) * 1000L - 60 * 1000
                // Both poll counters restart for each new QR, so retries and check counts are per
                // code.
                payViewModelConfig.checkErrorTime = 0
                payViewModelConfig.checkTime = 0
                //获取订单详情
                checkOrder(accessKey, seasonId, seasonType)
                //注册广播
                orderCheckBroadcast.registerOrderCheckBroadcast()
            }
            // Runs after either branch, so loading is always hidden.
            _showLoadingLiveData.value = (false)

        }, Task.UI_THREAD_EXECUTOR)

    }


    /**
     * Requests the VIP pay QR code with the signed-in account and its mid. The constants 1 and 2
     * and the empty strings are sent as fixed values.
     */
    fun refreshVipQrCode(
        accessKey: String?,
        mid: Long,
        vipId: Long,
        vipParam: String?,
        channel: String?,
        payFrom: String?,
        objectJson: String?,
        couponToken: String?,
        callback: String?,
    ) {
        showVipLoadingLiveData.value = (true)
        Task.callInBackground {
            ExBilowUtil.extractResponseData(
                apiService.getQrcodeWithLogin(
                    "",
                    accessKey,
                    mid,
                    vipId,
                    1,
                    vipParam,
                    channel,
                    2,
                    payFrom,
                    objectJson,
                    couponToken,
                    callback,
                    "",
                    ""

                ).execute()
            )
        }.continueWith({
            // Cleared before the result is posted, on both success and failure.
            showVipLoadingLiveData.value = (false)
            if (it.isFaulted) {
                refreshVipQrLiveData.value = (Result.failure(it.error))
            } else {
                refreshVipQrLiveData.value = Result.success(it.result)
            }

        }, Task.UI_THREAD_EXECUTOR)

    }

    /**
     * Entry point of the flow. It loads SKUs, then fans out into the content QR or login QR
     * request and a VIP QR request.
     */
    fun startCreateOrderV2(
        seasonId: String?,
        sourceId: String?,
        seasonType: Int,
        payFrom: String? = "",
        objectJson: org.json.JSONObject? = null,
        quantity: Int = 1,
        vipParam: String?,
        callback: String?,
        extra: String?
    ) {
        // Task.call on BACKGROUND_EXECUTOR keeps the blocking execute() off the UI thread.
        Task.call({
            ExBilowUtil.extractResponseData(
                apiService.getSkuAndVip(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey, TvUtils.getBuvid(),
                    seasonId, sourceId, payFrom, objectJson.toString(), quantity, seasonType,
                    EnvironmentManager.getInstance().guid, null, null
                ).execute()
            )
        }, Task.BACKGROUND_EXECUTOR).continueWith({ result ->
            if (!result.isFaulted) {
                // The extracted data arrives as a fastjson JSONObject and is mapped to SkuResult
                // here.
                val it = (result.result as JSONObject).toJavaObject(SkuResult::class.java)

                // Must run before the QR requests below, which read currentSkuOrder and
                // currentVipOrder.
                setOrderConfig(it)
                val ogvSku =
                    it.skuList.firstOrNull { sku -> sku.type == "ogv" }
                _createOrderLiveData.value = Result.success(it)
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    //此时再初始化skuResult，为获取二维码做准备
                    try {
                        // A parse failure is only logged, so skuResult keeps whatever value it had
                        // before.
                        skuResult = ogvSku?.toJsonString().parseObject(OrderCreateResult::class.java)?.let {
                            it.toJsonString()
                        }
                    } catch (e: Exception) {
                        BLog.i(TAG, "parse object has some error.")
                    }
                    BLog.i("PayViewModelV2Res", "skuResult json is: $skuResult")
                    refreshSkuQrCode(BiliAccount.get(FoundationAlias.getFapp()).accessKey, seasonId, seasonType, extra)
                } else {
                    // Without a login, the content QR waits until a login QR has been scanned; an
                    // absent seasonId is sent as an empty string.
                    loadLoginQRAuthCode(seasonId ?: "", seasonType)
                }

                // Requested in the success branch whether or not the user is logged in; with no
                // vip SKU the id sent is 0.
                refreshVipQrCode(BiliAccount.get(FoundationAlias.getFapp()).accessKey, BiliAccount.get(
                    FoundationAlias.getFapp()).mid(), payViewModelConfig.currentVipOrder?.id?:0L,
                    vipParam, ChannelHelper.getChannel(FoundationAlias.getFapp()), payFrom, objectJson.toString(),
                    payViewModelConfig.currentVipOrder?.couponToken, callback)
            } else {
                _createOrderLiveData.value = Result.failure(result.error)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Replaces any running login poll with a new QRResultTask for this auth URL and handles its
     * outcome on the UI thread.
     */
    fun startQueryLoginQRResult(context: BaseActivity, result: QRAuthUrl) {
        BLog.i(TAG, "PayViewModel/startQueryLoginQRResult")
        tryCancelQRResultTask()
        val task = QRResultTask(result)
        mLoginQRResultTask = task
        Task.callInBackground(task).continueWith({
            if (it.isFaulted) {
                val throwable = it.error
                BLog.w(TAG, "qr login failed,cause by error", throwable)
                // Falls back to the cause's message, then to the cause's cause, so wrapped errors
                // still give text for the toast.
                var errorMsg = throwable?.message
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = throwable?.cause?.message?.takeIf { it.isNotEmpty() } ?: throwable?.cause?.cause?.message
                }
                // An empty message gives the plain failure string; otherwise the message is
                // formatted into it.
                val toast = if (TextUtils.isEmpty(errorMsg)) {
                    FoundationAlias.getFapp().getString(StringRes.login_qr_login_failed)
                } else {
                    FoundationAlias.getFapp()?.getString(StringRes.login_qr_login_failed_fmt, errorMsg)
                }
                ToastHelper.showToastShort(FoundationAlias.getFapp(), toast.orEmpty())
                mLoginQRAuthCodeResultLiveData.value = Result.failure(it.error)
            } else {
                val isSuccess = it.result
                // A false result means polling was cancelled, and nothing is posted.
                if (isSuccess == true) {
                    InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                    // Runs before the success value is posted, so observers see the account
                    // already handed to AccountHelper.
                    AccountHelper.onLogin(context, true, false, false)
                    mLoginQRAuthCodeResultLiveData.value = Result.success(it.result)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Stops the loop at its next check and drops the reference; a request or sleep already in
     * progress runs to its end.
     */
    fun tryCancelQRResultTask() {
        mLoginQRResultTask?.setCanceled(true)
        mLoginQRResultTask = null
    }

    /**
     * Polls QR sign-in until it yields an access key, throws, or is cancelled.
     */
    private class QRResultTask(private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        /**
         * Starts true; setCanceled(true) clears it, also before call starts.
         */
        private val mLoadingQRResult: AtomicBoolean = AtomicBoolean(true)
        /**
         * Set before the account-info requests, so it stays true even when they fail.
         */
        var mRemoteLogin = false

        /**
         * Each pass reads the login extras and session id afresh from AccountHelper. An empty
         * access key loops again at once without sleeping.
         */
        override fun call(): Boolean {
            val account = BiliAccount.get(FoundationAlias.getFapp())
            while (mLoadingQRResult.get()) {
                try {
                    val mLoginExtend = AccountHelper.mLoginExtend
                    val spmId = mLoginExtend?.get("spm_id") ?: ""
                    val extend = mLoginExtend?.get("extend") ?: ""
                    val sessionId = AccountHelper.mSessionId ?: ""
                    val accessKey =
                        account.callQRQuerySignIn(loginUrl.authCode, sessionId, spmId, extend, LoginParamHelper.getLoginCommonParams())
                    val isEmpty = TextUtils.isEmpty(accessKey)
                    BLog.i(TAG, "QRResultTask accessKey is empty : $isEmpty")
                    if (!isEmpty) {
                        try {
                            mRemoteLogin = true
                            // If either account request throws, the inner catch logs out and
                            // rethrows. The outer catch then rethrows it unless it is an
                            // AccountException with code 86039.
                            account.requestForAccountInfoByAccessKey(accessKey)
                            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
                            return true
                        } catch (e: Exception) {
                            account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Code 86039 makes the loop sleep 3 s and poll again. Every other exception
                    // ends the task faulted.
                    if (e is AccountException && e.code() == 86039) {
                        //等待3s
                        SystemClock.sleep(3000)
                    } else {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
            // Reached only after cancellation, since success returns true inside the loop.
            return false
        }

        /**
         * Inverted flag: true means stop polling.
         */
        fun setCanceled(canceled: Boolean) {
            mLoadingQRResult.set(!canceled)
        }
    }

    //获取秒数
    fun addCheckTime(): Int {
        // Postfix increment returns the count before adding one. Example: checkTime 0 returns 0
        // and leaves 1.
        return payViewModelConfig.checkTime++
    }

    /**
     * Broadcast-driven checks ask the server to query remotely, unlike the checks started by a QR
     * refresh.
     */
    override fun receiveOrderCheck(accessKey: String?, seasonId: String?, seasonType: Int) {
        checkOrder(accessKey, seasonId, seasonType, true)
    }

    fun unregisterOrderCheckBroadcast() {
        orderCheckBroadcast.unregisterOrderCheckBroadcast()
    }

    companion object {
        private const val TAG = "PayViewModelV2"
        private const val QR_RESULT_INTERVAL: Long = 3000

        /**
         * ViewModelProvider returns the same instance for every caller using the same activity
         * until that activity's store is cleared.
         */
        @JvmStatic
        operator fun get(activity: FragmentActivity): PayViewModelV2 =
            ViewModelProvider(
                activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            ).get(PayViewModelV2::class.java)
    }
}
