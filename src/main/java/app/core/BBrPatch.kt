/*
 * Describes one patch entry read from the JSON keys md5, url, size and is_host_patch, with value
 * equality over all four fields.
 */
package app.core

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The size is
 * private and is only visible through equals, hashCode and toString.
 */
class BBrPatch(
    @SerializedName("md5")
    val md5: String = "",

    @SerializedName("url")
    val url: String = "",

    @SerializedName("size")
    private val size: Long = 0,

    @SerializedName("is_host_patch")
    val isHostPatch: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a BBrPatch.
        if (javaClass != other?.javaClass) return false

        other as BBrPatch

        if (md5 != other.md5) return false
        if (url != other.url) return false
        if (size != other.size) return false
        if (isHostPatch != other.isHostPatch) return false

        return true
    }

    /**
     * Mixes the same four fields that equals checks, using the multiplier 31, so equal patches get
     * equal hashes. isHostPatch adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = md5.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (if (isHostPatch) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BBrPatch(md5=$md5, url=$url, size=$size, is_host_patch=$isHostPatch)"
    }
}
