/*
 * Drives a TV pay screen by creating an order, fetching a payment QR code for it and then checking
 * the order status; it also runs a QR login flow and loads season details. createOrder stores
 * orderId and orderJson and then calls fetchQrCode, which sends both fields, resets the retry and
 * check counters, starts checkOrder and registers the order-check broadcast, whose callbacks
 * return through receiveOrderCheck. Network work runs in bolts background tasks, and results are
 * published as Result values through LiveData, mostly from the UI thread. On the login side, an
 * auth QR URL is loaded first, and then QrLoginPoller polls until it gets an access key, fails or
 * is cancelled.
 */
package com.galrator.tv.yst.activity.pay

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.PayOrder
import app.core.PaySeasonData
import app.core.StringRes2
import bolts.CancellationTokenSource
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.widget.IOrderCheck
import com.galrator.tv.yst.widget.OrderCheckBroadcast
import com.galrator.tv.yst.widget.OrderCheckData
import com.galrator.tv.yst.widget.PayViewModelConfig
import com.vallevan.lib.getTvVideoPaidGoUrl
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog

/**
 * Scoped to an activity through get(). It implements IOrderCheck so the order-check broadcast can
 * reach it through cancelOrderCheck and receiveOrderCheck.
 */
class PayViewModel : ViewModel(), IOrderCheck {
    /**
     * Set only in onCleared, and read by querySeason's callback as its cancel flag.
     */
    private var cleared = false
    /**
     * Counts failed checkOrder attempts since the last successful fetchQrCode. Once it reaches 5,
     * a fault is posted instead of retried.
     */
    private var retryCount = 0
    /**
     * Advanced by addCheckTime, read by isCheckTime, and reset to 0 with each new QR code.
     */
    private var checkTimeCount = 0

    private val qrAuthUrlLiveData = MutableLiveData<Result<QRAuthUrl?>>()
    private val loadingQrCodeLiveData = MutableLiveData<Boolean>()
    private val loginQrResultLiveData = MutableLiveData<Result<Boolean>>()
    private val _seasonLiveData = MutableLiveData<PaySeasonData>()
    /**
     * The VipInfoService is created on first use and then reused for order, QR and check requests.
     */
    private val apiServiceLazy = lazy {
        ServiceGenerator.createService(VipInfoService::class.java)
    }
    private val orderCreateLiveData = MutableLiveData<Result<OrderCreateResult?>>()
    /**
     * Replaced on each startQueryLoginQRResult and set to null by tryCancelQRResultTask, so
     * mRemoteLogin is null whenever no poller exists.
     */
    private var qrLoginPoller: QrLoginPoller? = null
    /**
     * Token of the latest checkOrder task. cancelOrderCheck cancels it and drops it.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null
    private val _refreshQrLiveData = MutableLiveData<Result<PayOrder?>>()
    private val _showLoadingLiveData = MutableLiveData<Boolean>()
    private val _checkOrderLiveData = MutableLiveData<Result<CheckOrderResult?>>()
    private val _orderCheckCancelLiveData = MutableLiveData<OrderCheckData>()
    /**
     * Starts at 4 minutes and is recomputed from the QR code's expiry in fetchQrCode.
     */
    private var checkIntervalMillis = TimeUnit.MINUTES.toMillis(4)
    /**
     * Stays empty until createOrder succeeds, and a null order id in the response also leaves it
     * empty. It is sent with every QR request and every check request.
     */
    var orderId = ""
        private set
    /**
     * Holds the serialized order response without show_ext, which getQrCode sends back.
     */
    private var orderJson: String? = null
    var payViewModelConfig = PayViewModelConfig()

    /**
     * The broadcast receives this model only through a WeakReference.
     */
    private val orderCheckBroadcastLazy = lazy { OrderCheckBroadcast(WeakReference(this)) }

