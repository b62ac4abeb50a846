/*
 * Decides whether an upgrade should be offered and opens the "/upgrade" page when one is found.
 * checkUpgrade sends the app's own upgrade request, and UpgradeCallback handles the reply. When
 * that reply is empty or fails, tryVendorUpgrade picks a device- or channel-specific check and
 * posts it to handler 2. The two store checks block on HTTP, parse a version and post it to
 * handler 0. There it is compared with BiliConfig.getBiliVersionCode(), and routeToUpgradePage
 * builds the route. The checking flag, shared with UpgradeCallback, keeps one API request in
 * flight, and onUpgradeResult receives null to mean no upgrade.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.annotation.WorkerThread
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.api.base.Config
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.ui.upgrade.tcl.TclUpdateHelper
import com.vallevan.lib.route.schemeUri
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object UpgradeHelper {
    /** The callers reach the helper as UpgradeHelper.instance. */
    val instance: UpgradeHelper get() = this
    /**
     * Threshold in bytes, read once from config as megabytes. The default 100 gives 100 × 1024 ×
     * 1024 = 104,857,600 bytes, and a value of "200" gives 209,715,200.
     */
    private val minSizeBytes: Long = (ConfigManager.config()["upgrade.min_size"]?.toLong() ?: 100L) * 1024 * 1024
    /**
     * True while checkUpgrade's request is in flight. UpgradeCallback clears it on success and on
     * error, and calls made in the meantime are dropped without invoking their callback.
     */
    internal var checking = false
    /**
     * Only the exact config value 1 enables the tcl branch of tryVendorUpgrade; a missing or
     * non-numeric value leaves it off.
     */
    private val tclUpgradeEnabled: Boolean = ConfigManager.config()["upgrade.tcl_upgrade"]?.toIntOrNull() == 1

    /**
     * Returns the free bytes on the data partition as available blocks times block size. For
     * example, 25,600 blocks of 4,096 bytes gives 104,857,600, exactly the default minSizeBytes,
     * which passes the >= checks.
     */
    fun getAvailableStorage(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // The long getters exist from API 18 onward; older releases use the int variants.
        val blockSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.blockSizeLong
        } else {
            stat.blockSize.toLong()
        }

        val availableBlocks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.availableBlocksLong
        } else {
            stat.availableBlocks.toLong()
        }

        return availableBlocks * blockSize
    }

    /**
     * Splits the config value on commas and matches the current channel exactly, so an entry with
     * spaces around it never matches. A missing key yields false.
     */
    fun isIgnoredInstallChannel(): Boolean {
        val ignoreChannel = ConfigManager.config()["yst.ignore_install_permission_channel"]?.split(",")
        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
        return ignoreChannel?.contains(channel) ?: false
    }

    /**
     * Packs the info and both flags into a Bundle, which BundleExtras places under "info" in the
     * extras for the "/upgrade" route. A null fromMain is stored as false.
     */
    fun routeToUpgradePage(activity: Activity?, info: BaseBiliUpgradeInfo?, fromMain: Boolean? = false, fromOutside: Boolean = false) {
        val extras = Bundle().apply {
            putParcelable(null, info)
            putBoolean("isFromMain", fromMain == true)
            putBoolean("fromOutside", fromOutside)
        }
        val request = RouteRequest.Builder(schemeUri("/upgrade"))
            .extras(BundleExtras(extras))
            .build()
        BLRouter.routeTo(request, activity)
    }

    /**
     * Runs a blocking GET against the store endpoint. A network error, a non-200 code or malformed
     * JSON reports null to onUpgradeResult on this worker thread, while a parsed reply is posted
     * to handler 0 for notifyTclUpgrade.
     */
    @WorkerThread
    private fun checkTclUpgrade(activity: Activity?, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        // A derived client with 60-second connect and read timeouts and redirects turned off, so a
        // redirect comes back as a non-200 code and counts as no upgrade.
        val client = com.bilibili.lib.okhttp.OkHttpClientWrapper.get().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .followRedirects(false)
            .build()
        val httpUrl = HttpUrl.parse("http://tc.skysrt.com/appstore/appstorev3/appDetailV2?pkg=com.galrator.tv.yst&cSource=bilibili")!!
        val url = httpUrl.newBuilder().build()
        val request = Request.Builder().apply {
            // FORCE_NETWORK makes the request skip any cached reply.
            cacheControl(CacheControl.FORCE_NETWORK)
            url(url)
        }.build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            BLog.e("UpdateHelper", e.message)
            onUpgradeResult?.invoke(null)
            return
        }
        try {
            if (response.code() == 200) {
                // The version code arrives as a string under data.versioncode and is compared as a
                // number later, in notifyTclUpgrade.
                val json = JSONObject(response.body()!!.string()).getJSONObject("data")
                val versionCode = json["versioncode"] as String
                val versionName = json["versionName"] as String
                val desc = json["updateInfo"] as String
                val handler = HandlerThreads.getHandler(0)
                handler.post {
                    notifyTclUpgrade(versionCode, versionName, desc, activity, fromMain, fromOutside, onUpgradeResult)
                }
            } else {
                onUpgradeResult?.invoke(null)
            }
        } catch (e: JSONException) {
            BLog.w("UpdateHelper", e.message)
            onUpgradeResult?.invoke(null)
        } finally {
            // Closing in finally releases the response whether parsing succeeds or throws
            // JSONException.
            response.close()
        }
    }

    private fun notifyTclUpgrade(versionCode: String, versionName: String, desc: String, activity: Activity?, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        // A version code that is empty or not above the installed one means no upgrade. For
        // example, "1020300" against an installed 1020300 reports null.
        if (versionCode.isEmpty() || versionCode.toInt() <= BiliConfig.getBiliVersionCode()) {
            onUpgradeResult?.invoke(null)
            return
        }
        // Sets the upgrade flag through UpgradeManager before the page is opened.
        UpgradeManager.saveUpgradeFlag(true)
        val upgradeInfo = BiliUpgradeInfoV2()
        upgradeInfo.ver = versionName
        upgradeInfo.isUpgrade = 1
        upgradeInfo.title = "检测到新版本"
        upgradeInfo.isTvPlatform = true
        upgradeInfo.isChannel = true
        // desc is a non-null String here, so only an empty description falls back to the default
        // market notice.
        upgradeInfo.desc = if (desc.isNullOrEmpty()) {
            "当前应用市场内已经有版本更新，应用体验更佳，请前往应用市场进行更新后体验\n"
        } else {
            desc
        }
        routeToUpgradePage(activity, upgradeInfo, fromMain, fromOutside)
        // For calls from the main screen, the page is opened but onUpgradeResult is not invoked on
        // this path.
        if (fromMain != true) {
            onUpgradeResult?.invoke(upgradeInfo)
        }
    }

    /**
     * Shows a short toast saying the tcl upgrade is switched off. tryVendorUpgrade posts it only
     * in debuggable builds.
     */
    private fun invokeTclDisabled() {
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "tcl 升级关闭")
    }

    /**
     * The weak reference is read when the worker runs, so an activity collected by then reaches
     * checkTclUpgrade as null.
     */
    private fun checkTclOnWorker(context: WeakReference<Activity>, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        checkTclUpgrade(context.get(), fromMain, fromOutside, onUpgradeResult)
    }

    /**
     * Follows the same flow as checkTclUpgrade but sends a JSON POST of packageName and sn. A
     * missing or empty serial number stops before any request and reports null.
     */
    @WorkerThread
    private fun checkSelnolixUpgrade(activity: Activity?, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        val sn = getSelnolixSerialNumber(activity)
        if (sn.isNullOrEmpty()) {
            BLog.i("UpdateHelper", "selnolix 获取不到sn不走升级逻辑，厂家要求")
            onUpgradeResult?.invoke(null)
            return
        }

        val params = hashMapOf<String, Any?>()
        // packageName is added only while the activity is still reachable; sn is always non-empty
        // at this point.
        activity?.let {
            params["packageName"] = it.packageName
        }
        params["sn"] = sn

        val client = com.bilibili.lib.okhttp.OkHttpClientWrapper.get().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .followRedirects(false)
            .build()
        val httpUrl = HttpUrl.parse("https://mall.kkapp.com/app-library-open-client-api/search/packageName")!!
        val url = httpUrl.newBuilder().build()
        val json = JSON.toJSONString(params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        val request = Request.Builder().apply {
            post(body)
            cacheControl(CacheControl.FORCE_NETWORK)
            url(url)
        }.build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            BLog.e("UpdateHelper", e.message)
            onUpgradeResult?.invoke(null)
            return
        }
        BLog.i("UpdateHelper", "selnolix url:$url params:$json")

        try {
            if (response.code() == 200) {
                val result = JSONObject(response.body()!!.string())
                BLog.i("UpdateHelper", "selnolix url: response:$result")

                val data = result.getJSONObject("data")
                // Unlike the GET reply, these fields are read as JSON integers.
                val versionCode = data["versionCode"] as Int
                val versionName = data["versionName"] as String
                val fileSize = data["fileSize"] as Int
                val appId = data["appId"] as Int
                HandlerThreads.getHandler(0).post {
                    notifySelnolixUpgrade(versionCode, fromMain, versionName, fileSize, appId, activity, fromOutside, onUpgradeResult)
                }
            } else {
                onUpgradeResult?.invoke(null)
            }
        } catch (e: JSONException) {
            BLog.w("UpdateHelper", e.message)
            onUpgradeResult?.invoke(null)
        } finally {
            response.close()
        }
    }

    /**
     * Applies the version gate, the storage report and the page routing for the POST reply. It
     * runs on handler 0, where checkSelnolixUpgrade posts it.
     */
    private fun notifySelnolixUpgrade(
        versionCode: Int,
        fromMain: Boolean?,
        versionName: String,
        fileSize: Int,
        appId: Int,
        activity: Activity?,
        fromOutside: Boolean,
        onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?
    ) {
        if (versionCode <= BiliConfig.getBiliVersionCode()) {
            onUpgradeResult?.invoke(null)
            return
        }
        UpgradeManager.saveUpgradeFlag(true)

        val avaSize = getAvailableStorage()
        NeuronReportHelper.reportExposure("ott-platform.upgrade.memory.show", mutableMapOf("memory_size" to avaSize.toString()))
        BLog.d("upgrade", "memory size: $avaSize")
        // Calls from the main screen stop here with no callback when UpgradeManager says no check
        // is due or free space is below minSizeBytes.
        if (fromMain == true && !UpgradeManager.isUpgradeCheckDue()) {
            return
        }
        if (fromMain == true && avaSize < minSizeBytes) {
            return
        }

        UpgradeManager.saveUpgradeFlag(true)
        val upgradeInfo = BiliUpgradeInfoV2().apply {
            ver = versionName
            isTvPlatform = true
            size = fileSize.toLong()
            this.appId = appId
            // Only non-main callers reach this point with low space. For example, 50 MB free
            // against a 100 MB threshold gives isUpgrade 0 and adds the low-space note to desc.
            isUpgrade = if (avaSize >= minSizeBytes) 1 else 0
            title = "检测到新版本"
            isChannel = true
            desc = if (avaSize >= minSizeBytes) {
                "当前应用市场内已经有版本更新，应用体验更佳，请前往应用市场进行更新后体验\n"
            } else {
                "当前应用市场内已经有版本更新，应用体验更佳，请前往应用市场进行更新后体验\n\n注：当前设备剩余空间不足，无法成功升级，请清理后重试\n"
            }
        }
        routeToUpgradePage(activity, upgradeInfo, fromMain, fromOutside)
        if (fromMain != true) {
            onUpgradeResult?.invoke(upgradeInfo)
        }
    }

    /**
     * Loads the vendor factory manager by reflection, calls getInstance(Context) and then
     * getSerialNumber. The first 20 bytes become a String in the default charset. Any exception,
     * such as a missing class or a result shorter than 20 bytes, yields null.
     */
    private fun getSelnolixSerialNumber(activity: Activity?): String? {
        return try {
            val clsKKFM = Class.forName("com.selnolix.android.tv.KKFactoryManager")
            val mtdGetInstance = clsKKFM.getMethod("getInstance", Context::class.java)
            if (mtdGetInstance == null) {
                ""
            } else {
                val kkfm: Any = mtdGetInstance.invoke(null, activity)
                val mtdGetSN = clsKKFM.getMethod("getSerialNumber")
                if (mtdGetSN.invoke(kkfm) == null) {
                    ""
                } else {
                    val snB: Any = mtdGetSN.invoke(kkfm)
                    // only the first 20 bytes hold the serial number
                    val sn = ByteArray(20)
                    System.arraycopy(snB, 0, sn, 0, 20)
                    String(sn)
                }
            }
        } catch (e: Exception) {
            BLog.e("UpdateHelper", e.message)
            null
        }
    }

    /**
     * Reads the weak reference only when the worker runs, as checkTclOnWorker does.
     */
    private fun checkSelnolixOnWorker(context: WeakReference<Activity>, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        checkSelnolixUpgrade(context.get(), fromMain, fromOutside, onUpgradeResult)
    }

    /**
     * Delegates to TclUpdateHelper, passing a null fromMain as false along with a fixed true flag.
     */
    private fun updateViaTcl(context: WeakReference<Activity>, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        TclUpdateHelper.update(context, fromMain == true, fromOutside, true, onUpgradeResult)
    }

    /**
     * @param onUpgradeResult 检测升级的结果，null代表不需要升级，不为null代表检测到需要升级，待处理
     */
    fun tryVendorUpgrade(context: WeakReference<Activity>, fromMain: Boolean?, fromOutside: Boolean, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?): Boolean {
        // The checks run in a fixed order: the channel test in TransitionHandler, then a brand or
        // model containing "selnolix" in any case, then the tcl channel with tclUpgradeEnabled.
        // The first match posts its check to handler 2 and returns true, so its result arrives
        // later through onUpgradeResult.
        if (TransitionHandler.getInstance().isKukaiChannel()) {
            BLog.i("upgrade", "厂家升级:酷开")
            HandlerThreads.getHandler(2).post {
                checkTclOnWorker(context, fromMain, fromOutside, onUpgradeResult)
            }
            return true
        }

        if (Build.BRAND.contains("selnolix", true) || Build.MODEL.contains("selnolix", true)) {
            BLog.i("upgrade", "厂家升级:康佳")
            HandlerThreads.getHandler(2).post {
                checkSelnolixOnWorker(context, fromMain, fromOutside, onUpgradeResult)
            }
            return true
        }
        // Debuggable tcl-channel builds with the flag off only get a toast. The method then
        // returns false, so the caller reports the API result itself.
        if (Config.isDebuggable() && "tcl".equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), true) && !tclUpgradeEnabled) {
            HandlerThreads.getHandler(0).post {
                invokeTclDisabled()
            }
        }
        // tcl
        return if ("tcl".equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), true) && tclUpgradeEnabled) {
            BLog.i("upgrade", "厂家升级:tcl")
            HandlerThreads.getHandler(2).post {
                updateViaTcl(context, fromMain, fromOutside, onUpgradeResult)
            }
            true
        } else {
            false
        }
    }

    /**
     * Skips the request entirely while an earlier one is pending, so the skipped call's
     * onUpgradeResult is never invoked.
     */
    fun checkUpgrade(context: WeakReference<Activity>, fromMain: Boolean? = false, fromOutside: Boolean = false, onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?) {
        if (checking) {
            return
        }
        checking = true
        // Sends the app name, device model, SDK level, channel, release, brand and app key to the
        // upgrade API. UpgradeCallback handles the reply and clears checking.
        com.bilibili.okretro.ServiceGenerator.createService(BiliApiApiService::class.java)
            .upgradeV2(
                BiliConfig.getMobiApp(),
                Build.MODEL,
                Build.VERSION.SDK_INT,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                50,
                Build.VERSION.RELEASE,
                Build.BRAND,
                FoundationAlias.getFapps().fawkesAppKey
            ).enqueue(
                UpgradeCallback(context, fromMain, fromOutside, onUpgradeResult)
            )
    }
}
