/*
 * Builds pipe-separated analytics log records and posts them, signed, to a fixed log endpoint on a
 * background worker. sendFunctionError and sendLogin collect ordered field values, sendEvent
 * flattens them into one string, and postData resolves a device id, signs the request fields with
 * doSign and posts a JSON BigDataBean through NetRequests. The device id is worked out on the
 * first post that finds it empty and is then kept in the shared deviceId field. Outcomes are only
 * logged, never handed back to callers.
 */
package com.selnolix.logincenter.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.google.gson.Gson
import com.selnolix.logincenter.LoginCenter
import com.selnolix.logincenter.dataloader.net.NetResult
import com.selnolix.logincenter.dataloader.utils.AsyncExecutor
import com.selnolix.logincenter.dataloader.utils.LogUtil
import com.selnolix.logincenter.net.NetRequests
import com.selnolix.logincenter.persistence.PersistenceManager
import com.selnolix.logincenter.utils.sign.BigDataBean
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

internal object BigDataUtil {
    const val yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss"
    val loginMap = HashMap<String, Boolean>()
    const val TAG = "BigDataUtil"
    /**
     * Empty until a postData worker fills it; once it is non-empty, every later event reuses it
     * without recomputing.
     */
    var deviceId = ""

    /**
     * Runs cat on the interface's sysfs address file and returns the first non-empty line, trimmed
     * and upper-cased, or an empty string when there is no output, when that line is the excluded
     * value, or when an IOException occurs.
     */
    private fun getMacByCat(netName: String): String {
        var macSerial = ""
        var pp: Process? = null
        var ir: InputStreamReader? = null
        var input: LineNumberReader? = null
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/$netName/address ")
            ir = InputStreamReader(pp.inputStream, "utf-8")
            input = LineNumberReader(ir)
            var line = ""
            // The loop continues only past blank lines: the first non-empty line ends it in either
            // case, so an excluded first line leaves the result empty instead of reading on.
            while (line.isEmpty()) {
                // 没有输出时返回空字符串
                line = input.readLine() ?: break
                if (line.isNotEmpty() && line != "02:00:00:00:00:00") {
                    macSerial = line.trim { it <= ' ' }.uppercase(Locale.ROOT)
                    break
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                pp?.errorStream?.close()
                pp?.outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            pp?.destroy()
        }
        return macSerial
    }

    /**
     * Formats the matching interface's hardware address as colon-joined two-digit upper-case hex,
     * e.g. bytes 0x0A and 0x1B give 0A:1B; names match ignoring case, no match gives an empty
     * string, and any exception is printed and the string built so far is returned.
     */
    private fun getMacForAndroid6(netName: String): String {
        var macStr = ""
        try {
            val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals(netName, ignoreCase = true)) continue
                val macBytes: ByteArray = nif.hardwareAddress
                macStr = macBytes.joinToString(":") { "%02X".format(it) }
                macStr = macStr.uppercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return macStr
    }

    /**
     * The sysfs read comes first; WifiManager's connection info is used only when that read
     * returns empty, and the result can still be empty if neither source gives an address.
     */
    private fun initWlanMacUnderAndroid6(context: Context): String {
        var HEAT_MAC = getMacByCat("wlan0")
        if (HEAT_MAC == "") {
            val e = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val WifiMac = e.connectionInfo
            if (WifiMac != null && WifiMac.macAddress != null) {
                HEAT_MAC = WifiMac.macAddress.uppercase(Locale.ROOT)
            }
        }
        return HEAT_MAC
    }

    /**
     * @param :
     * functionName 操作名称
     * functionValue 参数
     * functionInterface 调用的接口
     * errorCode 错误码
     * errorName 错误提示
     *
     */
    fun sendFunctionError(
        context: Context,
        functionName: String,
        functionValue: String,
        functionInterface: String,
        errorCode: String,
        errorName: String
    ) {
        // sendEvent emits only the values, in iteration order, so this insertion order alone fixes
        // each field's position in the record.
        val parameters = LinkedHashMap<String, String>()
        parameters["time"] = formatTime(System.currentTimeMillis())
        parameters["function_name"] = functionName
        parameters["function_value"] = functionValue
        parameters["function_sec"] = functionInterface
        parameters["error_code"] = errorCode
        parameters["error_name"] = errorName
        sendEvent(context, "accountsdk10_function_error", parameters)
    }

    fun sendLogin(context: Context) {
       try {
           val parameters = LinkedHashMap<String, String>()
           parameters["time"] = formatTime(System.currentTimeMillis())
           // Any failure, including reading the stored user info, is swallowed so reporting never
           // throws into the caller.
           val openId: String = PersistenceManager.getInstance(context).userInfo.openId
           parameters["uid"] = openId
           parameters["appid"] = LoginCenter.APP_ID
           sendEvent(context, "accountsdk10_user_login_client", parameters)
       } catch (e: Exception) {
           // 忽略上报异常
       }
    }

    /**
     * Joins values with a trailing pipe after each, then appends a second timestamp; e.g. values a
     * and b at time T give a|b|T, with T formatted like the time field.
     */
    private fun sendEvent(context: Context, logName: String, parameters: LinkedHashMap<String, String>) {
        var data = ""
        for (value in parameters.entries) {
            data += value.value + "|"
        }
        postData(context, logName, data + formatTime(System.currentTimeMillis()))
    }

    private fun postData(context: Context, logName: String, data: String) {
        // The network call runs in doInBackground on AsyncExecutor's worker, and onPostExecute
        // only logs what came back.
        AsyncExecutor.getInstance()
            .execute(object : AsyncExecutor.Worker<NetResult>() {

                override fun doInBackground(): NetResult? {
                    try {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)

                        // Fallback order for the id source: the platform device id, then
                        // LoginCenter.BIGDATA_DEVICE_ID, then the wlan0 and eth0 MACs; whichever
                        // is chosen is MD5-hashed before use.
                        if (deviceId.isEmpty()) {
                            val serialNum = CommonUtils.getDeviceId(context)
                            deviceId = if (!serialNum.isNullOrEmpty()) {
                                MD5Util.MD5Encode(serialNum)
                            } else if (!LoginCenter.BIGDATA_DEVICE_ID.isNullOrEmpty()) {
                                MD5Util.MD5Encode(LoginCenter.BIGDATA_DEVICE_ID)
                            } else {
                                val sdkInt = Build.VERSION.SDK_INT
                                var Heat_wlan_mac: String
                                var Heat_eth_mac = ""
                                // Below API level M, wlan0 comes from sysfs or WifiManager and
                                // eth0 from sysfs; from M on, both come from NetworkInterface. The
                                // two are joined before hashing, so an empty one simply adds
                                // nothing.
                                if (sdkInt < Build.VERSION_CODES.M) {
                                    Heat_wlan_mac = initWlanMacUnderAndroid6(context)
                                    Heat_eth_mac = getMacByCat("eth0")
                                } else {
                                    Heat_wlan_mac = getMacForAndroid6("wlan0")
                                    Heat_eth_mac = getMacForAndroid6("eth0")
                                }
                                MD5Util.MD5Encode(Heat_wlan_mac + Heat_eth_mac)
                            }
                        }
                        // These entries feed only the signature; their values must match the
                        // BigDataBean fields below so the sign covers exactly what is sent.
                        val sortedParams = mutableMapOf<String, String>()
                        sortedParams["appVersion"] = "1.0"
                        sortedParams["data"] = data
                        sortedParams["deviceId"] = deviceId
                        sortedParams["isTest"] =
                            if (LoginCenter.getDebugServer()) "0" else "1"
                        sortedParams["programId"] = "PROGRAM_ID_PLACEHOLDER"
                        sortedParams["logName"] = logName
                        sortedParams["token"] = "TOKEN_PLACEHOLDER"
                        val sign = doSign(sortedParams)
                        val request = BigDataBean(
                            appVersion = "1.0",
                            data = data,
                            deviceId = deviceId,
                            isTest = if (LoginCenter.getDebugServer()) "0" else "1",
                            logName = logName,
                            programId = "PROGRAM_ID_PLACEHOLDER",
                            sign = sign,
                            token = "TOKEN_PLACEHOLDER"
                        )
                        // The bean is serialized with Gson and posted as the JSON body; the
                        // returned NetResult goes on to onPostExecute.
                        val json = Gson().toJson(request)
                        val result = NetRequests.getInstance(context)
                            .post("https://logs.example/dbconf_H5/app/sendLog", json)
                        return result
                    } catch (e: SocketTimeoutException) {
                        val result = NetResult()
                        result.businessCode = -1003
                        result.response = "socket timeout"
                        return result
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }

                override fun onPostExecute(result: NetResult?) {
                    LogUtil.i("postResult : ${Gson().toJson(result)}")
                }
            })
    }

    /**
     * Sorts keys in natural String order, drops entries with an empty key or a null or empty
     * value, joins the rest as key=value with &, appends the fixed key suffix, then MD5-hashes and
     * upper-cases the result. E.g. {b=2, a=1, c=""} signs "a=1&b=2" plus the suffix.
     */
    fun doSign(sortedParams: Map<String, String?>): String {
        val sb = StringBuffer()
        val keys = ArrayList<String>(sortedParams.keys)
        Collections.sort(keys)
        // Only counts how many pairs have been written, so that & goes before every pair except
        // the first.
        var sign = 0
        for (i in keys.indices) {
            val key = keys[i]
            val value = sortedParams[key]
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                sb.append(if (sign == 0) "" else "&").append(key).append("=").append(value)
                sign++
            }
        }
        // The charset name "UTF-8" is passed to MD5Encode, and uppercase(Locale.ROOT) keeps the
        // hex result independent of the device locale.
        return MD5Util.MD5Encode(sb.toString() + "&key=SIGN_KEY_PLACEHOLDER", Charset.forName("UTF-8").toString()).uppercase(
            Locale.ROOT)
    }

    /**
     * A new SimpleDateFormat is built on each call, and the time is formatted in the default time
     * zone with Locale.CHINA.
     */
    fun formatTime(time: Long, pattern: String = yyyyMMddHHmmss): String {
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        // A value with exactly 10 digits is taken as seconds and has three zeros appended, so v
        // becomes v*1000; any other length is used as milliseconds.
        return sdf.format(
            Date(
                if (time.toString().length == 10) {
                    (time.toString() + "000").toLong()
                } else time
            )
        )
    }
}
