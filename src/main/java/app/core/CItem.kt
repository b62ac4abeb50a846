/*
 * Holds one entry that Gson reads from the short JSON keys d, m, u and v: an optional diffs map,
 * an md5 string, a url and a version. Two items are equal only when all four fields match.
 */
package app.core

import com.google.gson.annotations.SerializedName

class CItem(
    @SerializedName("d")
    val diffs: Map<String, String>?,

    @SerializedName("m")
    val md5: String,

    @SerializedName("u")
    val url: String,

    @SerializedName("v")
    val version: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CItem) return false
        if (diffs != other.diffs) return false
        if (md5 != other.md5) return false
        if (url != other.url) return false
        if (version != other.version) return false
        return true
    }

    override fun hashCode(): Int {
        // diffs is nullable, and Kotlin's Any?.hashCode() gives 0 for null, so an item without
        // diffs still hashes without throwing.
        return ((diffs.hashCode() * 31 + md5.hashCode()
                ) * 31 + url.hashCode()) * 31 + version.hashCode()
    }

    override fun toString(): String {
        return "CItem(diffs=$diffs, md5=$md5, url=$url, cv=$version)"
    }
}