    fun checkOrder(
        accessKey: String?,
        seasonId: String?,
        seasonType: Int,
        remote: Boolean = false
    ) {
        // Prints the key only when it is null or empty; any other key is logged as ***.
        BLog.d(
            "PayViewModel",
            "checkOrder() called with: accessKey = ${if (accessKey.isNullOrEmpty()) accessKey else "***"}, seasonId = $seasonId, seasonType = $seasonType, queryRemote = $remote"
        )
        // Each call, retries included, first posts the previous order parameters to
        // orderCheckCancelLiveData and cancels the previous token, before new parameters are
        // stored.
        cancelOrderCheck()

        orderCheckBroadcast.updateOrderParams(OrderCheckData(accessKey, seasonId, seasonType))
        cancellationTokenSource = CancellationTokenSource()
        // ExBilowUtil unwraps the response data. Any exception thrown here faults the task and
        // leads to the retry branch below.
        Task.callInBackground({
            val response = apiService.checkOrder(accessKey, seasonId, seasonType, orderId, remote)
            ExBilowUtil.extractResponseData<CheckOrderResult>(response.execute())
        }, cancellationTokenSource?.token).continueWith({
            if (it.isFaulted) {
                // Retry trace: with retryCount at 0 through 4, each failure schedules another call
                // after 1000 ms, five retries in all. The next failure, with the count at 5, posts
                // the error. Broadcast-triggered checks share this count.
                if (retryCount < 5) {
                    Task.delay(1000).continueWith({
                        checkOrder(accessKey, seasonId, seasonType)
                    }, Task.UI_THREAD_EXECUTOR)
                    //接口异常重试
                    retryCount++
                } else {
                    _checkOrderLiveData.value = Result.failure(it.error)
                }
            } else if (!it.isCancelled) {
                _checkOrderLiveData.value = Result.success(it.result)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Builds the paid-video target URL with the season and the device buvid, then asks passport
     * for a login QR auth URL. The loading flag and the result are posted with postValue.
     */
    fun loadLoginQRAuthCode(seasonId: String, seasonType: Int) {
        BLog.i("PayViewModel", "PayViewModel/loadLoginQRAuthCode")
        val goUrl = getTvVideoPaidGoUrl() +
                "?season_id=" + seasonId + "&season_type=" + seasonType + "&guid=" +
                BuvidV2Helper.getInstance().buvidV2
        loadingQrCodeLiveData.postValue(true)
        Task.callInBackground { loadLoginQrAuthUrl(goUrl) }
            .continueWith({
                // The loading flag is cleared before either outcome is reported, so observers stop
                // showing progress even on failure.
                loadingQrCodeLiveData.postValue(false)
                BLog.i("PayViewModel", "load qr image url finish")
                if (!it.isCancelled) {
                    if (it.isFaulted) {
                        BLog.w("PayViewModel", "load qr image url error", it.error)
                        qrAuthUrlLiveData.postValue(Result.failure(it.error))
                    } else {
                        BLog.i("PayViewModel", "load qr image url success:" + it.result)
                        qrAuthUrlLiveData.postValue(Result.success(it.result))
                    }
                }
                // continueWith needs a return value; nothing reads it.
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * The go URL is URL-encoded as UTF-8 because it is sent as a single parameter value and itself
     * contains a query string.
     */
    private fun loadLoginQrAuthUrl(goUrl: String): QRAuthUrl? {
        return BiliPassportApi.arAuthUrlNew(
            LoginParamHelper.getLoginCommonParams(),
            URLEncoder.encode(goUrl, "utf-8")
        )
    }

    /**
     * Stops the login poller and unregisters the order-check broadcast. Reading
     * orderCheckBroadcast here creates it if no check ever ran.
     */
    override fun onCleared() {
        cleared = true
        tryCancelQRResultTask()
        orderCheckBroadcast.unregisterOrderCheckBroadcast()
    }

    /**
     * Loads season details with the app's access key. Only a non-null result is published, paired
     * with isMember; errors are only logged, so observers receive nothing on failure.
     */
    fun querySeason(isMember: Boolean, seasonId: String) {
        BLog.i("PayViewModel", "PayViewModel/querySeason：seasonId = $seasonId")
        // A new service is created on each call, unlike the lazily kept VipInfoService.
        val apiService = ServiceGenerator.createService(BangumiUniformTvApiService::class.java)
        val uniformSeason = apiService.getViewSeason(
            UniformSeasonParamsMap(
                BangumiHelper.getAccessKey(FoundationAlias.getFapp()),
                seasonId,
                0,
                0,
                "",
                "",
                "",
                "",
                ""
            )
        )
        uniformSeason.setParser(BangumiUniformSeasonParser())
        uniformSeason.enqueue(object :
            BiliApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {

            // Answers the callback's cancel check with the cleared flag, so responses arriving
            // after onCleared count as cancelled.
            override fun isCancel(): Boolean {
                return cleared
            }

            override fun onSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
                BLog.i("PayViewModel", "PayViewModel/querySeason/onSuccess：seasonId = $seasonId")
                response?.result?.let {
                    _seasonLiveData.postValue(PaySeasonData(it, isMember))
                }
            }

            override fun onError(t: Throwable?) {
                BLog.i("PayViewModel", "PayViewModel/querySeason/onError：exception = $t")
            }
        })
    }

    /**
     * Cancels any previous poller first so only the newest one is tracked. A false result can only
     * come from cancellation, and it posts nothing.
     */
    fun startQueryLoginQRResult(context: BaseActivity, result: QRAuthUrl) {
        BLog.i("PayViewModel", "PayViewModel/startQueryLoginQRResult")
        tryCancelQRResultTask()
        qrLoginPoller = QrLoginPoller(result)
        Task.callInBackground(qrLoginPoller)
            .continueWith({ task: Task<Boolean> ->
                if (task.isFaulted) {
                    val e = task.error
                    BLog.w("PayViewModel", "qr login failed,cause by error", e)
                    var text = e?.message
                    // Message fallback: if the error's own message is empty, the cause's message
                    // is used, or the cause's cause's message if that is empty too. If all of them
                    // are empty, the plain failure string is shown instead of the formatted one.
                    if (TextUtils.isEmpty(text)) {
                        val cause = e?.cause
                        text = cause?.message?.takeIf { it.isNotEmpty() } ?: cause?.cause?.message
                    }
                    val toastText = if (TextUtils.isEmpty(text)) {
                        FoundationAlias.getFapp()
                            .getString(StringRes2.login_qr_login_failed)
                    } else {
                        FoundationAlias.getFapp()
                            ?.getString(StringRes2.login_qr_login_failed_fmt, text)
                    }
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), toastText.orEmpty())
                    loginQrResultLiveData.setValue(Result.failure(task.error))
                } else if (task.result == true) {
                    //登录成功
                    InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                    // AccountHelper.onLogin runs before the success value is set.
                    AccountHelper.onLogin(context, true, false, false, false)
                    loginQrResultLiveData.setValue(Result.success(task.result))
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Does nothing when no poller exists. Otherwise it ends the poll loop at its next check and
     * drops the reference.
     */
    fun tryCancelQRResultTask() {
        qrLoginPoller?.cancel(true)
        qrLoginPoller = null
    }

    /**
     * Reads orderId and orderJson from the fields, so it depends on createOrder having set them.
     * Null tracking values are sent as empty strings, except referFrom, which is passed as is.
     */
    fun fetchQrCode(
        accessKey: String?, seasonId: String?, seasonType: Int, trackId: String?, spmid: String?,
        fromSpmid: String?, scene: String?, referFrom: String?
    ) {
        _showLoadingLiveData.value = true
        Task.callInBackground({
            val response = apiService.getQrCode(
                accessKey, seasonId, seasonType, orderId, orderJson, trackId ?: "", spmid ?: "",
                fromSpmid ?: "", scene ?: "", referFrom
            )
            ExBilowUtil.extractResponseData<PayOrder>(response.execute())
        }).continueWith({
            _showLoadingLiveData.value = false
            if (it.isFaulted) {
                _refreshQrLiveData.value = Result.failure(it.error)
            } else {
                _refreshQrLiveData.value = Result.success(it.result)
                // The interval is the expiry minus one minute. An expire of 300 s, which is also
                // the default when the result or expire is null, gives 300000 - 60000 = 240000 ms.
                checkIntervalMillis =
                    TimeUnit.SECONDS.toMillis(it.result?.expire ?: 300L) - TimeUnit.MINUTES.toMillis(1)
                // A new QR code starts a fresh check cycle: both counters go back to 0, a check
                // starts at once, and the broadcast is registered.
                retryCount = 0
                checkTimeCount = 0
                checkOrder(accessKey, seasonId, seasonType)
                orderCheckBroadcast.registerOrderCheckBroadcast()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * trackId, spmid, fromSpmid, scene and referFrom are not sent to createOrder; they are only
     * passed on to fetchQrCode.
     */
    fun createOrder(
        accessKey: String?, seasonId: String?, seasonType: Int,
        trackId: String?, spmid: String?,
        fromSpmid: String?, scene: String?, referFrom: String?
    ) {
        Task.call({
            val response = apiService.createOrder(
                accessKey, seasonId, seasonType, EnvironmentManager.getInstance().guid, null, null
            )
            ExBilowUtil.extractResponseData<JSONObject>(response.execute())
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            if (it.isFaulted) {
                orderCreateLiveData.value = Result.failure(it.error)
            } else {
                val orderCreateResult = it.result?.toJavaObject(OrderCreateResult::class.java)
                // orderId and orderJson must be set before fetchQrCode runs, because it reads them
                // from the fields.
                orderId = orderCreateResult?.orderId ?: ""
                // show_ext is removed so it is left out of the orderJson sent with the QR request.
                it.result?.remove("show_ext")
                orderJson = it.result?.toJSONString()
                orderCreateLiveData.value = Result.success(orderCreateResult)
                fetchQrCode(
                    accessKey,
                    seasonId,
                    seasonType,
                    trackId,
                    spmid,
                    fromSpmid,
                    scene,
                    referFrom
                )
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private val apiService: VipInfoService
        get() = apiServiceLazy.value

    private val orderCheckBroadcast: OrderCheckBroadcast
        get() = orderCheckBroadcastLazy.value

    /**
     * Posts the parameters of the check being dropped, then cancels its token. It uses setValue,
     * so it must be called on the main thread.
     */
    override fun cancelOrderCheck() {
        _orderCheckCancelLiveData.value = orderCheckBroadcast.orderCheckData
        cancellationTokenSource?.cancel()
        cancellationTokenSource = null
    }

    //Get Live Data
    val qrAuthUrlLiveData1: LiveData<Result<QRAuthUrl?>>
        get() = qrAuthUrlLiveData
    val orderCreateLiveData1: LiveData<Result<OrderCreateResult?>>
        get() = orderCreateLiveData
    val refreshQrLiveData: LiveData<Result<PayOrder?>>
        get() = _refreshQrLiveData
    val showLoadingLiveData: LiveData<Boolean>
        get() = _showLoadingLiveData
    val checkOrderLiveData: LiveData<Result<CheckOrderResult?>>
        get() = _checkOrderLiveData
    val orderCheckCancelLiveData: LiveData<OrderCheckData>
        get() = _orderCheckCancelLiveData
    /**
     * True while fewer than 5 checks have been counted. Since addCheckTime returns the old count,
     * its calls return 0 to 4, and isCheckTime turns false after the fifth call.
     */
    val isCheckTime: Boolean
        get() = checkTimeCount < 5

    fun addCheckTime(): Int {
        return checkTimeCount++
    }

    /**
     * Broadcast-triggered checks pass remote as true, unlike the check started from fetchQrCode.
     */
    override fun receiveOrderCheck(accessKey: String?, seasonId: String?, seasonType: Int) {
        checkOrder(accessKey, seasonId, seasonType, true)
    }


    fun unregisterOrderCheckBroadcast() {
        orderCheckBroadcast.unregisterOrderCheckBroadcast()
    }

    @JvmName("payViewModelConfigOf") // the property of the same name already takes getPayViewModelConfig on the JVM
    fun getPayViewModelConfig(): PayViewModelConfig = payViewModelConfig
    val loginQRAuthCodeResultLiveData: LiveData<Result<Boolean>>
        get() = loginQrResultLiveData
    val seasonLiveData: LiveData<PaySeasonData>
        get() = _seasonLiveData
    val loadingQRCodeLiveData: LiveData<Boolean>
        get() = loadingQrCodeLiveData
    /**
     * Null when no poller exists. It turns true as soon as an access key arrives, even if the
     * account-info steps after that fail.
     */
    val mRemoteLogin: Boolean?
        get() = qrLoginPoller?.isLoginSucceeded

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): PayViewModel {
            return ViewModelProvider(
                activity, ViewModelProvider.AndroidViewModelFactory.getInstance(
                    activity.application
                )
            )
                .get(PayViewModel::class.java)
        }
    }

    /**
     * Runs on a background thread and polls the QR sign-in endpoint until an access key comes
     * back.
     */
    private class QrLoginPoller(private val loginUrl: QRAuthUrl) : Callable<Boolean> {
        private var mLoginSucceeded = false

        private val cancelled = AtomicBoolean(true)
        override fun call(): Boolean {
            // The cancelled flag works inverted: true means keep polling. It starts out true,
            // and cancel(true) clears it, so the loop ends at its next check and call() returns
            // false.
            val account = BiliAccount.get(FoundationAlias.getFapp())
            while (cancelled.get()) {
                try {
                    // Session and login extras are read from AccountHelper on every pass, and
                    // missing values are sent as empty strings.
                    val sessionId = AccountHelper.mSessionId
                    val accessKey = account.callQRQuerySignIn(
                        loginUrl.authCode,
                        sessionId ?: "",
                        AccountHelper.mLoginExtend?.get("spm_id") ?: "",
                        AccountHelper.mLoginExtend?.get("extend") ?: "",
                        LoginParamHelper.getLoginCommonParams()
                    )
                    val accessKeyIsEmpty = TextUtils.isEmpty(accessKey)
                    BLog.i("PayViewModel", "QRResultTask accessKey is empty : $accessKeyIsEmpty")
                    // An empty key with no exception goes straight to the next query, without the
                    // 3 s pause.
                    if (!accessKeyIsEmpty) {
                        try {
                            mLoginSucceeded = true
                            account.requestForAccountInfoByAccessKey(accessKey)
                            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
                            return true
                        } catch (e: Exception) {
                            //登录步骤出现异常需要注销流程
                            account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            // The rethrown error reaches the outer catch, so polling continues
                            // only if it is an AccountException with code 86039.
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Only account error 86039 keeps the loop running, after a 3 s pause. Any
                    // other error ends the poll and faults the task.
                    if (e is AccountException && e.code() == 86039) {
                        //Code为86039时继续轮询
                        SystemClock.sleep(3000L)
                    } else {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
            return false
        }

        val isLoginSucceeded: Boolean
            get() = mLoginSucceeded

        /**
         * cancel(true) stops polling, while cancel(false) sets the flag back to true and polling
         * continues.
         */
        fun cancel(mayInterruptIfRunning: Boolean) {
            cancelled.set(!mayInterruptIfRunning)
        }
    }
}
