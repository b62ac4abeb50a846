/*
 * Holds two nullable Long values, stime and etime, each defaulting to zero.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep

@Keep
data class Cerf(
    var stime: Long? = 0L,
    var etime: Long? = 0L
)
