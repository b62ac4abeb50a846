/*
 * Runs a device authentication check against an SNM login service and turns the reply into a pass
 * or fail signal. checkLoginSmn collects device facts into a LoginParams and hands it to getLogin.
 * A remote switch then picks one of two paths: a single Retrofit HTTP call, or the SNMOTTClient
 * SDK path. On the SDK path, dispatchLogin and initSdk2 initialise the SDK once, and then
 * loginSnm2 sends a JSON request with some fields passed through encrypt(). Both paths parse an
 * XML reply into lastResponse and lastResultCode and report "998" or "000", after which
 * PassportCheckCallback either broadcasts a login-check intent or ends the device login check.
 */
package com.vallevan.lib.snm_manager

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import bl.DeviceInfo
import bl.XmlParser
import cn.gd.snmottclient.SNMOTTClient
import cn.gd.snmottclient.util.SNMOTTSDKCallBack
import com.bilibili.base.BiliContext
import com.bilibili.base.util.Encrypt
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.bilibili.okretro.utils.MemUtil
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig

object DataManager {
    private const val TAG = "bilibili_login_v1.0.0"

    /**
     * Holds the tag-to-text map from the latest XML reply of either login path; each reply
     * replaces it as a whole rather than merging into it.
     */
    private var lastResponse = HashMap<String, String>()
    /**
     * Stays "no_value" until the first reply that passes the XML check; a reply with no Result
     * entry makes it the text "null", because toString is called on the null lookup.
     */
    private var lastResultCode = "no_value"

    /**
     * Set to true only when a reply carries result 998; nothing in this object sets it back to
     * false.
     */
    var isLoginFailed = false
    /**
     * Once true, dispatchLogin goes straight to loginSnm2. It becomes true whether init succeeds,
     * fails or throws, so a failed init is not retried in this process.
     */
    private var snmSdkReady = false

    private fun encrypt(origin: String): String {
        // Empty input skips the key lookup and yields an empty string, the same value that is sent
        // when encryption throws.
        if (origin.isEmpty()) return ""

        return try {
            // The key comes from remote config under yst.snm_aes_key; the literal is used only
            // when that entry is null.
            val key = ConfigManager.config().get("yst.snm_aes_key") ?: "YOUR_SNM_AES_KEY"

            var encryptedText: String? = Encrypt.encrypt256(key, origin)
            // The output is URL-encoded as UTF-8 before it goes into the JSON request; a null from
            // encrypt256 becomes an empty string on the next line.
            encryptedText = encryptedText?.let { URLEncoder.encode(it, "UTF-8") }

            encryptedText ?: ""
        } catch (e: Exception) {
            BLog.w(TAG, "encrypt() exception: " + e.message)
            ""
        }
    }

