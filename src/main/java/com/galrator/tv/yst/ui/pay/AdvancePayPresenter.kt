package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.view.Gravity
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvDialog
import tv.danmaku.android.log.BLog

/**
 * Order flow of the advance (demand) pay page: creates the order, shows its QR code and polls the
 * order state until the server reports it paid, failed or expired. Nothing here counts a purchase
 * as done unless the order check answers SUCCESS. Message 233 (check the order) and 2233 (refresh
 * the QR code) go through the page's handler.
 */
class AdvancePayPresenter(private val activity: BasePayActivity, private val params: AdvancePayParams) {

    private val apiService by lazy { ServiceGenerator.createService(BiliApiApiService::class.java) }
    private val accessKey: String? get() = BangumiHelper.getAccessKey(activity)
    private val seasonType: Int get() = params.seasonType ?: 0

    private var orderId = ""
    private var orderJson: String? = null
    private var payAmount = 0f
    private var checkRetries = 0
    private var errorRetries = 0
    private var successShown = false

    /** Delay before the QR code is refreshed: its lifetime less one minute (300 s by default). */
    var retryDelay: Long = 240_000L
        private set

    fun loadData() {
        activity.onPayRefresh()
        val epId = params.epId?.takeIf { it > 0 }?.toInt()
        Task.callInBackground {
            ExBilowUtil.extractResponseData(
                apiService.createOrder(accessKey, params.seasonId, seasonType, EnvironmentManager.getInstance().guid, epId, params.epCount).execute()
            )
        }.continueWith({
            if (it.isFaulted) {
                val message = it.error?.message
                activity.showToast(message ?: TvUtils.getString(R.string.loading_error))
                // "已购买": the episode is already bought; the page tells the user through 223.
                if (message?.contains("已购买") == true) {
                    activity.handler.sendEmptyMessage(223)
                }
            } else {
                val order: JSONObject? = it.result
                orderId = order?.getString("orderId") ?: ""
                payAmount = order?.getFloat("payAmount") ?: 0f
                order?.remove("show_ext")
                orderJson = order?.toJSONString()
                requestQrcode()
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /** Without an order yet the whole flow starts again. */
    fun refreshQrcode() {
        if (orderId.isEmpty()) loadData() else requestQrcode()
    }

    private fun requestQrcode() {
        activity.onPayRefresh()
        Task.callInBackground {
            ExBilowUtil.extractResponseData<QrcodeResult>(
                apiService.getQrCode(accessKey, params.seasonId, seasonType, orderId, orderJson).execute()
            )
        }.continueWith({
            val result = it.result
            if (it.isFaulted || result == null) {
                activity.showToast("获取二维码失败，点击重试")
            } else {
                retryDelay = (if (result.expiredTime > 0) result.expiredTime else 300L) * 1000L - 60_000L
                checkRetries = 0
                errorRetries = 0
                activity.showQrcode(result, payAmount)
                checkOrder()
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun checkOrder() {
        if (successShown || orderId.isEmpty() || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
        activity.handler.removeMessages(233)
        Task.callInBackground {
            ExBilowUtil.extractResponseData<CheckOrderResult>(
                apiService.checkOrder(accessKey, params.seasonId, seasonType, orderId).execute()
            )
        }.continueWith({
            if (it.isFaulted) {
                // A failed request is tried again up to 5 times, 1 s apart.
                if (checkRetries < 5) {
                    checkRetries++
                    activity.handler.sendEmptyMessageDelayed(233, 1000L)
                } else {
                    activity.showToast(it.error?.message ?: TvUtils.getString(R.string.loading_error))
                }
            } else {
                onCheckResult(it.result)
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun onCheckResult(result: CheckOrderResult?) {
        when (result?.state) {
            "SUCCESS" -> activity.onCheckOrderResult("SUCCESS", result)
            "PAYING" -> activity.handler.sendEmptyMessageDelayed(233, 3000L)
            else -> {
                // OVERDUE, FAIL, ERROR or no answer: checked again up to 5 times, then reported.
                if (errorRetries < 5) {
                    errorRetries++
                    activity.handler.sendEmptyMessageDelayed(233, 1000L)
                } else {
                    activity.onCheckOrderResult(result?.state ?: "ERROR", result)
                }
            }
        }
    }

    /** Enter on the QR code: the order is checked at once. */
    fun onConfirmPressed() {
        checkOrder()
    }

    fun onPaySuccess(act: Activity, title: String?, expireTime: String?) {
        if (successShown) return
        val message = if (expireTime.isNullOrBlank()) "你已成功购买《$title》" else "你已成功购买《$title》\n$expireTime"
        val dialog = TvDialog.Builder(act).setType(1).setTitle("购买成功").setMessage(message).setMessageGravity(Gravity.CENTER)
            .setPositiveButton(TvUtils.getString(R.string.confirm)) { d, _ ->
                d.dismiss()
                // The detail page plays the bought episode once it reloads (takeEpId).
                setEpId(params.epId ?: -1L)
                act.setResult(Activity.RESULT_OK)
                act.finish()
            }.create()
        if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) {
            dialog.show()
            successShown = true
            activity.handler.removeMessages(233)
            activity.handler.removeMessages(2233)
        }
    }

    fun onPayFailed(act: Activity, mid: Long?) {
        activity.handler.removeMessages(233)
        activity.handler.removeMessages(2233)
        val dialog = TvDialog.Builder(act).setType(1).setTitle("购买失败")
            .setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：$mid\n订单号：$orderId")
            .setMessageGravity(Gravity.CENTER)
            .setPositiveButton(TvUtils.getString(R.string.confirm)) { d, _ ->
                d.dismiss()
                act.setResult(Activity.RESULT_CANCELED)
                act.finish()
            }.create()
        if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) {
            dialog.show()
        }
    }

    companion object {
        private const val TAG = "AdvancePayPresenter"

        /** Episode bought on the last successful advance payment, -1 when none. */
        private var paidEpId = -1L

        @JvmStatic
        fun takeEpId(): Long = paidEpId

        @JvmStatic
        fun setEpId(epId: Long) {
            BLog.i(TAG, "paid episode: $epId")
            paidEpId = epId
        }
    }
}
