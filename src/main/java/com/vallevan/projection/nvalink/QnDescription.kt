/*
 * Holds a nullable QnItem list with curQn and userDesireQn, both zero by default.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class QnDescription(
    var supportQnList: ArrayList<QnItem>? = null,
    var curQn: Int = 0,
    var userDesireQn: Int = 0
)
