/*
 * Runs the purchase flow for one season on a PayActivity: it creates an order, fetches a payment
 * QR code for it, then polls the order state and shows result dialogs. createOrder stores the
 * order id, JSON and amounts, then calls fetchQrcode, which on success resets the counters and
 * starts checkOrder2. Each check result goes to onCheckResult, which either re-arms handler
 * message 1 on the activity after a delay or reports a final state through
 * activity.onPaymentState. Network calls run in the background, and their results are handled on
 * the UI thread, where the order fields and counters are written.
 */
package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.content.Context
import com.bilibili.lib.biliid.api.EnvironmentManager
import bolts.Task
import com.bilibili.okretro.c
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.widget.TvDialog

class BangumiPayHelper(
    private val activity: PayActivity,
    private val seasonId: String,
    private val seasonType: Int
) {

    /**
     * Lazy, so the key is read only when the first request needs it.
     */
    private val accessKey: String by lazy {
        BangumiHelper.getAccessKey(readContext())
    }
    private val apiService: BiliApiApiService by lazy {
        c.a(BiliApiApiService::class.java)
    }
    private val errorTips: String by lazy {
        TvUtils.getString(R.string.loading_error)
    }

    /**
     * Set true only after the success dialog is actually shown. It stops checkOrder2 and repeat
     * success dialogs, and is cleared again when any result dialog is confirmed.
     */
    private var paid = false
    /**
     * Starting value only; each successful QR fetch overwrites it.
     */
    private var expireTime: Long = 4 * 60000 // 4 minute
    /**
     * Counts failed check requests. Only a QR fetch resets it, so the five retries are shared
     * across the whole lifetime of one code.
     */
    private var retryCount = 0
    /**
     * Counts reschedules made by scheduleNextCheck; after five, the state is reported instead.
     */
    private var pollCount = 0
    /**
     * Limits how often a SUCCESS state re-arms the handler while paid is still false.
     */
    private var successRetryCount = 0
    /**
     * Read only at the start of checkOrder2, so a request already in flight still reaches
     * onCheckResult.
     */
    private var stopped = false
    private var orderId = ""
    private var orderJson: String = ""
    /**
     * Stays -1 until createOrder succeeds.
     */
    private var payAmount = -1
    private var originalAmount = -1

    fun getExpireTime(): Long = expireTime

    fun setExpireTime(expireTime: Long) {
        this.expireTime = expireTime
    }

    /**
     * A null result goes to scheduleNextCheck and then matches no branch below. Any state not
     * listed is ignored, so nothing further is scheduled for it.
     */
    private fun onCheckResult(result: CheckOrderResult?) {
        if (result == null) {
            scheduleNextCheck(result)
        }
        when (result?.state) {
            "SUCCESS" -> {
                activity.onPaymentState("SUCCESS", result)
                // SUCCESS is reported every time, but the handler is re-armed at most three times,
                // after 3000 ms each.
                if (!paid && successRetryCount < 3) {
                    activity.handler?.removeMessages(1)
                    activity.handler?.sendEmptyMessageDelayed(1, 3000)
                    successRetryCount++
                }
            }
            "PAYING" -> {
                // orders created more than an hour ago are no longer payable
                if (ServerClock.now() - activity.orderCreateTime > 60 * 60 * 1000) {
                    activity.handler?.removeMessages(1)
                    showOrderInvalid(activity)
                } else {
                    activity.handler?.removeMessages(1)
                    activity.handler?.sendEmptyMessageDelayed(1, 3000)
                }
            }
            "OVERDUE", "FAIL", "ERROR" -> scheduleNextCheck(result)
        }
    }

    private fun showOrderInvalid(activity: Activity) {
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity).apply {
                setType(1)
                setTitle("订单失效")
                setMessage("看上去订单失效了\n重新进入购买页扫码支付试试吧")
                setPositiveButton(
                    TvUtils.getString(R.string.confirm)
                ) { dialog, _ ->
                    paid = false
                    dialog.dismiss()
                    activity.setResult(0)
                    activity.finish()
                }
            }
            val create = builder.create()
            // The dialog is built in every case but shown only while the activity is alive, so a
            // closing screen never gets a dialog.
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                create.show()
            }
        }
    }

    /**
     * The first five calls re-arm message 1 after 1000 ms each. The sixth and later calls report
     * the state, and a null result is reported as "ERROR".
     */
    private fun scheduleNextCheck(result: CheckOrderResult?) {
        if (pollCount < 5) {
            activity.handler?.removeMessages(1)
            activity.handler?.sendEmptyMessageDelayed(1, 1000)
            pollCount++
        } else {
            activity.onPaymentState(result?.state ?: "ERROR", result)
        }
    }

    /**
     * Shows the loading state first. On failure it shows a toast and a retry prompt, and polling
     * is not started.
     */
    private fun fetchQrcode(orderId: String, orderJson: String) {
        activity.showQrcodeLoading()
        Task.callInBackground(
            {
                BangumiApiResponse.extractResult(
                    apiService
                        .getQrCode(accessKey, orderId, orderJson)
                        .V()
                )
            }
        ).continueWith({
            if (it.isFaulted) {
                val message = it.error?.message ?: errorTips
                ToastHelper.showToast(readContext(), message)
                activity.showQrcodeError("获取二维码失败，点击重试")
            } else {
                activity.showQrcode(it.result, payAmount)
                // keep a minute of margin before the server-side expiry
                expireTime = (it.result?.expiredTime ?: 300) * 1000L - 60 * 1000
                // With expiredTime 300, which is also the fallback when it is absent, expireTime
                // becomes 300*1000-60000 = 240000 ms, the same as the starting four minutes. The
                // counters reset so the new code gets full retry and poll budgets.
                retryCount = 0
                pollCount = 0
                successRetryCount = 0
                checkOrder2()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun readContext(): Context {
        return activity
    }

    private fun clearStopped() {
        stopped = false
    }

    /**
     * The order id in the message is whatever the last successful createOrder stored, or empty if
     * there was none.
     */
    fun showPaymentFailure(activity: Activity, uid: Long?) {
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity).apply {
                setType(1)
                setTitle("购买失败")
                setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：$uid\n订单号：$orderId")
                setPositiveButton(
                    TvUtils.getString(R.string.confirm)
                ) { dialog, _ ->
                    paid = false
                    dialog.dismiss()
                    activity.setResult(0)
                    activity.finish()
                }
            }
            val create = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                create.show()
            }
        }
    }

    fun showPaymentSuccess(act: Activity, bookName: String?, extra: String?) {
        if (paid) {
            return
        }
        Task.UI_THREAD_EXECUTOR.execute {
            val message = if (extra.isNullOrBlank()) {
                "你已成功购买《$bookName》"
            } else {
                "你已成功购买《$bookName》\n$extra"
            }
            val builder = TvDialog.Builder(act).apply {
                setType(1)
                setTitle("购买成功")
                setMessage(message)
                setPositiveButton(
                    TvUtils.getString(R.string.confirm)
                ) { dialog, _ ->
                    paid = false
                    dialog.dismiss()
                    act.setResult(Activity.RESULT_OK)
                    act.finish()
                }
            }
            val create = builder.create()
            if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) {
                create.show()
                // paid is set only after show, so a dialog skipped on a destroyed activity does
                // not block later success dialogs.
                paid = true
            }
        }
    }

    /**
     * Reuses the stored order rather than creating a new one. Before createOrder succeeds, both
     * values are still empty.
     */
    fun refreshQrcode() {
        fetchQrcode(orderId, orderJson)
    }

    /**
     * Clears stopped so polling can run for the new order. On failure only a toast is shown.
     */
    fun createOrder() {
        clearStopped()
        Task.call(
            {
                BangumiApiResponse.extractResult(
                    apiService.createOrder(
                        accessKey, seasonId, seasonType,
                        EnvironmentManager.getInstance().guid, null, null
                    )
                        .V()
                )
            }, Task.BACKGROUND_EXECUTOR
        ).continueWith({
            if (it.isFaulted) {
                val message = it.error.message ?: errorTips
                ToastHelper.showToast(readContext(), message)
            } else {
                // The full JSON is kept because fetchQrcode sends it back along with the id.
                orderJson = it.result.toJSONString()
                orderId = it.result.getString("orderId")
                originalAmount = it.result.getInteger("originalAmount")
                payAmount = it.result.getInteger("payAmount")
                activity.orderCreateTime = it.result.getLong("orderCreateTime")
                activity.showPrice(payAmount, originalAmount)
                fetchQrcode(orderId, orderJson)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Takes effect only on the next call to checkOrder2.
     */
    fun stopChecking() {
        stopped = true
    }

    fun checkOrder2() {
        // Each poll, whether from a retry or from the activity, is dropped once payment is shown,
        // polling is stopped, or the activity is gone.
        if (paid || stopped || TvUtils.isActivityDestroy(activity) || activity.isFinishing) {
            return
        }
        // Drops any pending message 1 so it does not fire while this request is in flight.
        activity.handler?.removeMessages(1)
        Task.callInBackground(
            {
                BangumiApiResponse.extractResult(
                    apiService.checkOrder(
                        accessKey, seasonType, orderId
                    )
                        .V()
                )
            }
        ).continueWith({
            if (it.isFaulted) {
                if (retryCount < 5) {
                    // The retry is queued before the counter is bumped. After five failures a
                    // toast is shown and polling ends until the next QR fetch.
                    Task.delay(1000).continueWith({
                        checkOrder2()
                    })
                    retryCount++
                } else {
                    val message = it.error.message ?: errorTips
                    ToastHelper.showToast(readContext(), message)
                }
            } else {
                onCheckResult(it.result)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }
}
