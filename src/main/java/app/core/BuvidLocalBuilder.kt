package app.core

import com.bilibili.lib.media.util.DigestUtils

/**
 * Computes the local fingerprint (buvidLocal) of this device from its buvid and the device data
 * collected for it.
 */
object BuvidLocalBuilder {
    /**
     * The md5 (lowercase hex) of the buvid followed by the main data entries in key order, so the
     * same buvid and data always give the same value.
     */
    @JvmStatic
    fun buildBuvid(buvid: String, data: ConfigSnapshot): String {
        val text = StringBuilder(buvid)
        data.main.toSortedMap().forEach { (key, value) -> text.append('|').append(key).append('=').append(value) }
        return DigestUtils.md5(text.toString())
    }
}
