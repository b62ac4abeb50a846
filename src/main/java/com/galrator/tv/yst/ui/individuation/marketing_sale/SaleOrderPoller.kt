/*
 * Polls the order-state service for every token in orderIds and reacts to each token's reported
 * status. pollOrderStatus makes one blocking request, indexes the returned states by token, then
 * walks a copy of orderIds. Status 1 calls refreshQrCode once per token, which notifiedOrderIds
 * tracks. Status 3 drops the token and posts a failure toast, and status 2 refreshes account info,
 * calls onBuySuccess, drops the token and posts its payText toast. Callers fill orderIds; tokens
 * with other or missing statuses stay for the next poll, and toasts are posted through the handler
 * that getThreadHandler(0) returns.
 */
package com.galrator.tv.yst.ui.individuation.marketing_sale

import android.os.Handler
import android.text.TextUtils
import app.core.StringResources
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.vip.VipOrderState
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.util.traceReport
import okhttp3.HttpUrl
import okhttp3.Request
import tv.danmaku.android.log.BLog
import kotlin.jvm.JvmStatic
import com.bilibili.base.util.HandlerThreads as BaseHandlerThreads

object SaleOrderPoller {
    /** 用于轮询的订单 token 列表 */
    val orderIds = mutableListOf<String>()

    /** 已触发刷新二维码的订单 token 列表，防止重复刷新 */
    private val notifiedOrderIds = mutableListOf<String>()

    /**
     * Types 0 to 3 come from the base HandlerThreads with a non-null assertion; any other type
     * goes through the droid HandlerThreads and must cast to Handler.
     */
    @JvmStatic
    @Invocation(category = InvocationCategory.INVOKE_STATIC, name = "getHandler", owner = "com.bilibili.droid.thread.HandlerThreads")
    private fun getThreadHandler(handlerThreadType: Int): Handler {
        return when (handlerThreadType) {
            // 0~3 为内置线程类型，直接取 base 的 Handler
            0, 1, 2, 3 -> BaseHandlerThreads.getHandler(handlerThreadType)!!
            else -> HandlerThreads.getHandler(handlerThreadType) as? Handler ?: run {
                // When the lookup yields no Handler, it is reported and the base type-2 handler is
                // used, so callers still get something to post to.
                traceReport("handler hook fail")
                BaseHandlerThreads.getHandler(2)
            }
        }
    }

    private fun showPayTextToast(payText: String) {
        // An empty payText, including a null one turned into "" by orEmpty, shows no toast.
        if (payText.isEmpty()) {
            return
        }

        // Removes every "##" marker, e.g. "Paid ##VIP## now" becomes "Paid VIP now".
        val noTagPayText = payText.replace("##", "")
        getThreadHandler(0).post {
            showToast(noTagPayText)
        }
    }

    /**
     * Each call performs one synchronous request, and any exception is logged and swallowed, so a
     * failed poll leaves orderIds and notifiedOrderIds untouched.
     */
    fun pollOrderStatus(accessKey: String, refreshQrCode: () -> Unit, onBuySuccess: () -> Unit) {
        try {
            val rawResponse = ServiceGenerator.createService(BiliApiApiService::class.java)
                .getOrderState(accessKey, orderIds)
                .apply {
                    setRequestAddit(CommonParamInterceptor())
                }
                .execute()

            // A null result skips all handling, leaving every token pending.
            val response: List<VipOrderState>? = ExBilowUtil.extractResponseData(rawResponse)

            if (response != null) {
                val orderStatusMap = mutableMapOf<String, VipOrderState>()
                for (state in response) {
                    // States with a null or empty token are ignored, and if a token repeats, the
                    // later state overwrites the earlier one.
                    if (!TextUtils.isEmpty(state.token)) {
                        // orderId 是 token
                        orderStatusMap[state.token!!] = state
                    }
                }
                // 遍历副本，循环内会从 orderIds 中移除元素
                for (orderId in orderIds.toList()) {
                    // A token missing from the response gets a null status, matches no branch and
                    // is polled again.
                    val orderState = orderStatusMap[orderId]
                    val orderStatus = orderState?.status
                    if (orderStatus == 1) {
                        if (!notifiedOrderIds.contains(orderId)) {
                            // 当前 orderId 未处理，刷新二维码
                            refreshQrCode()
                        }
                        // Recording the token keeps later status-1 polls from refreshing the QR
                        // code again.
                        notifiedOrderIds.add(orderId)
                    } else if (orderStatus == 3) {
                        // 支付失败
                        orderIds.remove(orderId)
                        showOpenFailureDelayed()
                    } else if (orderStatus == 2) {
                        // Account info is requested before onBuySuccess runs.
                        AccountHelper.requestForAccountInfoByTvVip(BiliAccount.get(FoundationAlias.getFapp()), accessKey)
                        onBuySuccess()
                        orderIds.remove(orderId)
                        showPayTextToast(orderState?.payText.orEmpty())
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("SaleAdTag", "查询订单状态失败：$e")
        }
    }

    private fun showOpenFailureDelayed() {
        getThreadHandler(0).post {
            showOpenFailToast()
        }
    }

    private fun showOpenFailToast() {
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), TvUtils.getString(StringResources.open_fail))
    }

    private fun showToast(payText: String) {
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), payText)
    }

    /**
     * Gathers the parameters from addCommonParam into a map and appends each one as a query
     * parameter on a rebuilt URL. A null url leaves the request unchanged.
     */
    class CommonParamInterceptor(): DefaultRequestInterceptor() {
        override fun addCommonParamToUrl(url: HttpUrl?, builder: Request.Builder?) {
            if (url != null) {
                val map = mutableMapOf<String, String>()
                addCommonParam(map)
                val tmpUrlBuilder = url.newBuilder()
                for ((id, value) in map) {
                    tmpUrlBuilder.addQueryParameter(id, value)
                }
                builder?.url(tmpUrlBuilder.build())
            }
        }
    }
}
