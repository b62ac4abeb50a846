/*
 * Builds a device identifier by trying sources in a fixed priority order: IMEI, Wi-Fi MAC, Android
 * ID, DRM ID, then GUID. Each candidate is validated, turned into a tag, a salt and a value (MD5
 * for the hardware sources). generateFrom recurses forward from a starting index until a source
 * yields a non-empty string and reports which index produced it. indexOfPrefix maps an existing
 * identifier's two-letter tag back to a position in the prefix list; for the tags XZ, XY, XX and
 * XU that position equals the matching generator's index.
 */
package com.bilibili.lib.biliid.internal.buvid.refactor

import android.content.Context
import android.text.TextUtils
import app.core.DeviceIdChecker
import com.bilibili.base.BiliContext
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.config.BLConfigManager

/**
 * 根据优先级依次降级生成buvid
 */
class BuvidGenerator {
    /**
     * Position in this list is the priority and is the index that generateFrom takes and returns.
     */
    private val generators =
            listOf(::imeiGenerate, ::wifiMacGenerate, ::androidIdGenerate, ::drmIdGenerate, ::guidGenerate)
    private val prefixes = listOf("XZ", "XY", "XX", "XU", "XV", "XW")

    /**
     * Example: from index 0, an invalid IMEI and an invalid MAC lead to index 2; a valid Android
     * ID then returns ("XX…", 2). guidGenerate never returns empty, so a valid starting index
     * always ends by index 4.
     */
    fun generateFrom(index: Int): Pair<String, Int> {
        val context = BiliContext.application()

        // Reached only when the caller passes an index outside 0..4; the GUID is then used and -1
        // signals that no list position applies.
        if (isOutOfRange(index)) {
            return Pair(guidGenerate(context), -1)
        }
        val generator = generators[index]
        // Function references are compared to find the DRM slot; it is skipped unless the remote
        // config flag is on (defaults to false).
        if (generator == ::drmIdGenerate && !isDrmEnabled()) {
            return generateFrom(index + 1) // 跳过drmid
        }
        val buvid = generator(context)
        if (buvid.isNullOrEmpty()) {
            return generateFrom(index + 1)
        }
        return Pair(buvid, index)
    }

    fun indexOfPrefix(header: String?): Int {
        // A header of exactly two characters, such as "XZ", yields -1, as does any tag not in the
        // list.
        if (header == null || header.length <= 2) return -1

        val prefix = header.substring(0, 2)
        return prefixes.indexOf(prefix)
    }

    fun isDrmEnabled(): Boolean = BLConfigManager.getBoolean(CONFIG_KEY_DRMID_ENABLE, false)

    fun isOutOfRange(index: Int): Boolean = index !in generators.indices

    private fun imeiGenerate(context: Context?): String? {
        // Unlike the other sources, a null context is not turned into a skip here.
        val imei = PhoneIdHelper.getImei(context!!)
        log("imeiGenerate: imei:$imei")
        if (!isValidImei(imei)) {
            log("imeiGenerate: imei: fail")
            return null
        }
        val md5ofImei = DigestUtils.md5(imei)
        // Result layout: two-letter tag, salt derived from the MD5 hex, then the MD5 hex itself.
        return "XZ${BuvidV2Helper.salt(md5ofImei)}${md5ofImei}"
    }

    private fun wifiMacGenerate(context: Context?): String? {
        if (context == null) return null
        val wifiMac = HwIdHelper.getWifiMacAddr(context)
        log("wifiMacGenerate: wifiMac:$wifiMac")
        if (isValidWifiMac(wifiMac)) {
            val md5ofWifiMac = DigestUtils.md5(wifiMac)
            return "XY${BuvidV2Helper.salt(md5ofWifiMac)}${md5ofWifiMac}"
        } else {
            log("wifiMacGenerate: wifiMac: fail")
            return null
        }
    }

    private fun drmIdGenerate(context: Context?): String? {
        val drmid = DrmIdHelper.getDrmInfo(2000L)?.drmId
        log("drmIdGenerate: drmid:$drmid")
        if (drmid == null) {
            log("drmIdGenerate: drmid: fail");
            return null
        }
        if (isValidDrmId(drmid)) {
            val md5ofDrmid = DigestUtils.md5(drmid)
            return "XU${BuvidV2Helper.salt(md5ofDrmid)}${md5ofDrmid}"
        } else {
            log("drmIdGenerate: drmid: fail");
            return null
        }
    }

    private fun guidGenerate(context: Context?): String {
        val guid = EnvironmentManager.getInstance().guid
        log("guidGenerate: guid:${guid}")
        // The GUID is used directly rather than hashed, with hyphens stripped before salting.
        val guidWithoutHyphen = guid.replace("-", "")
        return "XW${BuvidV2Helper.salt(guidWithoutHyphen)}${guidWithoutHyphen}"
    }

    private fun androidIdGenerate(context: Context?): String? {
        if (context == null) return null
        val androidId = PhoneIdHelper.getAndroidId(context)
        log("androidIdGenerate: androidId:$androidId")
        // A null Android ID is not treated as a failed source; the non-null assertion throws.
        if (isValidAndroidId(androidId!!)) {
            val md5ofAndroidId = DigestUtils.md5(androidId)
            return "XX${BuvidV2Helper.salt(md5ofAndroidId)}${md5ofAndroidId}"
        } else {
            log("androidIdGenerate: fail");
            return null
        }
    }

    /**
     * Intentionally a no-op, so the identifier strings passed in are built but never written.
     */
    private fun log(msg: String) {
        // 日志输出已关闭
    }

    private fun isValidImei(imei: String): Boolean {
        return !TextUtils.isEmpty(imei) && DeviceIdChecker.checkImei(imei)
    }

    private fun isValidWifiMac(mac: String?): Boolean {
        return !TextUtils.isEmpty(mac) && DeviceIdChecker.checkMac(mac!!)
    }

    private fun isValidAndroidId(andorid: String): Boolean {
        return !TextUtils.isEmpty(andorid) && DeviceIdChecker.checkAndroidId(andorid)
    }

    private fun isValidDrmId(drmid: String?): Boolean {
        return if (drmid.isNullOrEmpty()) false else DeviceIdChecker.checkDrmId(drmid)
    }

    companion object {
        private const val CONFIG_KEY_DRMID_ENABLE = "buvid_drmid_enable"
    }
}
