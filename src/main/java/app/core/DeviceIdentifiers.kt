/*
 * Exposes the device Bluetooth address as a one-entry map under btmac. From API 23 it reflects
 * into the adapter's mService field and calls getAddress. If that gives a blank result, it reads
 * the secure setting bluetooth_address. Below API 23 it reads the adapter address, and only if the
 * BLUETOOTH permission is held.
 */
package app.core

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.provider.Settings
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.utils.hasPermission
import tv.danmaku.android.log.BLog

private const val BILI_ID_BLUETOOTH = "biliid.bluetooth"

val bluetoothInfo: Map<String, String>
    get() {
        val map = HashMap<String, String>()
        map["btmac"] = bluetoothMac
        return map
    }
private val bluetoothMac: String
    get() {
        var btMac = ""
        // The !! makes this throw if BiliContext has no application set.
        val context = BiliContext.application()!!
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any reflection failure is only logged and leaves btMac empty, so the settings lookup
            // below still runs.
            try {
                val mServiceField = mBluetoothAdapter.javaClass.getDeclaredField("mService")
                mServiceField.isAccessible = true
                val mBluetoothManagerService = mServiceField[mBluetoothAdapter]
                if (mBluetoothManagerService != null) {
                    val mAddress = mBluetoothManagerService.javaClass.getMethod("getAddress")
                    btMac = mAddress.invoke(mBluetoothManagerService) as String
                }
            } catch (e: Exception) {
                BLog.w(BILI_ID_BLUETOOTH, e.cause)
            }
            try {
                // If this lookup throws, execution falls through to return btMac, which may be
                // empty.
                return if (btMac.isBlank()) Settings.Secure.getString(context.contentResolver, "bluetooth_address") else btMac
            } catch (e: Exception) {
                BLog.e(BILI_ID_BLUETOOTH, e.cause)
            }
        } else {
            // Without the permission the result is an empty string, not an error.
            if (!hasPermission(context, Manifest.permission.BLUETOOTH)) return ""
            try { btMac = mBluetoothAdapter.address } catch (e: Exception) { BLog.e(BILI_ID_BLUETOOTH, e.message) }
        }
        return btMac
    }
