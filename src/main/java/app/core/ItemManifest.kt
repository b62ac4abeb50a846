/*
 * Gson-mapped manifest read from keys v, p and version. It picks the item for the running app's
 * version code and compares by value.
 */
package app.core

import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.annotations.SerializedName

internal class ItemManifest {
    @SerializedName("v")
    var headerVersion: Long = 0
        private set

    @SerializedName("p")
    private lateinit var platform: String

    @SerializedName("version")
    private lateinit var itemsByVersion: Map<String, CItem>

    // 按versionCode取对应配置，没有时取default
    fun resolveItem(): CItem {
        check(platform.lowercase() == "android")
        val os = FoundationAlias.getFapps().versionCode.toString()
        return requireNotNull(itemsByVersion[os] ?: itemsByVersion["default"])
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
               other is ItemManifest &&
                headerVersion == other.headerVersion &&
                platform == other.platform &&
                itemsByVersion == other.itemsByVersion
    }

    override fun hashCode(): Int {
        // Folds the 64-bit version into an Int the same way Long.hashCode does.
        var result = (headerVersion xor (headerVersion ushr 32)).toInt()
        result = 31 * result + platform.hashCode()
        result = 31 * result + itemsByVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "CStruct(headerVer=$headerVersion, platform=$platform, items=$itemsByVersion)"
    }
}
