/*
 * Holds a business ID and a type, both nullable and null by default.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class ListInfo(
    var bizId: Long? = null, //业务ID
    var type: Int? = null, //类型
)
