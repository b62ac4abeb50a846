/*
 * Wraps one error code, which defaults to -1 when none is given.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class ErrorInfo(
    /**
     * 错误码
     * */
    var errorCode: Int = -1
)
