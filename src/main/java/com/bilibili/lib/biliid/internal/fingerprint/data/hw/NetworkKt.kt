/*
 * Gathers network and SIM details into a string map for a device fingerprint. collectNetworkInfo
 * fills the map in a fixed order: "net" from the up network interfaces, then "network" from the
 * NetworkStateManager type code, then putSimInfo adds SIM, cell and identity keys, and last
 * putMacAddress adds "mac". SIM keys appear only when the telephony service exists and the
 * matching permission check passes. Cell data becomes a JSON string through per-radio helpers
 * chosen by API level and runtime type. Failures while listing interfaces or reading SIM data are
 * logged, and the keys gathered so far stay in place.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.Manifest
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation

import bl.MacAddressHelper
import bl.NetworkStateManager

import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.utils.asMac
import com.bilibili.lib.biliid.utils.checkPermission

import java.net.NetworkInterface
import java.util.Collections

import org.json.JSONObject

import tv.danmaku.android.log.BLog

/**
 * 获取网络接口信息
 */
private fun getNetworkInterfaces(): String {
    // Entries added before a failure are kept, because runCatching only logs and the partial list
    // is still returned.
    val interfaces = ArrayList<NetworkInterfaceInfo>()
    runCatching {
        NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
                ?.filter { it.isUp }
                ?.forEach {
                    // Down interfaces are dropped by the filter. For up ones, a missing name,
                    // address list or hardware address becomes an empty string rather than
                    // dropping the entry.
                    val name = it.displayName ?: ""
                    val address = it.inetAddresses?.let { addresses ->
                        Collections.list(addresses).joinToString(",") { address ->
                            address.hostAddress
                        }
                    } ?: ""
                    val mac = it.hardwareAddress?.asMac() ?: ""
                    interfaces.add(NetworkInterfaceInfo(name, address, mac))
                }
    }.onFailure {
        BLog.e("biliid.network", it)
    }
    // Each entry's toString is a JSON object, so the result reads as a JSON array such as
    // [{"name":"wlan0","address":"...","mac":"..."}]. With no interfaces the result is "[]".
    return interfaces.joinToString(prefix = "[", postfix = "]") { it.toString() }
}

// 网卡
private data class NetworkInterfaceInfo(
    val name: String, // 网卡名字
    val address: String, // 网卡IP地址列表，每个IP地址之间使用","分割
    val mac: String // 网卡MAC地址
) {
    /**
     * The JSON text is built by hand, and the address field carries the comma-joined list as one
     * string.
     */
    override fun toString(): String {
        return "{\"name\":\"$name\",\"address\":\"$address\",\"mac\":\"$mac\"}"
    }
}

/**
 * 获取网络类型，其中wifi，mobile，offline的值参考{@link bl.NetworkStateManager}
 */
private fun getNetworkType(): String {
    // Codes 1, 2, 3 and 5 map to names, and any other code, 4 included, gives "OTHERNET".
    return when (NetworkStateManager.getInstance().getNetworkType()) {
        1 -> "WIFI"
        2 -> "CELLULAR"
        3 -> "OFFLINE"
        5 -> "ETHERNET"
        else -> "OTHERNET"
    }
}

/**
 * 获取国际移动设备身份码（International Mobile Equipment Identity，IMEI）
 */
fun getDeviceId(telephonyManager: TelephonyManager): String {
    // On Android O and later, IMEI and MEID are joined with ", " after null or blank ones are
    // dropped. A device with only an IMEI yields that value alone, and one with neither yields "".
    // Older releases read deviceId. Any throwable, such as a SecurityException, gives "".
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayListOf(telephonyManager.imei, telephonyManager.meid).filterNot {
                it.isNullOrBlank()
            }.joinToString()
        } else {
            @Suppress("DEPRECATION")
            telephonyManager.deviceId
        } ?: ""
    } catch (e: Throwable) {
        ""
    }
}

