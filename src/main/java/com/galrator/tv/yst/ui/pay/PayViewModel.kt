/*
 * Holds the state for a paid-content screen with two flows: signing in by QR code and buying a
 * season by QR code payment. For sign-in, loadLoginQRAuthCode fetches an auth URL that embeds the
 * season's pay link, then startQueryLoginQRResult runs a background QRResultTask that polls until
 * the code is scanned and publishes the outcome through LiveData. For purchase, createOrder2
 * creates an order, queryQrCode fetches its payment code using the stored order id and JSON, and
 * checkOrder then requests the order status, retrying on errors. Background work runs through
 * bolts Tasks, and results reach observers on the UI thread. querySeason separately loads season
 * details, and onCleared stops the poller and marks pending season callbacks as cancelled.
 */
package com.galrator.tv.yst.ui.pay

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.account.IAccountBiz
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.player.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.OrderCreateResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.StringIds
import com.vallevan.lib.getTvVideoPaidGoUrl
import tv.danmaku.android.log.BLog
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class PayViewModel : ViewModel() {

    /**
     * Read by the season request's isCancel, so it turns true for a response that arrives after
     * the ViewModel is cleared.
     */
    private var cleared = false //是否onCleared

    /**
     * Blocking sign-in poller run on a background thread: it returns true once the scanned code
     * yields an access key and the account data has loaded, false if polling is stopped, and
     * throws for any error other than the wait code.
     */
    private class QRResultTask(private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        /**
         * Set as soon as a non-empty access key arrives, before account info is fetched, so it
         * stays true even if that fetch fails and the task throws.
         */
        private var loggedIn = false

        private val cancelled = AtomicBoolean(true)

        override fun call(): Boolean {
            val loginResult: Boolean
            val account = BiliAccount.get(fapp)

            // The loop keeps polling while this flag is true. It starts out true, and
            // cancel(true) sets it false, which ends polling on the next check.
            while (cancelled.get()) {
                try {
                    // The sign-in extras are read again on every pass, so values AccountHelper
                    // changes during polling apply to the next query; missing values are sent as
                    // empty strings.
                    val spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
                    val param = AccountHelper.mLoginExtend?.get("extend") ?: ""
                    val sessionId = AccountHelper.mSessionId ?: ""
                    val accessKey = account.callQRQuerySignIn(
                        loginUrl.authCode, sessionId, spmId, param,
                        LoginParamHelper.getLoginCommonParams(),
                    ) //携带当前认证码

                    BLog.i("PayViewModel", "QRResultTask accessKey is empty : ${TextUtils.isEmpty(accessKey)}")
                    // A non-empty key means the code has been scanned and confirmed; account info
                    // and then TV VIP info are loaded with it before success is returned.
                    if (!TextUtils.isEmpty(accessKey)) {
                        try {
                            loggedIn = true
                            account.requestForAccountInfoByAccessKey(accessKey)
                            //--请求用户大会员信息
                            AccountHelper.requestForAccountInfoByTvVip(
                                account, accessKey,
                            )
                            return true
                        } catch (e: Exception) {
                            // If either account request fails, the partial sign-in is undone by
                            // logging out, and the error goes to the outer handler, which ends the
                            // task faulted unless the error carries code 86039.
                            account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Code 86039 is treated as not yet confirmed: the thread sleeps 3 s and
                    // queries again, so a waiting code is re-queried every 3 s plus request time;
                    // any other error ends the task faulted.
                    if (e is AccountException && e.code() == 86039) {
                        //等待后重试
                        SystemClock.sleep(3000)
                    } else {
                        e.printStackTrace()
                        throw e
                    }
                }
            }

            // Reached only after cancel(true) clears the flag; startQueryLoginQRResult publishes
            // nothing for this false result.
            loginResult = false

            return loginResult
        }

        fun isLoggedIn(): Boolean {
            return loggedIn
        }

        fun cancel(isInterrupted: Boolean) {
            // The flag stores the negation, so cancel(false) would set it true again and keep the
            // loop running.
            cancelled.set(!isInterrupted)
        }
    }



    val qrAuthUrlLiveData: LiveData<Result<QRAuthUrl>>
        get() = _qrAuthUrlLiveData

    /**
     * Receives either the auth URL or the request error from loadLoginQRAuthCode; a cancelled
     * request posts nothing.
     */
    private val _qrAuthUrlLiveData = MutableLiveData<Result<QRAuthUrl>>()

    /**
     * loading loginQR
     */
    val loadingQRCodeLiveData: LiveData<Boolean> get() = _loadingQRCodeLiveData

    private val _loadingQRCodeLiveData = MutableLiveData<Boolean>()

    /**
     * 扫码登陆结果
     */

    val loginQRAuthCodeResultLiveData: LiveData<Result<Boolean>> get() = _loginQRAuthCodeResultLiveData

    private val _loginQRAuthCodeResultLiveData = MutableLiveData<Result<Boolean>>()

    /**
     * Only one poller is kept: startQueryLoginQRResult and tryCancelQRResultTask stop the current
     * one before replacing or dropping it, after which mRemoteLogin reads null.
     */
    private var qrResultTask: QRResultTask? = null

    /**
     * 关于isRemoteLogin的说明:
     * 这里认为:
     * 1、如果用户扫了二维码登陆, 也就是成功拿到了AccessToken那么认为是remoteLogin
     * 2、用户不扫描二维码离开登陆界面, 那么认为非remoteLogin
     */
    val mRemoteLogin: Boolean?
        get() = qrResultTask?.isLoggedIn()

    fun scheduleQrExpiry(delay: Long) {
        // 空实现
    }

    /**
     * Empty until createOrder2 succeeds, and left empty when the response has no id; queryQrCode
     * and checkOrder send whatever value it holds when they run.
     */
    internal var orderId: String = ""
    /**
     * The order response without its show_ext field, sent back to the server by queryQrCode.
     */
    var orderJson: String? = null
    /**
     * Counts failed checkOrder attempts since the last QR code load; only queryQrCode resets it.
     */
    private var retryCount = 0
    private var checkTimes = 0

    /**
     * Post-increment, so it returns the count before adding one; after the reset in queryQrCode,
     * isCheckTime stays true until five calls have been made.
     */
    fun addCheckTime() = checkTimes++

    fun isCheckTime() = checkTimes < 5

    private val _seasonLiveData = MutableLiveData<SeasonResult>()

    val seasonLiveData: LiveData<SeasonResult> get() = _seasonLiveData

    var autoRefresh = false

    /** Set once the pay-success dialog is shown, so repeated SUCCESS checks show it only once. */
    var isSuccessDialogShown = false

    /**
     * 加载扫码登录二维码地址
     */
    fun loadLoginQRAuthCode(seasonId: String, seasonType: Int) {
        BLog.i(TAG, "PayViewModel/loadLoginQRAuthCode")
        // The pay link carries the season id, type and buvid, and the whole link is URL-encoded as
        // UTF-8 so its own query string stays intact inside the auth request.
        val path = getTvVideoPaidGoUrl() + "?season_id=$seasonId&season_type=$seasonType&guid=${BuvidV2Helper.getInstance().buvidV2}"
        _loadingQRCodeLiveData.postValue(true)
        Task.callInBackground {
            BiliPassportApi.arAuthUrlNew(LoginParamHelper.getLoginCommonParams(), URLEncoder.encode(path, "utf-8"))
        }.continueWith({ task: Task<QRAuthUrl> ->
            _loadingQRCodeLiveData.postValue(false)
            BLog.i(TAG, "load qr image url finish")
            // The loading flag is cleared on every outcome, but a cancelled task leaves the URL
            // LiveData unchanged.
            if (!task.isCancelled) {
                if (task.isFaulted) {
                    BLog.w(TAG, "load qr image url error", task.error)
                    _qrAuthUrlLiveData.postValue(Result.failure(task.error))
                } else {
                    BLog.i(TAG, "load qr image url success:" + task.result)
                    _qrAuthUrlLiveData.postValue(Result.success(task.result))
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun onCleared() {
        cleared = true
        // Stopping the poller ends its loop at the next check of the flag, so a pass already under
        // way still finishes before polling stops.
        tryCancelQRResultTask()
    }

    fun querySeason(refresh: Boolean, seasonId: String) {
        BLog.i(TAG, "PayViewModel/querySeason：seasonId = $seasonId")

        // Only the access key and season id are set; the other fields are sent as zeros and empty
        // strings.
        val call = ServiceGenerator.createService(BangumiUniformTvApiService::class.java).getViewSeason(
            UniformSeasonParamsMap(
                BangumiHelper.getAccessKey(fapp),
                seasonId,  //作品信息
                0,
                0,
                "",
                "",
                "",
                "",
                ""
            )
        )
        call.setParser(BangumiUniformSeasonParser())

        call.enqueue(object : BiliApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {
            override fun isCancel(): Boolean {
                return cleared
            }

            override fun onError(t: Throwable?) {
                // Errors are only logged, so seasonLiveData keeps its last value.
                BLog.i(TAG, "PayViewModel/querySeason/onError：exception = $t")
            }

            override fun onSuccess(result: BangumiApiResponse<BangumiUniformSeason>?) {
                BLog.i(TAG, "PayViewModel/querySeason/onSuccess：seasonId = $seasonId")
                // A response with no result posts nothing; the caller's refresh flag is posted
                // alongside the season.
                result?.result?.let {
                    _seasonLiveData.postValue(SeasonResult(it, refresh))
                }
            }
        })
    }

    /**
     * 扫描二维码登陆
     */
    fun startQueryLoginQRResult(context: BaseActivity, result: QRAuthUrl) {
        BLog.i(TAG, "PayViewModel/startQueryLoginQRResult")
        // The previous poller is stopped first, so the old code is no longer polled after its
        // current pass.
        tryCancelQRResultTask()
        qrResultTask = QRResultTask(result)
        Task.callInBackground(qrResultTask).continueWith(
            { task: Task<Boolean> ->
                if (task.isFaulted) {
                    BLog.w(TAG, "qr login failed,cause by error", task.error)
                    // Uses the first non-empty message from the error or up to two levels of its
                    // causes; for example, a wrapper with no message around an error with text
                    // shows that inner text in the reason variant of the toast.
                    var message = task.error?.message
                    if (TextUtils.isEmpty(message)) {
                        message = task.error?.cause?.message
                        if (TextUtils.isEmpty(message)) {
                            message = task.error?.cause?.cause?.message
                        }
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = fapp.getString(StringIds.qrLoginFailed)
                    } else {
                        message = fapp.getString(StringIds.qrLoginFailedWithReason, message)
                    }
                    ToastHelper.showToastShort(fapp, message)
                    // Set directly because this continuation runs on the UI thread.
                    _loginQRAuthCodeResultLiveData.value = Result.failure(task.error)
                } else if (task.result == true) {
                    InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                    IAccountBiz.instance?.onLoginSuccess(context, true, false, false, false)
                    _loginQRAuthCodeResultLiveData.value = Result.success(task.result)
                }
            },
            Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * 取消二维码登陆检查
     */
    fun tryCancelQRResultTask() {
        qrResultTask?.cancel(true)
        qrResultTask = null
    }

    /**
     * Created on first use and shared by the order, QR code and order-check requests.
     */
    private val apiService by lazy { ServiceGenerator.createService(BiliApiApiService::class.java) }

    val orderCreateLiveData: LiveData<Result<OrderCreateResult?>> get() = _orderCreateLiveData
    private val _orderCreateLiveData = MutableLiveData<Result<OrderCreateResult?>>()

    val refreshQrLiveData: LiveData<Result<QrcodeResult?>> get() = _refreshQrLiveData
    private val _refreshQrLiveData = MutableLiveData<Result<QrcodeResult?>>()

    val showLoadingLiveData: LiveData<Boolean> get() = _showLoadingLiveData
    private val _showLoadingLiveData = MutableLiveData<Boolean>()

    val checkOrderLiveData: LiveData<Result<CheckOrderResult?>> get() = _checkOrderLiveData
    private val _checkOrderLiveData = MutableLiveData<Result<CheckOrderResult?>>()

    /**
     * Another view of orderId; writing it changes the id that later queryQrCode and checkOrder
     * calls send.
     */
    var orderIdValue: String
        get() = orderId
        set(value) {
            orderId = value
        }

    fun createOrder2(accessKey: String?, seasonId: String?, seasonType: Int) {
        // The request runs on the background executor and the continuation on the UI thread, where
        // orderId and orderJson are written before queryQrCode is started.
        Task.call(
            {
                val response = apiService.createOrder(
                    accessKey, seasonId, seasonType, EnvironmentManager.getInstance().guid, null, null,
                ).execute()
                ExBilowUtil.extractResponseData(response)
            },
            Task.BACKGROUND_EXECUTOR,
        ).continueWith({
            if (it.isFaulted) {
                _orderCreateLiveData.value = Result.failure(it.error)
            } else {
                val response = it.result?.toJavaObject(OrderCreateResult::class.java)
                orderId = response?.orderId ?: ""
                // show_ext is dropped from the raw response after the mapping and before it is
                // serialized into orderJson, the text sent with the QR code request.
                it.result?.remove("show_ext")
                orderJson = it.result?.toJSONString()
                _orderCreateLiveData.value = Result.success(response)

                // The QR code is requested only after a successful order, giving the chain order
                // create, then QR code, then order check.
                queryQrCode(accessKey, seasonId, seasonType)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun queryQrCode(accessKey: String?, seasonId: String?, seasonType: Int) {
        // Shown here and cleared in the continuation whatever the outcome.
        _showLoadingLiveData.value = true
        Task.callInBackground(
            {
                val response = apiService.getQrCode(
                    accessKey, seasonId, seasonType, orderId, orderJson,
                ).execute()
                ExBilowUtil.extractResponseData(response)
            },
        ).continueWith({
            _showLoadingLiveData.value = false
            if (it.isFaulted) {
                _refreshQrLiveData.value = Result.failure(it.error)
            } else {
                _refreshQrLiveData.value = Result.success(it.result)
                // 默认300秒过期，提前60秒
                val delay = (it.result?.expiredTime ?: 300L) * 1000L - 60 * 1000
                scheduleQrExpiry(delay)

                // Each new code starts with fresh retry and check counts before its first status
                // check.
                retryCount = 0
                checkTimes = 0
                checkOrder(accessKey, seasonId, seasonType)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun checkOrder(accessKey: String?, seasonId: String?, seasonType: Int) {
        // Each check sends the current orderId, so a change made through orderIdValue applies to
        // the next attempt.
        Task.callInBackground {
            val response = apiService.checkOrder(
                accessKey, seasonId, seasonType, orderId,
            ).execute()
            ExBilowUtil.extractResponseData(response)
        }.continueWith({
            if (it.isFaulted) {
                if (retryCount < 5) {
                    // A failure schedules another check after 1 s; since retryCount only grows
                    // here and resets in queryQrCode, one code gets the first try plus five
                    // retries, and the sixth failure since the last code is published as an error.
                    Task.delay(1000).continueWith {
                        // retrying
                        checkOrder(accessKey, seasonId, seasonType)
                    }
                    retryCount++
                } else {
                    _checkOrderLiveData.value = Result.failure(it.error)
                }
            } else {
                // A successful check publishes once and schedules nothing further; any later check
                // comes from another checkOrder call.
                _checkOrderLiveData.value = Result.success(it.result)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {

        private const val TAG = "PayViewModel"

        @JvmStatic
        fun getInstance2(activity: FragmentActivity): PayViewModel {
            // Scoped to the activity, so every caller passing the same activity gets the same
            // instance and shares its state.
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            return ViewModelProvider(activity, factory)[PayViewModel::class.java]
        }
    }
}
