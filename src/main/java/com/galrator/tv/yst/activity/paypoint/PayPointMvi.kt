/*
 * A view model that turns pay-point intents into lists of PayPointState: the public methods
 * dispatch intents, and processIntent runs one blocking VipInfoService call for each, pulling the
 * data out with ExBilowUtil inside runCatching. Errors are logged and reported as null or
 * failed-Result states, not thrown. The QR request reads the seasonId, epId and extraParam fields,
 * which callers set beforehand, and reuses one requestParams object across calls. The order check
 * polls a caller-owned map of pending orders and removes each order once its status is 1, so
 * repeated checks only ask about orders still unpaid.
 */
package com.galrator.tv.yst.activity.paypoint

import android.app.Application
import app.core.PayOrder
import app.core.PayRequest
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.paypoint.CreateData
import com.galrator.tv.yst.api.paypoint.PayCheckOrder
import com.galrator.tv.yst.api.paypoint.PayCheckOrderInfo
import com.galrator.tv.yst.api.paypoint.SkuInfos
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.util.getTAG
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class PayPointMvi(app: Application) : BaseMviViewModel<PayPointState, PayPointIntent>(app) {

    /**
     * Read once when the view model is built, so every request uses the key of the account signed
     * in at that moment.
     */
    private val accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey

    companion object {

    }

    /**
     * Read only by the QR request and the order check; the QR request sends null as an empty
     * string.
     */
    var seasonId: String? = null

    var epId: String? = null

    var extraParam: String? = null

    /**
     * Joins the pending order numbers with commas, e.g. keys "a" and "b" give "a,b", one key gives
     * no comma and an empty map gives "". The order follows the map's own iteration.
     */
    private fun joinKeys(map: Map<String, PayRequest>): String {
        val builder = StringBuilder()
        val iterator = map.keys.iterator()
        while (iterator.hasNext()) {
            val element: String = iterator.next()
            builder.append(element)
            if (iterator.hasNext()) {
                builder.append(",")
            }
        }
        return builder.toString()
    }

    /**
     * Kept across QR requests: each call overwrites sku_id and teenager_mode in place and sends
     * the whole object as a JSON string.
     */
    var requestParams: JSONObject = JSONObject()

    /**
     * The panel, create and QR branches always add exactly one state; the check branch can add
     * none or several.
     */
    override suspend fun processIntent(intent: PayPointIntent): List<PayPointState> {
        val list = mutableListOf<PayPointState>()

        when (intent) {
            is PayPointIntent.ReqPayPointPanel -> {
                // runCatching turns network, HTTP or extraction exceptions into a failed Result,
                // so nothing escapes processIntent.
                val panelRes = runCatching {
                    ExBilowUtil.extractResponseData(
                        ServiceGenerator.createService(VipInfoService::class.java)
                            .getPayPointPanel(accessKey, intent.seasonId, intent.epId).execute()
                    )
                }
                val panel = panelRes.getOrNull()
                // The type check also rejects null data, so a successful call with an empty body
                // still yields the null-panel state.
                if (panel is SkuInfos) {
                    list.add(PayPointState.PayPointGetPanelState(panel))
                } else {
                    BLog.i(getTAG(), "请求付费套餐详情失败: ${panelRes.exceptionOrNull()?.message},data:$panel")
                    list.add(PayPointState.PayPointGetPanelState(null))
                }
            }

            is PayPointIntent.ReqPayPointOrderCreate -> {
                val orderRes = runCatching {
                    ExBilowUtil.extractResponseData(
                        ServiceGenerator.createService(VipInfoService::class.java)
                            .payPointOrderCreate(
                                accessKey,
                                intent.skuId,
                                intent.seasonId,
                                intent.epId,
                                intent.seasonType
                            ).execute()
                    )
                }
                val orderData = orderRes.getOrNull()
                if (orderData is CreateData) {
                    // Copies the requested sku onto the response so consumers of CreateData see
                    // which sku the order belongs to.
                    orderData.skuId = intent.skuId
                    list.add(PayPointState.PayPointOrderCreate(intent.skuId, Result.success(orderData)))
                } else {
                    BLog.i(getTAG(), "创建订单失败: ${orderRes.exceptionOrNull()?.message},data:$orderData")
                    list.add(
                        PayPointState.PayPointOrderCreate(
                            intent.skuId,
                            Result.failure(
                                orderRes.exceptionOrNull() ?: Exception("create orderId error")
                            )
                        )
                    )
                }


            }

            is PayPointIntent.ReqQrCode -> {
                requestParams.put("sku_id", intent.skuId)
                // Sends the home-mode setting as its string form alongside the sku.
                requestParams.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
                val qrCodeRes = runCatching {
                    ExBilowUtil.extractResponseData(
                        ServiceGenerator.createService(VipInfoService::class.java)
                            .payPointQrcode(
                                accessKey,
                                intent.orderId,
                                intent.orderParam,
                                seasonId ?: "",
                                epId ?: "",
                                extraParam ?: "",
                                requestParams.toString()
                            )
                            .execute()
                    )
                }
                val qrCode = qrCodeRes.getOrNull()
                if (qrCode is PayOrder) {
                    list.add(
                        PayPointState.PayPointQrCode(
                            false,
                            intent.skuId,
                            intent.orderId,
                            Result.success(qrCode)
                        )
                    )
                } else {
                    BLog.i(getTAG(), "请求二维码失败: ${qrCodeRes.exceptionOrNull()?.message},data:$qrCode")
                    list.add(
                        PayPointState.PayPointQrCode(
                            false,
                            intent.skuId,
                            null,
                            Result.failure(qrCodeRes.exceptionOrNull() ?: Exception("请求二维码失败"))
                        )
                    )
                }

            }

            is PayPointIntent.ReqPayPointOrderCheck -> {
                val checkPayOrderRes = runCatching {
                    ExBilowUtil.extractResponseData(
                        ServiceGenerator.createService(VipInfoService::class.java)
                            .payPointOrderCheck(
                                accessKey,
                                joinKeys(intent.loopData),
                                intent.payToken,
                                seasonId
                            )
                            .setRequestAddit(CommonParamInterceptor())
                            .execute()
                    )
                }
                val checkError = checkPayOrderRes.exceptionOrNull()
                val checkPayOrder = (checkPayOrderRes.getOrNull() as? PayCheckOrder)
                // A failed check is only logged and emits no state; the list stays empty and the
                // caller's map is untouched, so the next poll asks for the same orders.
                if (checkError != null || checkPayOrder == null) {
                    BLog.i(getTAG(), "轮询支付请求失败: ${checkError?.message},data:$checkPayOrder")
                }
                checkPayOrder?.let {
                    // Both null and false count as unavailable, and this state carries no sku or
                    // order id.
                    if (it.tokenAvailable != true) {
                        //此时当前落焦的二维码失效了
                        BLog.i(
                            it.getTAG(),
                            "当前落焦的二维码失效: ${it.tokenAvailable}"
                        )
                        list.add(
                            PayPointState.PayPointQrCode(
                                true,
                                null,
                                null,
                                Result.failure(Exception("token invalid"))
                            )
                        )
                    }
                    // Keeps only infos whose order number is non-empty and still pending; e.g.
                    // with pending {"A","B"}, infos for "A", "" and "C" leave only "A".
                    it.infos?.filterNotNull()
                        ?.filter {
                            val orderNo = it.orderNo.orEmpty()
                            orderNo.isNotEmpty() && intent.loopData.containsKey(orderNo)
                        }
                        ?.forEach { info: PayCheckOrderInfo ->
                            BLog.i(
                                it.getTAG(),
                                "轮询支付结果: ${info.orderNo},状态:${info.status},skuId:${info.skuId}"
                            )
                            info.orderNo.orEmpty().let { orderNo ->
                                if (intent.loopData.containsKey(orderNo)) {
                                    // Status 1 drops the order from the caller's map, which is the
                                    // same object passed to checkPayOrder; any other status keeps
                                    // it for the next poll, but a result state is still emitted.
                                    if (info.status == 1) {
                                        intent.loopData.remove(orderNo)
                                    }
                                    list.add(
                                        PayPointState.PayPointOrderCheckResult(
                                            orderNo,
                                            info.skuId.orEmpty(),
                                            info
                                        )
                                    )
                                }
                            }
                        }
                }

            }
        }

        return list
    }


    /**
     * loopData is changed in place by the check, so callers should keep polling with the same map.
     */
    fun checkPayOrder(payToken: String, loopData: ConcurrentHashMap<String, PayRequest>) {
        dispatch(PayPointIntent.ReqPayPointOrderCheck(payToken, loopData))
    }

    fun createOrder(
        skuId: String?,
        seasonId: String?,
        epId: String?,
        seasonType: String?
    ) {
        // All four values go straight into the create request; none of them are stored on the view
        // model.
        dispatch(PayPointIntent.ReqPayPointOrderCreate(skuId, seasonId, epId, seasonType))
    }

    fun loadPayPanel(seasonId: String, epId: String) {
        // These ids go only to the panel request; the seasonId and epId fields are not set here.
        dispatch(PayPointIntent.ReqPayPointPanel(seasonId, epId))
    }

    fun fetchQrcode(skuId: String, orderId: String, orderParam: String) {
        // Uses the seasonId, epId and extraParam fields as they stand when the intent is
        // processed.
        dispatch(PayPointIntent.ReqQrCode(skuId, orderId, orderParam))
    }
}
