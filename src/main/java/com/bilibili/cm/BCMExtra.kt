package com.bilibili.cm

import app.core.CmSdkManager
import app.core.CryptoUtils
import org.json.JSONObject

/**
 * The "ad_extra" request parameter: the device and app info of the SDK's provider as JSON,
 * AES-encrypted with the SDK's key and written as hex. Empty while the SDK is not initialized
 * or when requests are configured to go without it.
 */
object BCMExtra {

    @JvmStatic
    fun getValue(): String {
        val config = try {
            CmSdkManager.globalConfig
        } catch (e: UninitializedPropertyAccessException) {
            return ""
        }
        if (!config.isRequestWithAdEnable) return ""
        val p = CmSdkManager.basicProvider
        val json = JSONObject()
            .put("buvid", p.buvId())
            .put("mid", p.mid())
            .put("build", p.build())
            .put("os_version", p.osVersion())
            .put("client_version", p.clientVersion())
            .put("network", p.network())
            .put("network_operator_name", p.networkOperatorName())
            .put("network_v2", p.networkV2())
            .put("imei", p.imei())
            .put("oaid", p.oaid())
            .put("android_id", p.androidId())
            .put("mac", p.macAddress())
            .put("wifi_mac", p.wifiMacAddress())
            .put("wifi_name", p.wifiName())
            .put("dns_client_ip", p.dnsClientIp())
            .put("ua", p.ua())
            .put("term", p.term())
            .put("lbs_ts", p.lbsTs())
            .put("lat", p.lat())
            .put("lng", p.lng())
            .put("boot_mark", p.bootMark())
            .put("update_mark", p.updateMark())
            .put("mobile_app", p.mobileApp())
            .put("device_model", p.deviceModel())
            .put("screen_size", p.screenSize())
            .put("app_list", p.appList())
            .put("game_id", p.gameId())
        val encrypted = CryptoUtils.aesEncrypt(json.toString().toByteArray(Charsets.UTF_8),
            config.aesKey.toByteArray(Charsets.UTF_8)) ?: return ""
        return CryptoUtils.bytesToHex(encrypted) ?: ""
    }
}