private fun Context.putSimInfo(result: HashMap<String, String>) {
    try {
        // Without a TelephonyManager the map is left unchanged.
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return
        // SIM卡状态
        result["sim"] = telephonyManager.simState.toString()
        // "sim" and "oid" need no permission check and are written whenever the service exists.
        result["oid"] = telephonyManager.simOperator ?: ""

        // "cell" describes only the first reported cell: API 17 and later use allCellInfo, older
        // releases use cellLocation. A null or empty list or an unknown cell type gives "".
        if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            result["cell"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                telephonyManager.allCellInfo?.firstOrNull()?.let {
                    cellInfoToJson(it)
                }.orEmpty()
            } else {
                telephonyManager.cellLocation?.let {
                    cellLocationToJson(it)
                }.orEmpty()
            }
        }
        // Each identifier falls back to "" when the platform returns null.
        if (checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            // 国际移动设备身份码
            result["imei"] = getDeviceId(telephonyManager)
            // 国际移动用户识别码（IMSI）
            result["imsi"] = telephonyManager.subscriberId ?: ""
            // sim卡序列号
            result["iccid"] = telephonyManager.simSerialNumber ?: ""
        }
    } catch (e: Exception) {
        // An exception part way through keeps the keys already written, and only its message is
        // logged.
        BLog.e("biliid.network", e.message)
    }
}

/**
 * Each helper writes the identity numbers as strings plus a "type" tag, for example
 * {"nid":"1","bid":"2","type":"cdma"}.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
private fun cdmaCellToJson(cdma: CellIdentityCdma): String {
    val cellInfo = JSONObject()
    cellInfo.put("nid", cdma.networkId.toString())
    cellInfo.put("bid", cdma.basestationId.toString())
    cellInfo.put("type", "cdma")
    return cellInfo.toString()
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
private fun gsmCellToJson(gsm: CellIdentityGsm): String {
    val cellInfo = JSONObject()
    cellInfo.put("lac", gsm.lac.toString())
    cellInfo.put("cid", gsm.cid.toString())
    cellInfo.put("type", "gsm")
    return cellInfo.toString()
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
private fun lteCellToJson(lte: CellIdentityLte): String {
    val cellInfo = JSONObject()
    cellInfo.put("ci", lte.ci.toString())
    cellInfo.put("pci", lte.pci.toString())
    cellInfo.put("tac", lte.tac.toString())
    cellInfo.put("type", "lte")
    return cellInfo.toString()
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
private fun wcdmaCellToJson(wcdma: CellIdentityWcdma): String {
    val cellInfo = JSONObject()
    cellInfo.put("lac", wcdma.lac.toString())
    cellInfo.put("cid", wcdma.cid.toString())
    cellInfo.put("psc", wcdma.psc.toString())
    cellInfo.put("type", "wcdma")
    return cellInfo.toString()
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
private fun cellInfoToJson(info: CellInfo): String {
    // A null cellIdentity returns "" from the whole function, not an empty JSON object. WCDMA is
    // checked under else with its own API 18 guard.
    return when (info) {
        is CellInfoGsm -> gsmCellToJson(info.cellIdentity ?: return "")
        is CellInfoCdma -> cdmaCellToJson(info.cellIdentity ?: return "")
        is CellInfoLte -> lteCellToJson(info.cellIdentity ?: return "")
        else -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && info is CellInfoWcdma) {
                wcdmaCellToJson(info.cellIdentity ?: return "")
            } else {
                ""
            }
        }
    }
}

/**
 * The returns inside the branches exit the function directly and give the same JSON shape as the
 * CellIdentity helpers. Any other location type gives "".
 */
private fun cellLocationToJson(location: CellLocation): String {
    return when (location) {
        is GsmCellLocation -> {
            val cellInfo = JSONObject()
            cellInfo.put("lac", location.lac.toString())
            cellInfo.put("cid", location.cid.toString())
            cellInfo.put("type", "gsm")
            return cellInfo.toString()
        }
        is CdmaCellLocation -> {
            val cellInfo = JSONObject()
            cellInfo.put("nid", location.networkId.toString())
            cellInfo.put("bid", location.baseStationId.toString())
            cellInfo.put("type", "cdma")
            return cellInfo.toString()
        }
        else -> ""
    }
}

/**
 * A null from MacAddressHelper is stored as "".
 */
fun putMacAddress(context: Context, result: HashMap<String, String>) {
    val macAddress = MacAddressHelper.getMacAddress(context)
    result["mac"] = macAddress ?: ""
}

fun collectNetworkInfo(): Map<String, String> {
    val result = HashMap<String, String>()
    // This throws if the application context is not set yet, so callers must run after it exists.
    val context = BiliContext.application()!!
    // 网卡信息
    result["net"] = getNetworkInterfaces()
    // 网络类型
    result["network"] = getNetworkType()
    // sim卡相关信息
    context.putSimInfo(result)
    // mac
    putMacAddress(context, result)
    // A fresh map is returned each call. "net", "network" and "mac" are always set, while the SIM
    // keys depend on the service and permissions.
    return result
}
