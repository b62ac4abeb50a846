/*
 * Gathers device network, telephony and Wi-Fi MAC details into a string map for a device
 * fingerprint. collectInfo fills "net" from the interfaces that are up, "network" from the
 * connectivity code, then the telephony keys, then "mac". Each step writes its own keys, so their
 * order does not matter. Telephony keys appear only when the matching permission is granted.
 * Failures are caught and logged, which leaves keys missing or empty rather than failing the whole
 * map.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import app.core.NetworkInterfaceInfo
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.biliid.utils.asMac
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.hasPermission
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.net.NetworkInterface

object HardwareCollector {



    /**
     * On API 26 and above, keeps the IMEI and MEID that are non-null and non-blank and joins them
     * with ", ". For example, IMEI "A" with a null MEID gives "A". Older releases use getDeviceId,
     * with null becoming "". Any Throwable, such as a SecurityException, yields "".
     */
    @JvmStatic
    fun getDeviceIds(telephonyManager: TelephonyManager): String {
        return try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                                        listOf(telephonyManager.imei, telephonyManager.meid)
                                                .filterNotNull()
                                                .filter { it.isNotBlank() }
                                                .joinToString()
                else -> telephonyManager.getDeviceId()?: ""
            }
        }catch (t : Throwable){
            ""
        }
    }


    /**
     * Adds one NetworkInterfaceInfo per interface that is up and joins them inside brackets,
     * giving "[]" when none are found. Because the try wraps the loop, entries added before an
     * exception are still returned.
     */
    private fun describeNetworkInterfaces(): String {
        val result = mutableListOf<NetworkInterfaceInfo>()
        try {
            val sep = ","
            NetworkInterface
                    .getNetworkInterfaces()
                    ?.toList()
                    ?.filter(NetworkInterface::isUp)
                    ?.forEach { inf ->
                        val name = inf.displayName.orEmpty()
                        // Joins all addresses of one interface with a bare comma, while the
                        // interface entries themselves are separated by ", ".
                        val ipaddr = inf.inetAddresses?.toList()?.joinToString(sep) { it.hostAddress }.orEmpty()
                        val mac = inf.hardwareAddress?.asMac().orEmpty()
                        result.add(NetworkInterfaceInfo(name, ipaddr, mac))
                    }
        } catch (t: Throwable) {
            BLog.e("biliid.network",t)
        }
        return result.joinToString(prefix = "[", postfix = "]")
    }

    /** Collects network, telephony and Wi-Fi MAC fingerprint fields. */
    @JvmStatic
    fun collectInfo(): MutableMap<String, String> {
        val result = HashMap<String, String>()
        // The !! throws when no application is set, and nothing in this method catches it.
        val ctx = BiliContext.application()!!
        result["net"] = describeNetworkInterfaces()
        result["network"] = getNetworkType()
        putTelephonyInfo(ctx, result)
        HardwareCollector.putWifiMac(ctx, result)
        return result
    }

    /**
     * Adds "cell" only with coarse location permission, and "imei", "imsi" and "iccid" only with
     * READ_PHONE_STATE. An exception skips the remaining keys but keeps those already written.
     */
    private fun putTelephonyInfo(ctx: Context, result: MutableMap<String, String>) {
        try {
            (ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { tm ->
                result["sim"] = tm.simState.toString()
                result["oid"] = tm.simOperator.orEmpty()
                if (hasPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Only the first reported cell is used. The value is empty when the list is
                    // null or empty, or when the cell type is not handled.
                    result["cell"] = tm.allCellInfo?.firstOrNull()?.cellInfoJson().orEmpty()
                }
                if (hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
                    result["imei"] = HardwareCollector.getDeviceIds(tm)
                    result["imsi"] = tm.subscriberId.orEmpty()
                    result["iccid"] = tm.simSerialNumber.orEmpty()
                }
            }
        } catch (e: Exception) {
            BLog.e("biliid.network",e.message)
        }
    }

    /**
     * Each cell helper builds a flat JSON object of stringified identity fields plus a "type" tag.
     */
    @RequiresApi(17)
    private fun CellIdentityCdma.cdmaCellJson(): String {
        val json = JSONObject()
        json.put("nid", this.networkId.toString())
        json.put("bid", this.basestationId.toString())
        json.put("type", "cdma")
        return json.toString()
    }

    @RequiresApi(17)
    private fun CellIdentityGsm.gsmCellJson(): String {
        val json = JSONObject()
        json.put("lac", this.lac.toString())
        json.put("cid", this.cid.toString())
        json.put("type", "gsm")
        return json.toString()
    }

    @RequiresApi(17)
    private fun CellIdentityLte.lteCellJson(): String {
        val json = JSONObject()
        json.put("ci", this.ci.toString())
        json.put("pci", this.pci.toString())
        json.put("tac", this.tac.toString())
        json.put("type", "lte")
        return json.toString()
    }

    @RequiresApi(18)
    private fun CellIdentityWcdma.wcdmaCellJson(): String {
        val json = JSONObject()
        json.put("lac", this.lac.toString())
        json.put("cid", this.cid.toString())
        json.put("psc", this.psc.toString())
        json.put("type", "wcdma")
        return json.toString()
    }

    /**
     * Dispatches on the concrete CellInfo subtype. WCDMA is checked only from JELLY_BEAN_MR2
     * onward, to match its helper's API 18 requirement. Any other type yields "".
     */
    @RequiresApi(17)
    private fun CellInfo.cellInfoJson(): String = when (this) {
        is CellInfoCdma -> cellIdentity?.cdmaCellJson().orEmpty()
        is CellInfoGsm -> cellIdentity?.gsmCellJson().orEmpty()
        is CellInfoLte -> cellIdentity?.lteCellJson().orEmpty()
        else -> when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ->
                    when (this) {
                        is CellInfoWcdma -> cellIdentity?.wcdmaCellJson().orEmpty()
                        else -> ""
                    }
            else -> ""
        }
    }

    /**
     * Maps ConnectivityMonitor's integer codes to labels, and any unlisted code becomes
     * "OTHERNET".
     */
    private fun getNetworkType(): String = when (ConnectivityMonitor.getInstance().network) {
        5 -> "ETHERNET"
        2 -> "CELLULAR"
        1 -> "WIFI"
        3 -> "OFFLINE"
        else -> "OTHERNET"
    }


    /**
     * Stores a null MAC as an empty string, so "mac" is always present after this call.
     */
    @JvmStatic
    fun putWifiMac(context: Context, result: HashMap<String, String>) {
        val mac = HwIdHelper.getWifiMacAddr(context)
        result["mac"] = mac ?: ""

    }
}
