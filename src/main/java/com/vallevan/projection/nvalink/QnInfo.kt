/*
 * Wraps one integer qn value, zero by default, shielded from shrinking by @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class QnInfo (var qn:Int = 0)
