/*
 * Holds a process-wide singleton that resolves and caches a device buvid and an IMEI string.
 * getBuvid returns the cached buvid when set. Otherwise it runs a lookup through
 * HandlerThreads.runOnBlocking that tries the stored buvid, then the backup, then a locally
 * calculated upper-cased value, and passes the result to BuvidStore. Every buvid read and write
 * locks on BuvidHelper's class object. getImei caches in memory and in EnvironmentManager, and
 * resetAll empties both values in memory, in BuvidStore and in EnvironmentManager.
 */
package com.galrator.tv.yst.support

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import bl.BuvidCalculator
import com.bilibili.api.BuvidStore
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.biliid.utils.validate
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

class CustomizedBuvidHelper private constructor() {

    /**
     * An empty string means not yet resolved; each getter treats a field as unset whenever
     * TextUtils.isEmpty is true.
     */
    private var buvid: String? = ""
    private var imei: String? = ""

    fun getBuvid(): String? {
        synchronized(BuvidHelper::class.java) {
            if (!TextUtils.isEmpty(buvid)) {
                return buvid
            }
        }

        // The runnable stops at the first source that validates to a non-empty value. Only the
        // locally calculated value is written back to EnvironmentManager, because the other two
        // were read from it.
        HandlerThreads.runOnBlocking(4, object : Runnable {
            override fun run() {
                BLog.e("getBuvid", "start")
                var tempBuvid = validate(EnvironmentManager.getInstance().getBuvid())
                if (!TextUtils.isEmpty(tempBuvid)) {
                    synchronized(BuvidHelper::class.java) {
                        buvid = tempBuvid
                    }
                    return
                }
                BLog.e("getBuvid", "start1")
                tempBuvid = validate(EnvironmentManager.getInstance().getBuvidBackup())
                if (!TextUtils.isEmpty(tempBuvid)) {
                    synchronized(BuvidHelper::class.java) {
                        buvid = tempBuvid
                    }
                    return
                }
                BLog.e("getBuvid", "start2")

                tempBuvid = BuvidCalculator.calculateAtLocal()
                tempBuvid = validate(tempBuvid.toUpperCase())
                BLog.e("getBuvid", "start3")
                synchronized(BuvidHelper::class.java) {
                    buvid = tempBuvid
                    if (!TextUtils.isEmpty(buvid)) {
                        EnvironmentManager.getInstance().setBuvid(buvid)
                    }
                }
                BLog.e("getBuvid", "start4")
            }
        })
        // The value is read again under the lock after runOnBlocking returns. It can still be
        // empty if validate rejected the calculated id, and it is passed to BuvidStore either way.
        val tempBuvid = synchronized(BuvidHelper::class.java) {
            buvid
        }
        applyBuvid(tempBuvid)
        BLog.e("getBuvid", "start5")
        return tempBuvid
    }
    private fun applyBuvid(id: String?) {
        BuvidStore.setBuvid(id)
    }
    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String {
        if (!TextUtils.isEmpty(imei)) {
            return imei!!
        }
        // The telephony service is queried only when EnvironmentManager has no stored IMEI. A
        // valid device id gets HwIdHelper's did appended, or nothing if that is null, before it is
        // stored; id A with did B is stored as AB. Invalid or missing ids become an empty string,
        // which is cached too, so later calls repeat this lookup.
        var deviceImei = EnvironmentManager.getInstance().getImei()
        if (TextUtils.isEmpty(deviceImei)) {
            // No stored IMEI: read it from the telephony service when permitted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (tm != null) {
                    deviceImei = tm.deviceId
                }
            }
            BLog.i(TAG, "getImei api imei :$deviceImei")
            if (!TextUtils.isEmpty(deviceImei) && PhoneIdHelper.isValid(deviceImei)) {
                val did = HwIdHelper.getDid(FoundationAlias.getFapp()) ?: ""
                deviceImei += did
                EnvironmentManager.getInstance().setImei(deviceImei)
            } else {
                deviceImei = ""
            }
        }
        BLog.i(TAG, "getImei result imei :$deviceImei")
        imei = deviceImei
        return deviceImei
    }

    /**
     * The in-memory buvid is cleared under the lock and the IMEI without it. BuvidStore and
     * EnvironmentManager are then emptied, so the next getBuvid and getImei calls miss the
     * in-memory cache.
     */
    fun resetAll() {
        synchronized(BuvidHelper::class.java) {
            buvid = ""
        }

        imei = ""
        applyBuvid("")
        EnvironmentManager.getInstance().setImei("")
        EnvironmentManager.getInstance().clear()
        EnvironmentManager.getInstance().setBuvid("")
    }

    /**
     * The holder object defers building the singleton until instance is first read.
     */
    private object InstanceHolder {
        val instance = CustomizedBuvidHelper()
    }

    companion object {
        private const val TAG = "biliid.buvidhelper"

        val instance: CustomizedBuvidHelper
            get() = InstanceHolder.instance
    }
}
