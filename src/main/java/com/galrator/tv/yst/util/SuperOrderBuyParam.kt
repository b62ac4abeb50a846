/*
 * Immutable value carried by SuperOrderBuyBtnFlow; every field defaults to null or false.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.media.resource.FinalAccess

data class SuperOrderBuyParam(
    val epId: Long? = null,
    val epBought: Boolean = false,
    val finalAccess: FinalAccess? = null,
    val fromBought: Boolean = false,
)