    /**
     * Path used when the yst.login_snm_v2 switch is off: it sends every device field in one
     * Retrofit call without passing any of them through encrypt(), and maps the reply to "998" or
     * "000".
     */
    private fun loginV1(loginParams: LoginParams, loginResultCallBack: LoginResultCallBack) {
        try {
            BLog.i(TAG, "getLoginV1(), params:$loginParams")

            val service = ServiceGenerator.createService(SnmLoginService::class.java)

            // The call is asynchronous, so the callback below runs after loginV1 has returned.
            service.getLogin(
                loginaccount = loginParams.getUserId(),
                account = loginParams.getAccount(),
                channel = loginParams.getChannel(),
                mac = loginParams.getMac(),
                apkver = loginParams.getVersionCode(),
                appver = loginParams.getVersionName(),
                resolution = loginParams.getResolution(),
                vendorinfo = loginParams.getVendorInfo(),
                modelno = loginParams.getModelNo(),
                productLine = loginParams.getProductLine(),
                boardno = loginParams.getBoardNo(),
                platformVer = loginParams.getPlatformVersion(),
                adchid = loginParams.getAdChId(),
                playerver = loginParams.getPlayerVersion(),
                ip = loginParams.getIp(),
            )
                .enqueue(
                    object : Callback<String> {
                        // Transport errors are the only case reported through onErrorCallBack;
                        // every reply that arrives, even a malformed one, goes through
                        // onResultCallBack.
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            BLog.e(TAG, "认证失败，失败原因:" + t.message)
                            loginResultCallBack.onErrorCallBack("认证失败，失败原因:" + t.message)
                        }

                        override fun onResponse(call: Call<String>, response: Response<String>) {
                            // A null body, as Retrofit gives for a non-success HTTP status, is
                            // treated like an empty reply.
                            val result = response.body() ?: ""
                            BLog.i(TAG, "认证返回结果xml—result=$result")
                            if (result.isNotEmpty()) {
                                // A reply counts as XML only if it contains both Result tags;
                                // loginSnm2 checks for Response tags instead.
                                val isXmlFormat =
                                    result.contains("<Result>") && result.contains("</Result>")
                                if (isXmlFormat) {
                                    BLog.i(TAG, "认证服务返回xml有效数据")
                                    lastResponse = XmlParser.parse(result)
                                    // Surrounding whitespace and control characters are stripped,
                                    // so a value such as " 998\n" still matches.
                                    lastResultCode = lastResponse["Result"].toString().trim { it <= ' ' }
                                    // Only the exact code 998 is a failure; any other code, such
                                    // as 200, is passed on as "000".
                                    if (lastResultCode == "998") {
                                        BLog.e(TAG, "认证失败：998")
                                        isLoginFailed = true
                                        loginResultCallBack.onResultCallBack("998")
                                    } else {
                                        BLog.w(TAG, "认证返回其他：$lastResultCode")
                                        loginResultCallBack.onResultCallBack("000")
                                    }
                                } else {
                                    BLog.i(TAG, "认证服务返回xml无效数据")
                                    loginResultCallBack.onResultCallBack("000")
                                }
                            } else {
                                BLog.e(TAG, "认证服务返回空")
                                loginResultCallBack.onResultCallBack("000")
                            }
                        }
                    },
                )
        } catch (e: Exception) {
            // Catches throws while the call is built or enqueued, not those inside the callbacks;
            // these report "000" rather than an error.
            e.printStackTrace()
            BLog.e(TAG, "Exception------认证出现异常！捕获")
            loginResultCallBack.onResultCallBack("000")
        }
    }

    /**
     * Called first from getLogin and then again from every initSdk2 outcome. Each outcome sets
     * snmSdkReady before calling back here, so the second call reaches loginSnm2, which keeps the
     * order of init first and login after.
     */
    private fun dispatchLogin(loginParams: LoginParams, loginResultCallBack: LoginResultCallBack) {
        if (!snmSdkReady) {
            initSdk2(loginParams, loginResultCallBack)
        } else {
            loginSnm2(loginParams, loginResultCallBack)
        }
    }

    // Sizes are given in MB; from 1024 on they are shown in whole GB.
    private fun formatSize(size: Long): String {
        // Integer division truncates: 2048 gives "2G", 1536 gives "1G", 1023 gives "1023M", and 0
        // gives "0M".
        val gb = size / 1024

        return if (gb > 0) "${gb}G" else "${size}M"
    }

    private fun initSdk2(loginParams: LoginParams, loginResultCallBack: LoginResultCallBack) {
        val params =
            JSONObject()
                .put("source", loginParams.getSource())
                .put("pt", loginParams.getProductLine())
                .put("channel", loginParams.getChannel())
                .put("appid", loginParams.getAppId())
                .put("secretkey", loginParams.getSecretKey())
                .put("versionname", loginParams.getVersionName())
                .put("versioncode", loginParams.getVersionCode())

        // The secretkey is masked on a copy rebuilt from the JSON text, so the params sent to the
        // SDK keep the real value.
        BLog.i(TAG, "initSnmSdk(), params:" + JSONObject(params.toString()).put("secretkey", "***"))

        try {
            val initCallback =
                object : SNMOTTSDKCallBack {
                    override fun onFailure(msg: String?) {
                        BLog.e(TAG, "初始化失败: $msg")

                        // An init failure is not fatal: the flag is still set and login is
                        // attempted anyway.
                        snmSdkReady = true

                        dispatchLogin(loginParams, loginResultCallBack)
                    }

                    override fun onSuccess(result: String?) {
                        BLog.w(TAG, "初始化成功: $result")

                        snmSdkReady = true

                        dispatchLogin(loginParams, loginResultCallBack)
                    }
                }

            SNMOTTClient.getInstance()
                .initSdk(
                    BiliContext.application(),
                    params.toString(),
                    initCallback,
                )
        } catch (e: Exception) {
            // A synchronous throw from getInstance or initSdk takes the same route as a failure
            // callback and still goes on to login.
            BLog.e(TAG, "Exception----initSnmSdk")
            BLog.e(TAG, e.stackTraceToString())

            snmSdkReady = true

            dispatchLogin(loginParams, loginResultCallBack)
        }
    }

    /**
     * Builds the SDK login request. Only the wired MAC, the Wi-Fi MAC and the IP go through
     * encrypt(); every other field is sent as plain text.
     */
    private fun loginSnm2(loginParams: LoginParams, loginResultCallBack: LoginResultCallBack) {
        val params =
            JSONObject()
                .put("source", loginParams.getSource())
                .put("sdkver", loginParams.getSdkVersion())
                .put("productLine", loginParams.getProductLine())
                .put("channel", loginParams.getChannel())
                .put("LoginAccount", loginParams.getUserId())
                .put("account", loginParams.getAccount())
                .put("Mac", encrypt(loginParams.getWireMac()))
                .put("wifimac", encrypt(loginParams.getMac()))
                .put("ip", encrypt(loginParams.getIp()))
                .put("appVersionName", loginParams.getVersionName())
                .put("apkver", loginParams.getVersionCode())
                .put("TimeStamp", loginParams.getTimestamp())
                .put("vendorinfo", loginParams.getVendorInfo())
                .put("modelno", loginParams.getModelNo())
                .put("boardno", loginParams.getBoardNo())
                .put("platformver", loginParams.getPlatformVersion())
                .put("adchid", loginParams.getAdChId())
                .put("playerver", loginParams.getPlayerVersion())
                .put("resolution", loginParams.getResolution())
                .put("u1_ramSize", loginParams.getRamSize())
                .put("u1_flashSize", loginParams.getFlashSize())
                .put("androidVer", loginParams.getOsVersion())

        BLog.i(TAG, "loginSnm(), params:$params")

        try {
            SNMOTTClient.getInstance()
                .getData(
                    "login",
                    params.toString(),
                    object : SNMOTTSDKCallBack {
                        override fun onSuccess(result: String?) {
                            BLog.w(TAG, "认证结果: $result")

                            // Null and empty replies both report "000".
                            if (!result.isNullOrEmpty()) {
                                // Handling matches loginV1, except that the reply must contain the
                                // Response tags; the code is still read from the Result entry.
                                val isXmlFormat =
                                    result.contains("<Response>") && result.contains("</Response>")
                                if (isXmlFormat) {
                                    BLog.i(TAG, "认证服务返回xml有效数据")
                                    lastResponse = XmlParser.parse(result)
                                    lastResultCode = lastResponse["Result"].toString().trim { it <= ' ' }
                                    if (lastResultCode == "998") {
                                        BLog.e(TAG, "认证失败：998")
                                        isLoginFailed = true
                                        loginResultCallBack.onResultCallBack("998")
                                    } else {
                                        BLog.w(TAG, "认证返回其他：$lastResultCode")
                                        loginResultCallBack.onResultCallBack("000")
                                    }
                                } else {
                                    BLog.i(TAG, "认证服务返回xml无效数据")
                                    loginResultCallBack.onResultCallBack("000")
                                }
                            } else {
                                BLog.e(TAG, "认证服务返回空")
                                loginResultCallBack.onResultCallBack("000")
                            }
                        }

                        override fun onFailure(msg: String?) {
                            BLog.w(TAG, "认证接口请求错误: $msg")

                            // A null message is passed on as the text "null".
                            loginResultCallBack.onErrorCallBack(msg.toString())
                        }
                    },
                )
        } catch (e: Exception) {
            // Reached only when the getData call itself throws; it reports "000", which
            // PassportCheckCallback treats like any result that is not 998.
            BLog.e(TAG, "Exception------认证出现异常！捕获")
            BLog.e(TAG, e.stackTraceToString())

            loginResultCallBack.onResultCallBack("000")
        }
    }

    /**
     * Sends an implicit broadcast with action intent.action.login.check; it is called only from
     * PassportCheckCallback on result 998, and any exception is printed and dropped.
     */
    private fun sendLoginCheckBroadcast() {
        try {
            val intent = Intent("intent.action.login.check")

            FoundationAlias.getFapp().sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point of the check: it gathers device data and starts getLogin with
     * PassportCheckCallback, so the outcome ends either in the login-check broadcast or in
     * finishLoginCheck.
     */
    fun checkLoginSmn() {
        val info = DeviceInfo.getInstance(FoundationAlias.getFapp())
        val id = TvUtils.getBuvid()
        // account is the raw id and userId is the same id with a prefix; for example, id abc gives
        // userId SNM_abc.
        val userId = "SNM_$id"
        val productLine = "SNMXD"
        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
        val versionName = AppBuildConfig.VERSION_NAME
        val versionCode = AppBuildConfig.VERSION_CODE.toString()
        val TvVendorinfo = TvUtils.filterSymbol(Build.MANUFACTURER)
        val TvModelno = TvUtils.filterSymbol(info.model)
        val TvBoardno = TvUtils.filterSymbol(Build.BOARD)
        val TvResolution = "${info.screenWidth}*${info.screenHeight}"
        val TvRamSize = MemUtil.getMemoryInfo(FoundationAlias.getFapp())
        val TvFlashSize = MemUtil.totalStorageSpace
        val wifimac = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
        val Mac = HwIdHelper.getWireMacAddr()
        val ip = TvUtils.getLocalIpAddress()
        val adChId = ""
        val platformVer = "1.2"
        val playerVer = AppBuildConfig.VERSION_NAME
        val loginParams =
            LoginParams(id, userId, productLine, channel, versionName, versionCode, TvVendorinfo, TvModelno, TvBoardno, wifimac, if (ip == "0") "" else ip, adChId, platformVer, playerVer, TvResolution, Mac, TvRamSize, TvFlashSize)

        getLogin(loginParams, PassportCheckCallback())
    }

    // The "yst.login_snm_v2" switch selects the SNM SDK login over the plain HTTP login.
    fun getLogin(params: LoginParams, loginResultCallBack: LoginResultCallBack) {
        // Comparing with true handles a nullable result; the switch defaults to true, so the SDK
        // path runs unless the switch is turned off.
        return if (ConfigManager.ab().get("yst.login_snm_v2", true) == true) {
            dispatchLogin(params, loginResultCallBack)
        } else {
            loginV1(params, loginResultCallBack)
        }
    }

    private fun finishLoginCheck() {
        TvUtils.finishDeviceLoginCheck()
    }

    /**
     * Holds raw device values, all of them nullable. The getters turn a null into request-ready
     * text using defaults such as SNMXD, 1.2, 1920*1080 or an empty string, and several getters
     * return fixed values that ignore the constructor.
     */
    class LoginParams(
        private val userId: String?,
        private val account: String?,
        private val productLine: String?,
        private val channel: String?,
        private val versionName: String?,
        private val versionCode: String?,
        private val vendorInfo: String?,
        private val modelNo: String?,
        private val boardNo: String?,
        private val mac: String?,
        private val ip: String?,
        private val adChId: String?,
        private val platformVersion: String?,
        private val playerVersion: String?,
        private val resolution: String?,
        private val wireMac: String?,
        private val ramSize: Long?,
        private val flashSize: Long?,
    ) {
        /**
         * Read from the running OS at call time, not from a constructor value.
         */
        fun getOsVersion(): String {
            return Build.VERSION.RELEASE
        }

        fun getUserId(): String {
            return userId ?: ""
        }

        fun getAccount(): String {
            return account ?: ""
        }

        fun getSource(): String {
            return "snm_bilibili"
        }

        fun getProductLine(): String {
            return productLine ?: "SNMXD"
        }

        fun getChannel(): String {
            return channel ?: ""
        }

        fun getVersionName(): String {
            return versionName ?: ""
        }

        fun getVersionCode(): String {
            return versionCode ?: ""
        }

        fun getSdkVersion(): String {
            return "5.4"
        }

        fun getAppId(): String {
            return "YOUR_SNM_APP_ID"
        }

        fun getSecretKey(): String {
            return "YOUR_SNM_SECRET_KEY"
        }

        fun getTimestamp(): String {
            // Gives 12 digits running from year to minute, in the device's default time zone.
            val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.US)

            return sdf.format(Date())
        }

        fun getVendorInfo(): String {
            return vendorInfo ?: ""
        }

        fun getModelNo(): String {
            return modelNo ?: ""
        }

        fun getBoardNo(): String {
            return boardNo ?: ""
        }

        fun getMac(): String {
            return mac ?: ""
        }

        fun getIp(): String {
            return ip ?: "0"
        }

        fun getAdChId(): String {
            return adChId ?: ""
        }

        fun getPlatformVersion(): String {
            return platformVersion ?: "1.2"
        }

        fun getPlayerVersion(): String {
            return playerVersion ?: ""
        }

        fun getResolution(): String {
            return resolution ?: "1920*1080"
        }

        // Falls back to the Wi-Fi MAC when no wired MAC is known.
        fun getWireMac(): String {
            // An empty string also counts as missing, so "" falls back to getMac as well.
            return if (!wireMac.isNullOrEmpty()) {
                wireMac
            } else {
                getMac()
            }
        }

        fun getRamSize(): String {
            // A null size is reported as "0M".
            return formatSize(ramSize ?: 0)
        }

        fun getFlashSize(): String {
            return formatSize(flashSize ?: 0)
        }

        /**
         * Built from the getters, so a null shows as its default and the timestamp is the time of
         * logging.
         */
        override fun toString(): String {
            return "LoginParams {userId:" + getUserId() + ", account:" + getAccount() + ",channel:" + getChannel() + ",versionName:" + getVersionName() +
                    "versionCode:" + getVersionCode() + ",ramSize:" + getRamSize() + ",flashSize:" + getFlashSize() + ",resolution:" + getResolution() +
                    ",mac:" + getMac() + ",wireMac:" + getWireMac() + ",androidVer:" + getOsVersion() + ",timestamp:" + getTimestamp() + "}"
        }
    }

    /**
     * Turns the login result into the next step: 998 starts the login-check broadcast, and any
     * other result ends the device login check.
     */
    private class PassportCheckCallback : LoginResultCallBack {
        override fun onResultCallBack(result: String?) {
            BLog.i(TAG, "check passport onResultCallBack: $result")
            // TextUtils.equals accepts a null result and treats it as not 998.
            if (TextUtils.equals(result, "998")) {
                sendLoginCheckBroadcast()
            } else {
                finishLoginCheck()
            }
        }

        /**
         * An error ends the check the same way as a pass, so a transport failure never triggers
         * the broadcast.
         */
        override fun onErrorCallBack(errorCode: String?) {
            BLog.i(TAG, "check passport onErrorCallBack: $errorCode")
            finishLoginCheck()
        }
    }
}
