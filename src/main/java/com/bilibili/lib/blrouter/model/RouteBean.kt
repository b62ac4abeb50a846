/*
 * Gson model of a route: accepted schemes, host, and a path read from the key "Path".
 */
package com.bilibili.lib.blrouter.model

import com.google.gson.annotations.SerializedName

data class RouteBean(
    @SerializedName("scheme") val scheme: Array<String>,
    @SerializedName("host") val host: String,
    @SerializedName("Path") val path: String
)
