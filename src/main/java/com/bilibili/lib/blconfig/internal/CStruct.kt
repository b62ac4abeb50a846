/*
 * Deserialized config whose currentItem picks the item keyed by the running app's version code.
 */
package com.bilibili.lib.blconfig.internal

import bl.AppContextHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CStruct(
    @SerialName("v") val headerVer: Long,
    @SerialName("p") val platform: String,
    @SerialName("version") val items: Map<String, CItem>
) {

    val currentItem: CItem
        get() { // app 版本对应在配置文件解析 未匹配时使用默认值
            // Throws IllegalStateException unless platform equals "android", ignoring case, before
            // any lookup.
            check(platform.toLowerCase() == "android")
            return items[AppContextHolder.getAppInfo().versionCode.toString()] ?: items["default"]
                ?: throw IllegalArgumentException("Required value was null.")
        }
}
