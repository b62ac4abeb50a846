/*
 * Sealed set of requests the pay point screen sends, from loading a panel through creating an
 * order and fetching its QR code to checking payment; each carries only the identifiers that step
 * needs.
 */
package com.galrator.tv.yst.activity.paypoint

import app.core.PayRequest
import com.vallevan.lib.lifecycle.BaseMviIntent
import java.util.concurrent.ConcurrentHashMap

/**
 * MVI intents of the pay point flow.
 */
sealed class PayPointIntent : BaseMviIntent {

    data class ReqPayPointPanel(
        val seasonId: String,
        val epId: String,
    ) : PayPointIntent()

    /**
     * Every field defaults to null, so an order request can be built from any subset of
     * identifiers.
     */
    data class ReqPayPointOrderCreate(
        val skuId: String? = null,
        val seasonId: String? = null,
        val epId: String? = null,
        val seasonType: String? = null,
    ) : PayPointIntent()

    data class ReqQrCode(
        val skuId: String,
        val orderId: String,
        val orderParam: String
    ) : PayPointIntent()

    /**
     * loopData is a ConcurrentHashMap, so it can be shared with code on other threads without
     * outside locking.
     */
    data class ReqPayPointOrderCheck(
        val payToken: String,
        val loopData: ConcurrentHashMap<String, PayRequest>,
    ) : PayPointIntent()
}
