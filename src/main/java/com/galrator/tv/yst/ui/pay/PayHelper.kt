/*
 * Drives a QR-code purchase for a season from order creation to a final dialog. createOrder asks
 * the server for an order, stores its id, JSON and amounts, shows a countdown on the activity and
 * then calls requestQrcode. When a QR code arrives, requestQrcode resets the retry counters and
 * starts pollOrder. onCheckResult then either asks the activity's handler to re-poll through
 * message 233 or hands the state to the activity. The success, failure and invalid-order dialogs
 * each finish the activity with a result code. createOrder must succeed first, because
 * refreshQrcode and pollOrder reuse the stored orderId and orderJson.
 */
package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.content.Context
import com.bilibili.lib.biliid.api.EnvironmentManager
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.widget.TvDialog
import java.util.concurrent.Callable

/**
 * With this constructor, uid and couponId stay null and are sent to createOrder as null.
 */
class PayHelper(
    private val activity: BasePayActivity,
    private val seasonId: String,
    private val seasonType: Int
) {
    companion object {
        /**
         * Held in the companion, so every instance shares it; it starts at -1, and in this class
         * only the success dialog's confirm button writes it.
         */
        private var lastPaidId: Int = -1

        fun getLastPaidId() = lastPaidId

        fun setLastPaidId(value: Int) {
            lastPaidId = value
        }
    }

    /**
     * The !! operators throw a NullPointerException if the provider returns a null season id or
     * type.
     */
    constructor(activity: BasePayActivity, payInfo: IPayServiceProvider) : this(activity, payInfo.getSeasonId()!!, payInfo.getSeasonType()!!) {
        uid = payInfo.getUid()
        couponId = payInfo.getCouponId()
    }

    private var uid: Long? = null
    private var couponId: Int? = null
    /**
     * orderId and orderJson stay empty strings until a createOrder call gets a non-error result.
     */
    private var orderId = ""
    private var orderJson: String = ""
    private var payAmount = -1
    private var originalAmount = -1
    /**
     * The lazy delegates resolve on first use, so the access key is read from the activity only
     * when the first request runs.
     */
    private val accessKey: String by lazy { BangumiHelper.getAccessKey(context) }
    private val apiService: BiliApiApiService by lazy { ServiceGenerator.createService(BiliApiApiService::class.java) }
    private val errorTips: String by lazy { TvUtils.getString(R.string.loading_error) }

    /**
     * The default is 4 × 60 × 1000 = 240000 ms, which is also what requestQrcode computes for a
     * 300-second QR lifetime.
     */
    private var expireMillis: Long = 60 * 4 * 1000L
    private var successRetries = 0
    private var errorRetries = 0
    private var checkRetries = 0
    private var paySucceeded = false// 是否支付成功

    private val context: Context get() = activity

    private var paused = false

    /**
     * Holds the value that requestQrcode sets; nothing in this class reads it back.
     */
    var expireTime: Long
        get() = expireMillis
        set(value) {
            expireMillis = value
        }

    fun createOrder() {
        resetPaused()
        Task.call(
            Callable {
                // uid is narrowed with toInt(), so a Long outside the Int range wraps to a
                // different number.
                val response = apiService.createOrder(accessKey, seasonId, seasonType, EnvironmentManager.getInstance().guid, uid?.toInt(), couponId).execute()
                BangumiApiResponse.extractResult(response)
            },
            Task.i
        ).s(
            Continuation<JSONObject, Unit> {
                if (it.J()) {
                    val message = it.E().message ?: errorTips
                    ToastHelper.showToast(context, message)
                    // The purchase check only looks at the message text; a missing message skips
                    // the handler call even though the toast still shows errorTips.
                    if (it.E().message?.contains("已购买") == true) {
                        // 已购买，通知页面处理
                        activity.handler?.sendEmptyMessage(223)
                    }
                } else {
                    orderJson = it.F().toJSONString()
                    orderId = it.F().getString("orderId")
                    originalAmount = it.F().getInteger("originalAmount")
                    payAmount = it.F().getInteger("payAmount")

                    val orderCreateTime = it.F().getLong("orderCreateTime")
                    // The creation time is kept on the activity, because onCheckResult later
                    // measures the one-hour PAYING limit from it.
                    activity.orderCreateTime = orderCreateTime
                    activity.showCountdown(payAmount, originalAmount)
                    requestQrcode(orderId, orderJson)
                }
            },
            Task.k
        )
    }

    /**
     * This reuses the stored order, so it only works after createOrder has filled orderId and
     * orderJson.
     */
    fun refreshQrcode() {
        requestQrcode(orderId, orderJson)
    }

    fun pollOrder() {
        // Once the success dialog has been shown, any poll that is still queued stops here.
        if (paySucceeded) {
            return
        }
        if (paused || TvUtils.isActivityDestroy(activity) || activity.isFinishing) {
            return
        }
        // 233: 重新查询订单状态
        activity.handler?.removeMessages(233)
        Task.g(
            Callable {
                val response = apiService.checkOrder(accessKey, seasonType, orderId).execute()
                BangumiApiResponse.extractResult(response)
            }
        ).s(
            Continuation<CheckOrderResult, Unit> {
                if (it.J()) {
                    if (checkRetries < 5) {
                        // This retry waits 1000 ms directly instead of going through handler
                        // message 233. After 5 such retries checkRetries reaches 5, and the next
                        // error only shows a toast and stops polling.
                        Task.delay(1000L).q(Continuation<Void, Unit> { pollOrder() })
                        checkRetries++
                    } else {
                        val message = it.E().message ?: errorTips
                        ToastHelper.showToast(context, message)
                    }
                } else {
                    onCheckResult(it.F())
                }
            },
            Task.k
        )
    }

    /**
     * 创建二维码订单
     */
    private fun requestQrcode(orderId: String, qrcodeParams: String) {
        activity.showLoading()
        Task.g(
            Callable {
                val response = apiService.getQrCode(accessKey, orderId, qrcodeParams).execute()
                BangumiApiResponse.extractResult(response)
            }
        ).s(
            Continuation<QrcodeResult, Unit> {
                if (it.J()) {
                    val message = it.E()?.message ?: errorTips
                    ToastHelper.showToast(context, message)
                    // A failed QR request does not start polling; only a successful one does.
                    activity.showError("获取二维码失败，点击重试")
                } else {
                    val result = it.F()
                    activity.showQrcode(result, payAmount)
                    // 比二维码实际有效期提前一分钟过期
                    expireTime = (it.F()?.expiredTime ?: 300) * 1000L - 1000 * 60
                    // Resetting all three counters gives each new QR code a full retry budget.
                    checkRetries = 0
                    errorRetries = 0
                    successRetries = 0
                    pollOrder()
                }
            },
            Task.k
        )
    }

    private fun onCheckResult(result: CheckOrderResult?) {
        if (result == null) {
            retryCheckOrder(result)
        }
        // A null result has already been queued by retryCheckOrder above. It matches no branch
        // here, and neither do unknown states, so those states schedule nothing.
        when (result?.state) {
            "SUCCESS" -> {
                activity.handlePayResult("SUCCESS", result)
                // While the success dialog has not been shown, the order is re-checked every 3000
                // ms, at most 3 times.
                if (!paySucceeded && successRetries < 3) {
                    activity.handler?.removeMessages(233)
                    activity.handler?.sendEmptyMessageDelayed(233, 3000)
                    successRetries++
                }
            }

            "PAYING" -> {
                // 60 × 60 × 1000 = 3600000 ms, so an order still PAYING an hour after creation is
                // treated as invalid.
                if (ServerClock.now() - activity.orderCreateTime > 60 * 60 * 1000) {
                    activity.handler?.removeMessages(233)
                    paymentInvalid(activity)
                } else {
                    // Removing message 233 before sending it keeps at most one re-poll queued.
                    activity.handler?.removeMessages(233)
                    activity.handler?.sendEmptyMessageDelayed(233, 3000)
                }
            }

            "OVERDUE", "FAIL", "ERROR" -> retryCheckOrder(result)
        }
    }

    /**
     * The dialog is built on every call but shown only if the activity is still alive; its confirm
     * button finishes the activity with RESULT_CANCELED.
     */
    private fun paymentInvalid(activity: Activity) {
        Task.k.execute {
            val builder = TvDialog.Builder(activity).apply {
                setType(1)
                setTitle("订单失效")
                setMessage("看上去订单失效了\n重新进入购买页扫码支付试试吧")
                setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                    paySucceeded = false
                    dialog.dismiss()
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    private fun retryCheckOrder(result: CheckOrderResult?) {
        // Up to 5 re-polls are spaced 1000 ms apart. After that the state goes to the activity,
        // with "ERROR" used when the result is null.
        if (errorRetries < 5) {
            activity.handler?.removeMessages(233)
            activity.handler?.sendEmptyMessageDelayed(233, 1000)
            errorRetries++
        } else {
            activity.handlePayResult(result?.state ?: "ERROR", result)
        }
    }

    /**
     * A second call returns early once paySucceeded is true, so only one success dialog appears.
     */
    fun paymentSuccess(activity: Activity, payText: String?, couponText: String?) {
        if (paySucceeded) {
            return
        }

        Task.k.execute {
            // For example, payText "A" with a blank couponText gives just "你已成功购买《A》".
            val message = if (!couponText.isNullOrBlank()) {
                "你已成功购买《$payText》\n$couponText"
            } else {
                "你已成功购买《$payText》"
            }

            val builder = TvDialog.Builder(activity).apply {
                setType(1)
                setTitle("购买成功")
                setMessage(message)
                setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                    paySucceeded = false
                    dialog.dismiss()
                    // Records the buyer's uid as an Int, or -1 when uid is null, before the
                    // activity finishes with RESULT_OK.
                    setLastPaidId(uid?.toInt() ?: -1)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
                // The flag is set only when the dialog is actually shown, so a destroyed activity
                // leaves paySucceeded false.
                paySucceeded = true
            }
        }
    }

    /**
     * The message shows the uid passed in, not the instance field, together with the current
     * orderId.
     */
    fun paymentFailure(activity: Activity, uid: Long?) {
        Task.k.execute {
            val builder = TvDialog.Builder(activity).apply {
                setType(1)
                setTitle("购买失败")
                setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：$uid\n订单号：$orderId")
                setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                    paySucceeded = false
                    dialog.dismiss()
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    private fun resetPaused() {
        // createOrder calls this first, so every new order starts with polling allowed.
        paused = false
    }
}
