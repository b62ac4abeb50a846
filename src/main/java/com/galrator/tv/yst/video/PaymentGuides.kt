/*
 * Records in memory which sources have already shown a payment guide, and checks whether a request
 * code belongs to the guide flow.
 */
package com.galrator.tv.yst.video

import com.vallevan.lib.util.orFalse

public object PaymentGuides {
    private val requestCodes = intArrayOf(
        2889,
        2890,
        2891
    )

    private const val GUIDE_TIMING: String = "guide-timing"

    /**
     * Keyed by source, entries are only ever set to true and are removed only by
     * resetPaymentGuided.
     */
    private val guided: MutableMap<String, Boolean> = mutableMapOf<String, Boolean>()

    fun setPaymentGuided(stage: String?, source: String? = "") {
        val cache = source ?: ""
        when (stage) {
            // The guide-timing stage records nothing, while every other stage, null included,
            // marks the source as guided.
            GUIDE_TIMING -> {}
            else -> guided[cache] = true
        }
    }

    fun isPaymentGuideRequestCode(requestCode: Int): Boolean {
        return requestCodes.contains(requestCode)
    }

    fun paymentGuided(source: String? = ""): Boolean {
        return guided[source].orFalse()
    }

    fun resetPaymentGuided() {
        guided.clear()
    }
}
