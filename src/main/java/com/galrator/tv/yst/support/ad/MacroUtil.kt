/*
 * Fills MAC placeholders in URLs in place. For each URL it applies four macros in order: the raw
 * wired MAC (falling back to Wi-Fi), its MD5, the raw Wi-Fi MAC, and its MD5. Hashing strips
 * colons, uppercases, then lowercases the hex digest. A macro with a null or blank value leaves
 * its placeholder in the URL. A changed URL is written back only when the list is an ArrayList.
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.Md5Utils

object MacroUtil {
    /**
     * 有线网 MAC（取不到时用无线网 MAC）的 MD5（小写）
     */
    private fun hashedWireMac() =
        wireMac()?.let {
            // An empty MAC yields null, so replaceMacro keeps the placeholder instead of hashing
            // an empty string.
            if (it.isEmpty()) {
                null
            } else {
                Md5Utils.encoderByMd5(it.replace(":", "").uppercase()).lowercase()
            }
        }

    private fun wireMac(): String? {
        val wMac = HwIdHelper.getWireMacAddr()
        return if (wMac.isNullOrEmpty()) {
            HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
        } else {
            wMac
        }
    }

    private fun hashedWifiMac() =
        wifiMac()?.let {
            if (it.isEmpty()) {
                null
            } else {
                Md5Utils.encoderByMd5(
                    it.replace(
                        ":",
                        ""
                    ).uppercase()
                ).lowercase()
            }
        }

    private fun wifiMac() =
        HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())

    private fun replaceMacro(url: String, macro: Pair<String, String?>): String {
        val value = macro.second
        // The third argument makes matching ignore case, so __MAC__ is replaced too.
        return if (value.isNullOrBlank()) url else url.replace(
            macro.first,
            value,
            true
        )
    }

    fun replaceMac(urls: List<String>?) {
        if (urls == null) return
        for ((i, source) in urls.withIndex()) {
            // Built inside the loop, so every MAC lookup and hash runs again for each URL.
            val macUrlMacros = listOf(
                "__mac_o__" to wireMac(),
                "__mac__" to hashedWireMac(),
                "__wmac_o__" to wifiMac(),
                "__wmac__" to hashedWifiMac()
            )
            var replaced = source
            macUrlMacros.forEach {
                replaced = replaceMacro(replaced, it)
            }
            if (replaced != source) {
                // 只有可变的 ArrayList 才能原地替换
                if (urls is ArrayList) {
                    urls[i] = replaced
                }
            }
        }
    }
}
