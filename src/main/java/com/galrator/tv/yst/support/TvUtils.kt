/*
 * Collects the TV app's shared helpers in one singleton: device identification, capability and
 * codec checks, remote-config switches, resource and drawable helpers, dialogs, volume access and
 * favorite broadcasts. Device identifiers are read lazily from system properties, a content
 * provider or a file, then cached in private fields under double-checked locking, so each is
 * probed once per process. getMpiModel depends on getClientType having filled deviceVersion.
 * Several switches come from lazies that are fixed after their first read, while many others query
 * BLConfigManager, ConfigManager or AppRemoteConfig on every call. initDeviceLevel should run
 * before any level check, because the level otherwise stays at DEVICE_HIGH.
 */
package com.galrator.tv.yst.support

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.core.BlurPostprocessor
import app.core.DrawableIds8
import app.core.StringRes2
import com.bilibili.droid.SystemProperties
import bolts.Task
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.api.Buvid
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.StringUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.internal.buvid.refactor.BuvidUtils
import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.ImageSizeProcessor
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.auth.BiliSpaceVideoContent
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.config.CommonAbModel
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.player.secondary.OfficialInfo
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ResolveUtil
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.parseObject
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.system.exitProcess
import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

object TvUtils {
    /**
     * Device tiers, where a lower number means a more capable device. initDeviceLevel maps the API
     * level onto these values, and supportAutoPlay and the isDeviceLevel* checks compare against
     * them.
     */
    const val DEVICE_HIGH = 1
    const val DEVICE_MEDIUM = 2
    const val DEVICE_LOW = 3

    /**
     * Cached device identifiers. Null means not computed yet, while an empty string means computed
     * with nothing found, so the getters below probe the system at most once per process.
     */
    private var mpiId: String? = null
    private var mpiType: String? = null
    private var mpiModel: String? = null
    private var clientType: String? = null
    private var deviceVersion: String? = null
    /**
     * Starts at DEVICE_HIGH, so until initDeviceLevel or the sDeviceLevel setter runs, every level
     * check treats the device as top tier.
     */
    private var deviceLevel = DEVICE_HIGH
    /**
     * In-memory autoplay flags that callers set and read back. They are never persisted, so a
     * process restart returns them to these defaults.
     */
    private var endPageAutoPlay: Boolean = false
    private var recommendCardAutoPlay: Boolean = false
    /**
     * Read through isAutoPlayShow. killMyProcessIfNeed forces it back to true whether or not the
     * exit switch is on.
     */
    private var autoPlayShow = true

    @Keep
    private class PlayerCheckContent {
        var playtype: String? = null
        var authresult: String? = null
        var feetype: String? = null
        var videotype: String? = null
        var logintype: String? = null
        var pid: String? = null
        var qua: String? = null
        var source: String? = null
        var guid: String? = null
        var loginname: String? = null
        var vid: String? = null
        var cid: String? = null
        var snmaccount: String? = null
    }

    /**
     * Ordered from slowest to fastest. Index 2 holds 1.0x, which getDefaultSpeed returns as the
     * normal speed.
     */
    private val playbackSpeeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2f)

    /**
     * Returns the backing array itself rather than a copy, so a caller that writes into it changes
     * the speed list for every later reader.
     */
    val PLAYBACK_SPEED: FloatArray
        get() = playbackSpeeds

    fun getDefaultSpeed(): Float = playbackSpeeds[2]

    fun getPlayMode(): String = "1"

    /**
     * Java-style property over deviceLevel. The setter stores any Int without checking it against
     * the three DEVICE constants.
     */
    var sDeviceLevel: Int
        get() = deviceLevel
        set(deviceLevel) {
            TvUtils.deviceLevel = deviceLevel
        }

    @JvmStatic
    fun deviceLevel(): Int {
        return deviceLevel
    }

    /**
     * Read from the TV shared preferences on each call. It yields 0 when the key has never been
     * written.
     */
    fun getAutoPlayTime(): Int = TVSharedPreferenceHelper.getInstance().optInteger(
            "feed_cfg_auto_play_time",
            0
        )

    fun getEnablePlaySwitch(): Boolean = TVSharedPreferenceHelper.getInstance().optBoolean(
            "feed_cfg_auto_play_switch",
            false
        )

    /**
     * Uses a different preference key from getEnablePlaySwitch, so the two flags can disagree.
     * Both default to false when unset.
     */
    val isAutoPlay: Boolean
        get() = TVSharedPreferenceHelper.getInstance().optBoolean(
            "feed_cfg_auto_play_enable",
            false
        )

    val isAutoPlayShow: Boolean
        get() = autoPlayShow

    /**
     * A null key code falls to the else branch and returns false. The D-pad center, main Enter and
     * numpad Enter keys all count as confirm.
     */
    fun isKeycodeEnter(keyCode: Int?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> return true
            else -> return false
        }
    }

    fun feedSpacingStatus(): Int {
        // The common AB JSON is parsed again on every call. A missing config gives a null model,
        // and fastjson's getIntValue gives 0 for an absent key, so both cases return 0.
        val conf = BLConfigManager.getStringLatency("common_ab_res")
        val model = JSON.parseObject(conf)
        return model?.getIntValue("ott_172_feed_card_font_top_spacing") ?: 0
    }

    fun setAutoPlayShow(showAutoPlay: Boolean) {
        autoPlayShow = showAutoPlay
    }

    /**
     * Autoplay is allowed only on the top tier. After initDeviceLevel, that means API 21 and
     * above.
     */
    fun supportAutoPlay(): Boolean {
        return deviceLevel == DEVICE_HIGH
    }

    val effectAdPlaycontrol188: Boolean
        get() = BLConfigManager.getBooleanLatency("ott_188_effect_ad_play_control", false)

    fun setEndPageAutoPlay(endPageAutoPlay: Boolean) {
        TvUtils.endPageAutoPlay = endPageAutoPlay
    }

    fun getEndPageAutoPlay(): Boolean {
        return endPageAutoPlay
    }

    fun setRecommendCardAutoPlay(recommendCardAutoPlay: Boolean) {
        TvUtils.recommendCardAutoPlay = recommendCardAutoPlay
    }

    fun getRecommendCardAutoPlay(): Boolean {
        return recommendCardAutoPlay
    }

    fun finishDeviceLoginCheck() {
        deviceLoginChecked = true
    }

    fun hasDeviceLoginCheck(): Boolean {
        return deviceLoginChecked
    }

    @JvmStatic
    fun getBuvid(): String {
        // The observer is registered again before every read, so the id lookup done by BuvidUtils
        // always reports to buvidReporter.
        CustomizedBuvidHelper.getInstance().setObserver(buvidReporter)
        return BuvidUtils.getBuvid()
    }

    @JvmStatic
    fun refreshBuvid() {
        try {
            // Computes the id off the main thread, then passes the finished task to saveBuvid on
            // the UI executor. saveBuvid only stores the result when no id is set yet. An
            // exception thrown while scheduling is swallowed.
            Task.callInBackground { getBuvid() }
                .continueWith({ task -> saveBuvid(task) }, Task.UI_THREAD_EXECUTOR)
        } catch (e: Throwable) {
            // ignore
        }

    }

    @JvmStatic
    fun getClientType(context: Context): String {
        // Double-checked caching: the unlocked null test is the fast path, and the second test
        // inside the lock stops two threads from both probing. The result is cached even when it
        // is empty.
        if (clientType == null) {
            synchronized(this) {
                if (clientType == null) {
                    var clientType: String = ""
                    // For the two listed brand values, the series is taken from a system property.
                    // Every other brand queries a content provider for a devicemodel column.
                    when (Build.BRAND.lowercase()) {
                        "hisense", "droidlogic" ->
                            clientType = SystemProperties.get("ro.tv.series")
                        else -> {
                            val devicetoken_uri =
                                Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken")
                            val projection = arrayOf("devicemodel")
                            // The query returns null when no matching provider is installed.
                            // clientType then stays "", and parseDeviceVersion is not called.
                            val cursor =
                                context.contentResolver.query(devicetoken_uri, projection, null, null, null)
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    // Walks every row and keeps only the last devicemodel value.
                                    // parseDeviceVersion runs only when at least one row exists.
                                    while (true) {
                                        clientType = cursor.getString(cursor.getColumnIndex("devicemodel"))
                                        if (!cursor.moveToNext()) {
                                            break
                                        }
                                    }
                                    parseDeviceVersion(clientType)
                                }
                                cursor.close()
                            }
                        }
                    }
                    TvUtils.clientType = clientType
                }
            }

            // Logged only by calls that found the cache empty on entry, so it normally appears
            // once per process.
            BLog.w("TvUtils", "getClientType(), mClientType: " + clientType)
        }
        return clientType ?: ""
    }

    /**
     * deviceVersion is left untouched unless splitting the model gives at least three parts. In
     * that case the first three parts are joined with hyphens. getMpiModel reads deviceVersion
     * right after calling getClientType.
     */
    private fun parseDeviceVersion(model: String?) {
        if (!model.isNullOrEmpty()) {
            val infos = model.split(*charArrayOf())
            if (infos.size >= 3) {
                deviceVersion = "${infos[0]}-${infos[1]}-${infos[2]}"
            }
        }
    }

    @JvmStatic
    fun getMpiType(): String {
        // Same cache pattern as getClientType. Only the two listed brands get a value, which is
        // the property prefixed with "skytype_". Every other brand caches "".
        if (mpiType == null) {
            synchronized(this) {
                if (mpiType == null) {
                    var mpiType = ""
                    when (Build.BRAND.lowercase()) {
                        "obbetia", "selsarix" -> {
                            var skyTypeStr = SystemProperties.get("ro.build.skytype")
                            if (!TextUtils.isEmpty(skyTypeStr)) {
                                mpiType = "skytype_$skyTypeStr"
                            }
                        }
                    }
                    TvUtils.mpiType = mpiType
                }
            }
        }
        return mpiType ?: ""
    }

    @JvmStatic
    fun getMpiModel(context: Context): String {
        // Tries the brand-specific sources first. When they leave the model empty, the generic
        // fallback further down picks a value.
        if (mpiModel == null) {
            synchronized(this) {
                if (mpiModel == null) {
                    var mpiModel: String? = ""
                    when (Build.BRAND.lowercase()) {
                        "obbetia", "selsarix" -> {
                            var skyTypeStr = SystemProperties.get("ro.build.skymodel")
                            if (!TextUtils.isEmpty(skyTypeStr)) {
                                mpiModel = "skymodel_$skyTypeStr"
                            }
                        }

                        "changhong" -> {
                            // The firmware tag property wins when it is set. Otherwise /tmp/tvinfo
                            // is scanned for lines that split into exactly two parts with "model"
                            // first, and the last such line wins. An unreadable or missing file
                            // leaves "".
                            var modelInfo = SystemProperties.get("ro.build.firmwaretag")
                            if (!TextUtils.isEmpty(modelInfo)) {
                                mpiModel = "$modelInfo"
                            } else {
                                modelInfo = ""
                                val tvinfo = File("/tmp/tvinfo")
                                if (tvinfo.isFile && tvinfo.exists() && tvinfo.canRead()) {
                                    tvinfo.readLines().forEach {
                                        val splits = it.split(*charArrayOf())
                                        if (splits.size == 2) {
                                            if (splits[0] == "model") {
                                                modelInfo = splits[1]
                                            }
                                        }
                                    }
                                }
                                mpiModel = modelInfo
                            }
                        }

                        "samsung" ->
                            mpiModel = "samsung_" + SystemProperties.get("ro.product.model")

                        "xgimi" ->
                            mpiModel = SystemProperties.get("ro.product.name")
                    }

                    // Fallback for an empty result. An empty Build.MODEL uses the product name
                    // property. Any other model uses deviceVersion, which getClientType fills, and
                    // then ro.product.model when deviceVersion is still empty.
                    if (mpiModel!!.isEmpty()) {
                        when (Build.MODEL.lowercase()) {
                            "" ->
                                mpiModel = SystemProperties.get("ro.product.name")

                            else -> {
                                // Called only for its side effect on deviceVersion, and its return
                                // value is ignored. It takes the same monitor that is already held
                                // here, which works because synchronized locks are reentrant.
                                getClientType(context)
                                var version = deviceVersion
                                if (version.isNullOrEmpty()) {
                                    version = SystemProperties.get("ro.product.model")
                                }
                                mpiModel = version
                            }
                        }
                    }
                    TvUtils.mpiModel = mpiModel
                }
            }
        }
        return mpiModel ?: ""
    }

    @JvmStatic
    fun getMpiId(context: Context): String {
        // Same cache pattern as the other mpi getters. Brands that match no branch cache "".
        if (mpiId == null) {
            synchronized(this) {
                if (mpiId == null) {
                    var mpiId = ""
                    when (Build.BRAND.lowercase()) {
                        "obbetia", "selsarix" -> {
                            var skyMidStr = SystemProperties.get("ro.build.skymid")
                            if (!TextUtils.isEmpty(skyMidStr)) {
                                mpiId = "skymid_$skyMidStr"
                            }
                        }

                        "changhong" -> {
                            var serialNumber = ""
                            // Reads the serial from /tmp/tvinfo. Only lines that split into
                            // exactly two parts with "hwserial" first count, and the last such
                            // line wins. An unreadable file yields "".
                            val tvinfo = File("/tmp/tvinfo")
                            if (tvinfo.isFile && tvinfo.exists() && tvinfo.canRead()) {
                                tvinfo.readLines().forEach {
                                    val splits = it.split(*charArrayOf())
                                    if (splits.size == 2) {
                                        if (splits[0] == "hwserial") {
                                            serialNumber = splits[1]
                                        }
                                    }
                                }
                            }
                            mpiId = serialNumber
                        }

                        "sony" -> {
                            val device = SystemProperties.get("ro.product.device")
                            if (!device.isNullOrEmpty()) {
                                mpiId = "sony_$device"
                            }
                        }

                        "hisense" -> {
                            val prefix = SystemProperties.get("ro.product.hitdeviceprefix")
                            if (!prefix.isNullOrEmpty()) {
                                mpiId = "hisense_$prefix"
                            }
                        }

                        "" -> {
                            try {
                                // The platform id comes from Settings.Global, with -1 meaning
                                // absent. It then falls back to a system property parsed as Int,
                                // where a non-numeric value also becomes -1. A final -1 leaves
                                // mpiId empty, and any exception is printed and leaves it empty
                                // too.
                                var mid = Settings.Global.getInt(context.contentResolver, "mi_platform_id", -1)
                                if (mid == -1) {
                                    val midStr: String = SystemProperties.get("ro.mitv.product.platformid")
                                    if (midStr.isNotEmpty()) {
                                        mid = midStr.toIntOrNull() ?: -1
                                    }
                                }
                                if (mid != -1) {
                                    mpiId = mid.toString() + ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    TvUtils.mpiId = mpiId
                }
            }
        }
        return mpiId ?: ""
    }

    /**
     * apkPath must not be null, because the !! throws. The method returns null when the file is
     * missing or unreadable, or when building the URI throws.
     */
    fun defaultInstallIntent(context: Context, apkPath: String?): Intent? {
        val file = File(apkPath!!)
        var intent: Intent? = null
        if (file.exists() && file.canRead()) {
            intent = Intent(Intent.ACTION_VIEW)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        file
                    )
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                    // The read grant lets the installer open the content URI. NEW_TASK allows the
                    // intent to be started from a non-activity context.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    intent.setDataAndType(
                        Uri.fromFile(File(apkPath)),
                        "application/vnd.android.package-archive"
                    )
                    // Below API 24, the plain file URI is used, and the extra marks the install as
                    // coming from the calling app rather than from an unknown source.
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } catch (e: Exception) {
                intent = null
            }

        }
        return intent
    }

    @JvmStatic
    val isDeviceLevelHigh: Boolean
        get() = deviceLevel == DEVICE_HIGH

    @JvmStatic
    fun isDeviceLevelMedium(): Boolean = deviceLevel == DEVICE_MEDIUM

    @JvmStatic
    fun isDeviceLevelLow(): Boolean = deviceLevel == DEVICE_LOW

    @JvmStatic
    fun initDeviceLevel() {
        // API 21 and above is high, API 18 to 20 is medium, and anything older is low. For
        // example, API 19 gives DEVICE_MEDIUM.
        val sdkInt = Build.VERSION.SDK_INT
        deviceLevel = if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            DEVICE_HIGH
        } else if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            DEVICE_MEDIUM
        } else {
            DEVICE_LOW
        }
    }

    @JvmStatic
    fun getLabForceParams(context: Context): Int {
        var params = 0
        // Lab中参数的取值:1是强制开启;0是强制关闭;-1是默认，不做干预。
        val lab4K = TvPreferenceHelper.getLab4KState(context)
        val labSpeed = TvPreferenceHelper.getLabSpeedState(context)

        // 位数[0 ~ 1]：强制4K播放能力
        params = params or labFlag(lab4K, 0)
        // 位数[2 ~ 3]
        params = params or labFlag(lab4K, 2)
        // 位数[4 ~ 5]：强制倍数播放能力
        params = params or labFlag(labSpeed, 4)
        return params
    }

    /**
     * Each field is 01 for forced on and 10 for forced off, shifted to position. Any state other
     * than 0 or 1 counts as the default and adds nothing.
     */
    private fun labFlag(state: Int, position: Int): Int {
        return when (state) {
            0 -> 2 shl position // 0是强制关闭
            1 -> 1 shl position // 1是强制开启
            else -> // -1是默认，不做干预
                0
        }
    }

    /**
     * A remote kill switch, which defaults to true, can rule out 4K AVC outright. Otherwise the
     * global support_4k override or the codec probe decides.
     */
    fun isSupport4KAVC(): Boolean {
        if (!BLConfigManager.getBoolean("support_4k_avc", true)) {
            return false
        }
        return BLConfigManager.getBoolean("support_4k", false) || CodecHelper.isSupport4KAVC()
    }

    /**
     * Same structure as isSupport4KAVC, with its own kill switch and the AV1 codec probe.
     */
    fun isSupport4KAV1(): Boolean {
        if (!BLConfigManager.getBoolean("support_4k_av1", true)) {
            return false
        }
        return BLConfigManager.getBoolean("support_4k", false) || CodecHelper.isSupport4KAV1()
    }

    @JvmStatic
    fun checkIsSupport4K() {
        // Probes only while ResolveUtil has no recorded 4K result. The work runs on a background
        // thread and rechecks inside a lock on the ResolveUtil class, so concurrent callers probe
        // once. The method returns immediately, and results reach ResolveUtil later.
        if (ResolveUtil.isSupport4K == null) {
            Task.callInBackground {
                BLog.i(
                    "TvUtils",
                    "checkIsSupport4K(), current process:" + BiliContext.currentProcessName()
                )
                synchronized(ResolveUtil::class.java) {
                    if (ResolveUtil.isSupport4K == null) {
                        // HEVC support is probed and recorded before 4K support, inside the same
                        // locked block.
                        ResolveUtil.ipcSupportHevc(
                            FoundationAlias.getFapp(),
                            CodecHelper.isSupportH265(FoundationAlias.getFapp())
                        )
                        ResolveUtil.ipcSupport4K(
                            FoundationAlias.getFapp(),
                            CodecHelper.isSupport4K()
                        )
                        BLog.i("TvUtils", "")
                    }
                }
                BLog.i(
                    "TvUtils",
                    "" + ResolveUtil.isSupport4K + ", isSupportHevc=" + ResolveUtil.isSupportHevc
                )
            }
        }
    }

    @JvmStatic
    fun clearFresco(url: String?) {
        if (url == null) {
            return
        }
        val imagePipeline = Fresco.getImagePipeline()
        imagePipeline?.evictFromMemoryCache(Uri.parse(url))
    }

    /**
     * 是否支持8k机型
     *
     * @return true:支持 | false:不支持
     */
    fun isSupport8K(): Boolean = BLConfigManager.getBooleanLatency("enable_8k", false)

    /**
     * 是否支持4k机型
     *
     * @return true:支持 | false:不支持
     */
    @JvmStatic
    fun isSupport4K(): Boolean {
            // Starts the background probe first. Because that probe is asynchronous, the IPC 4K
            // flag read below may still reflect the state from before probing on the first call.
            // The && binds tighter than ||, so 8K or forced 4K alone is enough.
            checkIsSupport4K()
            return isSupport8K() || BLConfigManager.getBoolean("support_4k", false) ||
                    isEnableH265Online() && ResolveUtil.isIPCSupport4K(FoundationAlias.getFapp())
        }

    /**
     * Defaults to false when the key is missing. If the config throws IllegalStateException, AV1
     * is treated as enabled instead.
     */
    fun isEnableAV1Online(): Boolean {
        return try {
            BLConfigManager.getBoolean("enable_av1", false)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            true
        }
    }

    /**
     * H.265 counts as enabled both when the key is missing and when the config throws
     * IllegalStateException.
     */
    fun isEnableH265Online(): Boolean {
        return try {
            BLConfigManager.getBooleanLatency("enable_h265", true)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            true
        }
    }

    /**
     * 是否支持杜比
     *
     * @return true:支持 | false:不支持
     */
    fun checkSupportDolby(): Boolean {
        val supportDolby = CodecHelper.isSupportEac3()
        BLog.i("TvUtils", "checkSupportDolby $supportDolby")
        return supportDolby
    }

    fun checkDeviceSupportHdr(windowManager: WindowManager?): Boolean {
        return CodecHelper.isSupportHdr(windowManager)
    }

    /**
     * Starts chmod -R as a separate process and does not wait for it or check its exit status.
     * Only a failure to start the process is caught.
     */
    fun chmod(permission: String, path: String) {
        try {
            val command = arrayOf("chmod", "-R", permission, path)
            Runtime.getRuntime().exec(command)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 核对sign
     */
    fun checkSignMD5(outFile: File, sign: String?): Boolean {
        if (TextUtils.isEmpty(sign)) {
            //no sign
            return true
        }

        if (!outFile.exists()) {
            return false
        }

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(outFile)
            // Streams the file through MD5 in 128-byte chunks and compares the hex digest with
            // sign, ignoring case. IO or algorithm errors are logged and lead to false. The stream
            // is closed in finally on every path.
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(128)
            while (true) {
                val read = fis.read(buffer)
                if (read < 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
            val bytes = digest.digest()
            val text = StringUtils.toHexString(bytes)
            return sign.equals(text, ignoreCase = true)
        } catch (e: IOException) {
            BLog.e("checkSignMD5", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            BLog.e("checkSignMD5", e.toString())
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
            }

        }
        return false
    }

    /**
     * A null argument is a no-op. Only IOException is swallowed, so any other exception from close
     * still propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (ignore: IOException) {
        }

    }

    /**
     * The stream overloads cast to Closeable and share the same quiet-close logic.
     */
    fun closeQuietly(inputStream: InputStream) {
        closeQuietly(inputStream as Closeable)
    }

    fun closeQuietly(outputStream: OutputStream) {
        closeQuietly(outputStream as Closeable)
    }

    /**
     * 针对FileLock做释放资源的方法
     */
    fun closeQuietly(lock: FileLock?) {
        // Releasing the lock swallows every Exception type, unlike the Closeable overload.
        if (lock == null) {
            return
        }
        try {
            lock.release()
        } catch (ignore: Exception) {
        }

    }

    @JvmStatic
    fun needShowMoreBtn(): Boolean {
        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())

        if ("" != channel) {
            if ("" != channel) {
                return true
            }
        }

        return false
    }

    /**
     * commitAllowingStateLoss avoids the exception thrown after onSaveInstanceState, at the cost
     * of possibly losing this change on restore. executePendingTransactions then applies it
     * immediately, so callers see the new fragments on return. Any failure is printed and
     * swallowed.
     */
    fun commit(fragmentManager: FragmentManager?, transaction: FragmentTransaction?) {
        if (fragmentManager == null || transaction == null) {
            return
        }
        try {
            transaction.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * After a failed request: when the server says the account is signed out (-101) or its login
     * has expired (-2), the login page opens over the activity. Other errors are left to the caller.
     */
    fun isLoginCheck(e: Throwable?, activity: Activity?) {
        if (activity == null || activity.isFinishing || isActivityDestroy(activity)) return
        val code = (e as? BiliApiException)?.mCode
        if (code == -101 || code == -2) {
            AccountHelper.login(activity, 0, "")
        }
    }

    /**
     * Scales a size designed for a 1920-px-wide screen to the real width from
     * getDeviceWidthHeight. A missing or non-positive width keeps the scale at 1. Example: width
     * 1280 and size 30 give 30 × 0.6667 = 20.0, so 20. Width 3840 gives 60. toInt truncates.
     */
    fun dxAdaptation(size: Int): Int {
        var size = size
        val screenWidthAndHeight = getDeviceWidthHeight(FoundationAlias.getFapp())
        val width = screenWidthAndHeight?.getOrNull(0)?.takeIf { it > 0 }
        var scaleValue = 1.0f
        if (width != null) {
            scaleValue = 1f * width / 1920
        }
        size = (size * scaleValue).toInt()
        return size
    }

    /**
     * 串联容器内可见且可获焦子view的左右焦点
     *
     * @param group 父容器
     */
    @JvmStatic
    fun handleLinearFocus(group: ViewGroup?) {
        if (group == null) {
            return
        }
        var tempFocus: View? = null
        val viewCount = group.childCount
        if (viewCount <= 0) {
            return
        }
        // The range includes viewCount, but getChildAt returns null for that index, so the null
        // check skips it. Focus is chained through view ids, so each child needs its own id.
        for (i in 0..viewCount) {
            //是否被隐藏
            val itemView = group.getChildAt(i)
            if (itemView == null ||
                itemView.visibility != View.VISIBLE ||
                !itemView.isFocusable
            ) {
                // 隐藏焦点不参与，或者不可获焦，直接过滤
                continue
            }
            // 可获焦点项处理
            if (tempFocus == null) {
                //第一个可获焦点项
                itemView.nextFocusLeftId = itemView.id
            } else {
                //初始化最左项和中项的左右焦点值
                tempFocus.nextFocusRightId = itemView.id
                itemView.nextFocusLeftId = tempFocus.id
            }
            tempFocus = itemView //临时记录一个可获焦项，方便下次循环重置左右焦使用
        }
        // The first focusable child's left and the last one's right point at themselves, so D-pad
        // focus stays inside the row at both ends. Example with A, hidden B and C: A.left=A,
        // A.right=C, C.left=A, C.right=C.
        tempFocus?.let {
            //最后一个可获焦点项，右焦点指向自身
            it.nextFocusRightId = it.id
        }
    }

    /**
     * Converts dp to pixels with the application's display density. For example, 10 dp at density
     * 2.0 gives 20.0f.
     */
    fun dp2px(dpVal: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal.toFloat(),
            FoundationAlias.getFapp().resources.displayMetrics
        )
    }

    /**
     * Divides by the density, then adds 0.5 without truncating. For example, 300 px at density 2.0
     * gives 150.5f.
     */
    fun px2dp(pxVal: Float): Float {
        val scale = FoundationAlias.getFapp().resources.displayMetrics.density
        return pxVal / scale + 0.5f
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, and IPv6
     * addresses are skipped. It returns "0" when none is found or when anything throws, including
     * a null interface enumeration.
     */
    fun getLocalIpAddress(): String {
        var ip = "0"
        try {
            val en = NetworkInterface
                .getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                for (enumIpAddr in Collections.list(
                    intf
                        .inetAddresses
                )) {
                    if (!enumIpAddr.isLoopbackAddress) {
                        if (enumIpAddr is Inet4Address) {
                            ip = enumIpAddr.getHostAddress()
                            return ip
                        }
                    }
                }
            }
        } catch (ex: Exception) {

        }

        return ip
    }

    @JvmStatic
    fun exitNow() {
        // Kills every listed app process other than this one, then lets ActivityStackManager close
        // the app. exitProcess(0) ends this process, so nothing after it runs.
        val manager =
            FoundationAlias.getFapp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningApp = manager?.runningAppProcesses
        if (runningApp != null) {
            for (ai in runningApp) {
                if (ai.pid != android.os.Process.myPid()) {
                    BLog.ifmt("KillProc", "tvutil kill proc")
                    android.os.Process.killProcess(ai.pid)
                }
            }
        }
        ActivityStackManager.getInstance().AppExit(FoundationAlias.getFapp())
        exitProcess(0)
    }

    @JvmStatic
    fun killMyProcessIfNeed(function: (() -> Unit)? = null) {
        autoPlayShow = true
        // Acts only when the remote exit flag is on. It broadcasts a stop request, then waits for
        // the configured delay (default 5000 ms). If no activities remain, the process exits.
        // Otherwise, on devices matched by the LauncherManager check, the callback runs after the
        // configured survival seconds × 1000 ms, for example 30 s gives 30000 ms. A value of 0 or
        // less, or a missing one, never runs it.
        if (BLConfigManager.getBooleanLatency("exit_kill_proc", false)) {
            FoundationAlias.getFapp().sendBroadcast(Intent("action.kill.service"))
            val delayTime = ConfigManager.config().get("performance.exitapp_delay_time")?.toLong() ?: 5000L
            HandlerThreads.postDelayed(0, {
                if (ActivityStackManager.getInstance().stackSize() == 0) {
                    exitNow()
                } else if (LauncherManager.isTcl()) {
                    val survivalTime =
                        ConfigManager.config().get("performance.bg_process_survival_second_time")?.toInt() ?: -1
                    BLog.i("TvUtils", "processSurvivalTime=$survivalTime")
                    if (survivalTime > 0) {
                        HandlerThreads.postDelayed(0, {
                            BLog.i("TvUtils", "invoke exitapp callback")
                            function?.invoke()
                        }, (survivalTime * 1000).toLong())
                    }
                }
            }, delayTime)
        }
    }

    fun stampToDate(s: String): String? {
        // The input must be a decimal millisecond count, and parseLong throws on anything else.
        val lt = java.lang.Long.parseLong(s)
        val date = java.util.Date(lt)
        val res: String
        val simpleDateFormat = SimpleDateFormat("")
        res = simpleDateFormat.format(date)
        return res
    }


    /**
     * For OGV cards, the title is focusable when ogvStyle is 1 or 3. UGC and serial cards follow
     * the separate focus flag, and every other card type returns false.
     */
    fun titleCanFocused(cardType: Int?): Boolean {
        if (AutoPlayUtils.isOGV(cardType)) {
            return ogvStyle == 1 || ogvStyle == 3
        }
        return if (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType)) {
            isUgcSerialFocus
        } else false
    }

    fun showIndexesEntranceInDoufu(): Boolean {
        // A value of 3 also passes titleCanFocused's OGV check, so 3 turns on both behaviors.
        return ogvStyle == 2 || ogvStyle == 3
    }

    /**
     * 获得设备屏幕的宽高：[0]：宽；[1]：高
     */
    fun getDeviceWidthHeight(context: Context?): IntArray? {

        if (context != null) {
            val manager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val dm = DisplayMetrics()
            // getRealMetrics includes the area taken by system decorations, unlike the getMetrics
            // call used by getScreenWidth and getScreenHeight. A null context returns null.
            display.getRealMetrics(dm)
            return intArrayOf(dm.widthPixels, dm.heightPixels)
        }
        return null
    }

    /**
     * 获取布局中view位于屏幕中的位置，x轴坐标[0] , y轴坐标[1]
     */
    fun getViewPositionOnScreen(view: View): IntArray {
        val i = IntArray(2)
        view.getLocationOnScreen(i)
        return i
    }

    fun isSoftShowing(activity: Activity): Boolean {
        val decorView = activity.window.decorView
        val height = decorView.height
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // The keyboard counts as showing when the visible frame ends above three quarters of the
        // decor height. Example: height 1080 gives a threshold of 810, so a bottom of 600 returns
        // true.
        return height * 3 / 4 > rect.bottom
    }

    /**
     * 判断两个时间戳是否处于同一天
     */
    @JvmStatic
    fun isSameDay(timeMillis: Long, oldTime: Long): Boolean {
        return isSameDay(Date(timeMillis), Date(oldTime))
    }

    /**
     * 判断目标时间，是否与传进来的新时间处于同一天
     */
    @JvmStatic
    fun isSameDay(date: Date, oldDate: Date): Boolean {
        // Compares year, month and day of month in the default time zone. For example, 23:59 and
        // 00:01 on the next day are not the same day.
        val cal = Calendar.getInstance()
        cal.time = date
        val targetCal = Calendar.getInstance()
        targetCal.time = oldDate
        return (cal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == targetCal.get(
            Calendar.MONTH
        )
                && cal.get(Calendar.DATE) == targetCal.get(Calendar.DATE))
    }

    val session: String
        get() {
            // Recomputed on every read because elapsedRealtime keeps changing, so two reads
            // normally differ. Each read also calls getBuvid, which registers the observer again.
            return Md5Utils.getMD5Code(
                String.format(
                    Locale.US,
                    "",
                    getBuvid(),
                    SystemClock.elapsedRealtime().toString()
                )
            )
        }

    fun formatDuration(duration: Long): String {
        val calendar = GregorianCalendar()
        return String.format(
            Locale.US,
            "",
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
    }

    /**
     * Each value is added only when it is non-null, so absent fields never appear as JSON nulls.
     */
    fun generateReportDetail(reportValue: String?, extraValue: String?, mid: String?): String {
        val json = JSONObject()
        if (reportValue != null) {
            json.put("", reportValue)
        }
        if (extraValue != null) {
            json.put("", extraValue)
        }
        if (mid != null) {
            json.put("mid", mid)
        }
        return json.toJSONString()
    }

    fun createBorderByStrokeDrawable(
        @DimenRes radiusId: Int,
        @DimenRes strokeWidthId: Int,
        colorId: Int,
        strokeColor: Int
    ): Drawable {
        // colorId is passed straight to setColor as a color int, while strokeWidthId is resolved
        // as a dimension in pixels. The stroke is drawn only when that id is nonzero.
        val app = FoundationAlias.getFapp()
        val radius = app.getDimen(radiusId)
        val rectHalfDrawable = GradientDrawable()
        rectHalfDrawable.cornerRadius = radius
        rectHalfDrawable.shape = GradientDrawable.RECTANGLE
        if (strokeWidthId != 0) {
            rectHalfDrawable.setStroke(getDimensionPixelSize(strokeWidthId), strokeColor)
        }
        rectHalfDrawable.setColor(colorId)
        return rectHalfDrawable
    }

    /**
     * Resolves bgColorId through getColor. createFillColorDrawable below takes an already-resolved
     * color int instead.
     */
    fun createFillDrawable(@DimenRes radiusId: Int, @ColorRes bgColorId: Int): Drawable {
        val app = FoundationAlias.getFapp()
        val radius = app.getDimen(radiusId)
        val rectHalfDrawable = GradientDrawable()
        rectHalfDrawable.cornerRadius = radius
        rectHalfDrawable.shape = GradientDrawable.RECTANGLE
        rectHalfDrawable.setColor(getColor(bgColorId))
        return rectHalfDrawable
    }

    fun createFillColorDrawable(@DimenRes radiusId: Int, bgColor: Int): Drawable {
        val app = FoundationAlias.getFapp()
        val radius = app.getDimen(radiusId)
        val rectHalfDrawable = GradientDrawable()
        rectHalfDrawable.cornerRadius = radius
        rectHalfDrawable.shape = GradientDrawable.RECTANGLE
        rectHalfDrawable.setColor(bgColor)
        return rectHalfDrawable
    }

    fun getColorStateList(@ColorRes colorId: Int): ColorStateList? {
        // When ContextCompat finds no state list, a single-color list built from the same resource
        // is returned.
        return ContextCompat.getColorStateList(FoundationAlias.getFapp(), colorId)
            ?: ColorStateList.valueOf(getColor(colorId))
    }

    /**
     * 获取wifi名字
     */
    fun getWifiName(context: Context): String? {
        return try {
            val wifiManager = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Strips the quotes Android puts around the SSID and blanks the unknown-SSID
            // placeholder. Any exception returns "".
            wifiManager.connectionInfo?.ssid.toString().replace("\"", "").replace("<unknown ssid>", "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * 获取wifi的bssid
     */
    fun getWifiBssid(context: Context): String {
        return try {
            val wifiManager = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The BSSID is returned without any stripping. Any exception returns "".
            wifiManager.connectionInfo?.bssid.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    fun getTelephonyProvider(context: Context): String {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // SIM卡未就绪
            if (telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
                return ""
            }
            val numeric = telephonyManager.simOperator
            return if (TextUtils.isEmpty(numeric) || numeric.length < 5) "" else numeric
        } catch (ex: Exception) {
            return ""
        }

    }

    fun fileIsExists(path: String?): Boolean {
        return if (path == null || path.isEmpty()) {
            false
        } else File(path).exists()
    }

    fun displayTitleImage(url: String?, target: ImageView?, titleType: Int? = null) {
        // titleType is not read. A null or empty url leaves the target unchanged.
        if (url.isNullOrEmpty()) {
            return
        }
        TvImageLoader.get().displayImage(url, target)
    }

    fun displayImageByBlur(coverUrl: String?, view: ImageView?) {
        if (TextUtils.isEmpty(coverUrl)) return
        if (view == null) return
        // The blur runs as a Fresco postprocessor inside the pipeline. Only GenericDraweeView
        // targets receive the controller, and setOldController lets Fresco reuse the existing
        // controller. Other ImageViews are left untouched.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl))
            .setPostprocessor(BlurPostprocessor(2, 5))
            .build()
        if (view is GenericDraweeView) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.controller)
                .build()
            view.controller = controller
        }
    }

    fun setTextBold(view: TextView?, textBold: Boolean) {
        if (view == null) return
        view.paint.isFakeBoldText = textBold
    }

    fun setVerifyIcon(info: OfficialInfo?, view: ImageView?) {
        if (view != null) {
            if (info == null) {
                view.visibility = View.GONE
                return
            }
            // Roles 1, 2 and 7 show the official badge, and roles 3 to 6 show the enterprise
            // badge. Any other role, or null info, hides the view.
            when (info.role) {
                1, 2, 7 -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(DrawableIds8.ic_certification_official)
                }
                3, 4, 5, 6 -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(DrawableIds8.ic_certification_enterprise)
                }
                else -> view.visibility = View.GONE
            }
        }
    }

    fun showErrorDialog(context: WeakReference<Activity>, needFinish: Boolean, @StringRes msg: Int) {
        showDialog(context, needFinish, getString(msg), false)
    }

    @JvmStatic
    fun showNotExistDialog(context: WeakReference<Activity>, needFinish: Boolean) {
        showErrorDialog(context, needFinish, StringRes2.content_does_not_exist)
    }

    @JvmStatic
    fun showNotAllowDialog(context: WeakReference<Activity>) {
        showNotAllowDialog(context, false)
    }

    @JvmStatic
    fun showNotAllowDialog(context: WeakReference<Activity>, needFinish: Boolean) {
        showErrorDialog(context, needFinish, StringRes2.ugc_not_allowed)
    }

    @JvmStatic
    fun showNotAllowDialog(
        context: WeakReference<Activity>,
        needFinish: Boolean,
        msg: String?,
        toHome: Boolean = false
    ) {
        // A null message falls back to the default play-check text.
        showDialog(
            context,
            needFinish,
            msg
                ?: getString(StringRes2.play_check_default),
            toHome
        )
    }

    @JvmStatic
    fun showNotAllowDialogOnline(
        context: WeakReference<Activity>,
        needFinish: Boolean,
        error: String?
    ) {
        showDialog(
            context,
            needFinish,
            error ?: getString(StringRes2.ugc_not_allowed),
            false
        )
    }

    private fun showDialog(
        context: WeakReference<Activity>,
        needFinish: Boolean,
        msg: String,
        toHome: Boolean = false
    ) {
        // Only a weak reference is held, so a closed activity can be collected. If the activity is
        // gone, nothing is shown.
        if (context.get() == null) {
            return
        }
        val activity = context.get()
        if (activity != null) {
            val builder = TvDialog.Builder(activity)
            builder.setType(1)
                .setTitle(getString(StringRes2.dialog_reminder))
                .setMessage(msg)
                .setPositiveButton(getString(StringRes2.look_at_other)) { dialog, _ ->
                    dialog.dismiss()
                    // On the positive button, toHome takes precedence over needFinish. When both
                    // are false, the dialog only dismisses.
                    if (toHome) {
                        finishToMain(activity)
                    } else if (needFinish) {
                        activity.finish()
                    }
                }
            val dialog = builder.create()
            // 返回键：需要关闭页面时，按是否跳过首页决定回到首页或直接关闭
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && needFinish) {
                    if (activity.intent?.getBooleanExtra("skip_home", false) == true) {
                        finishToMain(activity)
                    } else {
                        activity.finish()
                    }
                    true
                } else {
                    false
                }
            }
            // Skips showing on a finishing or destroyed activity, whose window token could already
            // be gone.
            if (!activity.isFinishing && !isActivityDestroy(activity)) {
                dialog.show()
            }
        }
    }

    private fun saveBuvid(task: Task<String>) {
        // Fills the id only when none is stored yet, so an existing id is never overwritten.
        if (TextUtils.isEmpty(Buvid.get())) {
            Buvid.set(task.result)
        }
    }

    fun finishToMain(activity: Activity) {
        // The main page is routed to first, and the current activity finishes 500 ms later on the
        // handler thread, so the main page is already starting when this screen closes. All extras
        // are passed as strings.
        HandlerThreads.postDelayed(0, {
            activity.finish()
        }, 500L)

        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/main"))
                .extras { extras ->
                    extras.put("key_start_animation", "false")
                    extras.put("skip_home", "false")
                    extras.put("transition", "false")
                    extras.put("quite_when_exit", "false")
                    extras.put("start_from_player", "true")
                }
                .build(), activity
        )
    }

    //判断是否需要切换为软解播放器
    fun needSwitchSoftPlayer(): Boolean {
        val strChannel = ChannelHelper.getChannel(FoundationAlias.getFapp())
        // The soft player is chosen for one specific channel value or on any device below API 21.
        val androidVersionLow = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
        return strChannel == "philips" || androidVersionLow
    }

    fun getStreamVolume(context: Context?, streamType: Int): Int {
        var volume = 0
        try {
            // A null context, a missing AudioManager or any exception all return 0. The same
            // pattern appears in the max and min variants below.
            context ?: return volume
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
            if (audioManager is AudioManager) {
                volume = audioManager.getStreamVolume(streamType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.w("getStreamVolume " + Unit)
        }

        return volume
    }

    fun getMaxStreamVolume(context: Context?, streamType: Int): Int {
        var volume = 0
        try {
            context ?: return volume
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
            if (audioManager is AudioManager) {
                volume = audioManager.getStreamMaxVolume(streamType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.w("getMaxStreamVolume " + Unit)
        }

        return volume
    }

    fun getMinStreamVolume(context: Context?, streamType: Int): Int {
        // getStreamMinVolume exists only from API 28, so older devices report 0 without calling
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0
        }
        var volume = 0
        try {
            context ?: return volume
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
            if (audioManager is AudioManager) {
                volume = audioManager.getStreamMinVolume(streamType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.w("getMinStreamVolume " + Unit)
        }

        return volume
    }

    fun getQualityFromTypeTag(typeTag: String?): Int {
        var quality = -1
        if (typeTag == null) {
            return -1
        }
        if (!TextUtils.isEmpty(typeTag)) {
            // Uses the last dot-separated part, after dropping trailing empty parts. "x.y.80" and
            // "80." both give 80. "abc" fails to parse and gives -1, and an empty or null tag also
            // gives -1.
            val parts = Regex("\\.").split(typeTag, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.isNotEmpty()) {
                try {
                    quality = Integer.parseInt(parts[parts.size - 1])
                } catch (e: NumberFormatException) {
                    BLog.w("unknown quality from type tag.")
                }
            }
        }
        return quality
    }

    fun handleSearchSpecialKey(key: String?): String {
        // Angle brackets become spaces. A null or blank key returns "".
        if (key != null && key.isNotBlank()) {
            return key.replace("<", " ").replace(">", " ")
        }
        return ""
    }

    fun filterSymbol(text: String?): String {
        if (!TextUtils.isEmpty(text)) {
            return text!!.replace('&', ' ')
        }
        return ""
    }

    fun getDeviceName(): String? {
        val brand = Build.BRAND
        // Starts from "brand model" and replaces it with the Bluetooth adapter name when an
        // adapter exists. That name can be null, so the result is nullable. Exceptions, such as a
        // SecurityException when a Bluetooth permission is missing, keep the brand-and-model
        // string.
        var deviceName = if (brand.isNullOrEmpty() && Build.MODEL.isNullOrEmpty()) "" else "$brand ${Build.MODEL}"
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                deviceName = adapter.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceName
    }

    fun getRemoteDeviceName(): String {
        return "" + getDeviceName() + ""
    }

    /**
     * 如果是暴风tv，则返回true
     */
    fun isBaoFengTv(): Boolean {
        val brand = Build.BRAND
        val deviceName = if (brand.isNullOrEmpty() && Build.MODEL.isNullOrEmpty()) "" else "$brand ${Build.MODEL}"
        // Case-insensitive substring test on the brand-and-model string. When both parts are
        // empty, it tests "".
        return deviceName.lowercase().contains("baofeng", true)
    }

    fun isPowerVolumnKey(event: KeyEvent?): Boolean {
        // A null event makes every comparison false, so the result is false.
        return event?.keyCode == KeyEvent.KEYCODE_POWER ||
                event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                event?.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE ||
                event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP
    }

    /**
     * Returns true only when an AudioManager was reached and setStreamVolume did not throw.
     */
    fun setStreamVolume(context: Context?, streamType: Int, index: Int, flag: Int): Boolean {
        try {
            context ?: return false
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
            if (audioManager is AudioManager) {
                audioManager.setStreamVolume(streamType, index, flag)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.w("setStreamVolume " + Unit)
        }

        return false
    }

    fun audioFilterModeChanged(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // -1 is the stored "never chosen" sentinel, so this turns true once setAudioFilterMode has
        // written any value.
        return SharedPreferencesHelper(context).sharedPreferences.getInt("enable_audio_filter", -1) != -1
    }

    fun getAudioFilterMode(context: Context?): Int {
        if (context == null) {
            return 1
        }
        val mode = SharedPreferencesHelper(context).sharedPreferences.getInt("enable_audio_filter", -1)
        // An unset mode falls back to the remote volume_eq value, which defaults to 1. A null
        // context also returns 1.
        return if (mode == -1) BLConfigManager.getIntLatency("volume_eq", 1) else mode
    }

    fun setAudioFilterMode(mode: Int, context: Context?) {
        if (context == null) {
            return
        }
        SharedPreferencesHelper(context).sharedPreferences.edit().putInt("enable_audio_filter", mode).apply()
    }

    fun getWrapperActivity(context: Context?): Activity? {
        // Unwraps ContextWrapper layers recursively until an Activity is found. It returns null
        // for the application context, a null input or any chain without an activity.
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return getWrapperActivity(context.baseContext)
        }
        return null
    }

    fun sendBroadcastToTv(card: AutoPlayCard, isFollowed: Boolean) {
        BLog.d("Broadcast", "--TvUtils 统一card, isFollowed = $isFollowed")
        val bundle = java.util.HashMap<String, Serializable>()
        // A follow sends an add-favorite request with title, cover and episode count. An unfollow
        // deletes by videoId, and OGV cards also pass their catalog id.
        if (isFollowed) {
            bundle.put("srcApp", "com.galrator.tv.yst.external")
            bundle.put("packageName", "")
            bundle.put("cmdInfo", "tcl_favorite")
            bundle.put("videoId", card.cardId.toString() + "")
            bundle.put("videoName", card.title ?: "")
            bundle.put("videoImgUrl", card.verticalUrl)
            bundle.put("episodeCount", card.autoPlay?.cidCount ?: "")
            TransitionHandler.getInstance().addFavorite(FoundationAlias.getFapp(), bundle)
        } else {
            bundle.put("videoId", card.cardId)
            if (AutoPlayUtils.isOGV(card.cardType)) {//取消订阅
                bundle.put("cmdInfo", card.catalog?.catalogId ?: "")
            }
            TransitionHandler.getInstance().deleFavoriteInApp(FoundationAlias.getFapp(), bundle)
        }
    }


    fun sendBroadcastToTv(season: BangumiUniformSeason, isFollowed: Boolean) {
        BLog.d("Broadcast", "--TvUtils pgc详情页, bangumi, isFollowed = $isFollowed")
        val bundle = java.util.HashMap<String, Serializable>()
        // Same add or delete split for a season: the delete request carries the season type as
        // cmdInfo.
        if (isFollowed) {
            bundle.put("srcApp", "com.galrator.tv.yst.external")
            bundle.put("cmdInfo", "tcl_favorite")
            bundle.put("videoId", season.seasonId ?: "")
            bundle.put("videoName", season.title ?: "")
            bundle.put("videoImgUrl", season.cover ?: "")
            bundle.put("episodeCount", season.totalEp)
            TransitionHandler.getInstance().addFavorite(FoundationAlias.getFapp(), bundle)
        } else {
            bundle.put("videoId", season.seasonId ?: "")
            bundle.put("cmdInfo", season.seasonType.toString())
            TransitionHandler.getInstance().deleFavoriteInApp(FoundationAlias.getFapp(), bundle)
        }
    }

    fun sendBroadcastToTv(detail: BiliVideoDetail, isFollowed: Boolean) {
        val bundle = java.util.HashMap<String, Serializable>()
        // For a video detail, the episode count is the page count, or 0 when there is no page
        // list.
        if (isFollowed) {
            bundle.put("srcApp", "com.galrator.tv.yst.external")
            bundle.put("cmdInfo", "tcl_favorite")
            bundle.put("videoId", detail.mAvid)
            bundle.put("videoName", detail.title ?: "")
            bundle.put("videoImgUrl", detail.mCover ?: "")
            bundle.put("episodeCount", detail.mPageList?.size ?: 0)
            TransitionHandler.getInstance().addFavorite(FoundationAlias.getFapp(), bundle)
        } else {
            bundle.put("videoId", detail.mAvid)
            TransitionHandler.getInstance().deleFavoriteInApp(FoundationAlias.getFapp(), bundle)
        }
    }

    fun sendBroadcastToTv(detail: BiliSpaceVideoContent) {
        val bundle = java.util.HashMap<String, Serializable>()
        // Here the follow state comes from detail.favorite instead of a parameter.
        if (detail.favorite) {
            bundle.put("srcApp", "com.galrator.tv.yst.external")
            bundle.put("cmdInfo", "tcl_favorite")
            bundle.put("videoId", detail.seasonId.toString())
            bundle.put("videoName", detail.title ?: "")
            bundle.put("videoImgUrl", detail.cover ?: "")
            bundle.put("episodeCount", detail.cidCount)
            TransitionHandler.getInstance().addFavorite(FoundationAlias.getFapp(), bundle)
        } else {
            bundle.put("videoId", detail.seasonId.toString())
            TransitionHandler.getInstance().deleFavoriteInApp(FoundationAlias.getFapp(), bundle)
        }
    }

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int): Int {
        // Resolved through the application context, so only the application theme applies and no
        // activity theme does.
        return ContextCompat.getColor(FoundationAlias.getFapp(), colorRes)
    }

    @JvmStatic
    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(FoundationAlias.getFapp(), drawableRes)
    }

    fun getString(@StringRes strRes: Int): String {
        return FoundationAlias.getFapp().getString(strRes)
    }


    fun getString(@StringRes strRes: Int, params: String): String {
        return FoundationAlias.getFapp().getString(strRes, params)
    }

    @JvmStatic
    fun getDimension(@DimenRes resourceId: Int): Float {
        // A missing resource is logged and returns 0 instead of throwing. getDimensionPixelSize
        // below does the same.
        return try {
            FoundationAlias.getFapp().resources.getDimension(resourceId)
        } catch (e: Resources.NotFoundException) {
            BLog.e("getDimensionPixelSize", e.message)
            0f
        }
    }

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes resourceId: Int): Int {
        return try {
            FoundationAlias.getFapp().resources.getDimensionPixelSize(resourceId)
        } catch (e: Resources.NotFoundException) {
            BLog.e("getDimensionPixelSize", e.message)
            0
        }

    }

    @Deprecated("instead with getDimensionPixelSize")
    @JvmStatic
    internal fun getDimensionPixelSizeScale(@DimenRes resourceId: Int): Int {
        // The size goes through the router-registered "default" ImageSizeProcessor. It is returned
        // unchanged when no processor is registered.
        val size = getDimensionPixelSize(resourceId)
        val processor = BLRouter.get(ImageSizeProcessor::class.java, "default")
        return processor?.transformSize(size) ?: size
    }

    fun setBackground(view: View?, drawable: Drawable?) {
        if (view != null) {
            view.background = drawable
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun startInstallPermissionSettingActivity(activity: Activity, requestCode: Int) {
        // Opens the system screen for allowing installs from unknown sources. Any failure to start
        // it, such as no handling activity, is ignored silently.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
        }
    }

    /**
     * These getters read lazies declared below. Each value is computed once on first access and
     * stays fixed for the process, so later config changes are not seen.
     */
    private val ogvStyle: Int
        get() = ogvStyleLazy.value
    private val isUgcSerialFocus: Boolean
        get() = ugcSerialFocusLazy.value
    val ogvCollectEp174: Long
        get() = ogvCollectEp174Lazy.value
    /**
     * Online-count values -2 and 0 both mean off. For example, a value of 1 with the fullscreen
     * switch on returns true.
     */
    fun isShowPeopleNumDisplaySwitch(): Boolean = getOttPuOnline173() != -2 && getOttPuOnline173() != 0 && getOttPuOnlineFullscreenSwitch()

    /**
     * Each provider object is invoked once by Kotlin's synchronized lazy, so concurrent first
     * reads still compute a single value.
     */
    private val ogvStyleLazy = lazy(PgcIndexEnhanceProvider)
    private val ugcSerialFocusLazy = lazy(ViewFocusTitleFlag)
    private val ogvCollectEp174Lazy = lazy(OgvCollectEpProvider)
    private val ottPuOnlineLazy = lazy(PuOnlineCountProvider)
    private val ottPuOnlineFullscreenLazy = lazy(PuOnlineFullScreenSwitch)
    private val mainPagePvFixLazy = lazy(MainPagePvFixFlag)
    @Volatile
    private var deviceLoginChecked = false
    private val upSpace165Lazy = lazy(UpSpaceFlag)
    val upSpace165: Boolean
        get() = upSpace165Lazy.value
    fun getLiveFeatureEnable(): Boolean = BLConfigManager.getBooleanLatency("live_show_156", true)
    /**
     * VIP status is checked only when the user is logged in or the home-mode switch is on.
     * Otherwise the result is false.
     */
    fun isTvVip(): Boolean = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin || BiliConfig.homeModeSwitch) {
            AccountHelper.isTvVip()
        } else false
    fun isTvVipAndGuestVip(): Boolean = AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()

    fun isMinePageNewStyle(): Boolean {
            return BLConfigManager.getBooleanLatency("personal_new_style_182", false)
        }

    val isAndroid5Above: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isLowerThan17(): Boolean = false

    fun is158LiveStyle(): Boolean = AppRemoteConfig.getInstance().getBoolean("live_style_ab_158")

    fun is158Detail(): Boolean = BLConfigManager.getBooleanLatency("view_tab_ab_157", false)

    val ab169Divide: Boolean
        get() = BLConfigManager.getBooleanLatency("view_divide_ogv", false)

    val ab166CardEnlarge: Boolean
        get() = BLConfigManager.getBooleanLatency("card_enlarge_166", false) && TopSpeedHelper.getTopSpeedStatus() == TopSpeedHelper.TopSpeedEnum.NORMAL.status

    fun isCardFpcus173(): Boolean = AppRemoteConfig.getInstance().getBoolean("card_new_focus_status_173", false)

    val ab159FollowButton: Boolean
        get() = AppRemoteConfig.getInstance().getBoolean("follow_button_ab_159")

    val isChildRollBack: Boolean
        get() = BLConfigManager.getBooleanLatency("kid_rollback", false)

    val mainPagePvFix: Boolean
        get() = mainPagePvFixLazy.value

    fun isProjectionNew(): Boolean = BLConfigManager.getBooleanLatency("proj_new_ui_ab_163", true)

    fun getSupportChargingVideoIntoChannel(): Boolean = ConfigManager.ab().get("ott.charging_video_in_history_channel", false) == true

    val commonAbModel: CommonAbModel
        get() {
            // Parsed again on each read. A missing or unparsable config gives a
            // default-constructed model.
            val abRes = BLConfigManager.getStringLatency("common_ab_res")
            val model: CommonAbModel? = abRes.parseObject(CommonAbModel::class.java)
            return model ?: CommonAbModel()
        }

    @JvmStatic
    fun isActivityDestroy(activity: Activity?): Boolean {
        // A null activity counts as destroyed, so callers can treat null and dead activities the
        // same way.
        if (activity == null) {
            return true
        }
        return activity.isDestroyed
    }

    @JvmStatic
    fun isInternalResource(source: String?): Boolean {
        // A null or empty source also counts as internal.
        return source == "bilibili" || source.isNullOrEmpty()
    }

    /**
     * 获取文件路径
     */

    fun getFileDir(context: Context, fileDirName: String): File? {
        var fileDir: File? = null
        // External app storage is used only when it is mounted. When no usable directory results,
        // a subfolder of the app cache is returned, and that folder is not created here.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val list = context.getExternalFilesDir(fileDirName)
            if (list != null && TextUtils.isEmpty(list.absolutePath)) {
                if (getAvailableLength(list.absolutePath) != 0L) {
                    fileDir = list
                }
            } else {
                fileDir = list
            }
        }
        if (fileDir == null || TextUtils.isEmpty(fileDir.absolutePath)) {
            fileDir = File(FoundationAlias.getFapp().cacheDir.absolutePath + "/" + fileDirName)
        }
        return fileDir
    }

    fun getChannelReturnVisitDialogParams(): Pair<String, Long> {
            val guideInfo = BLConfigManager.getStringLatency("guide")
            val model = JSON.parseObject(guideInfo)
            // A missing config parses to a null model and yields ("", 0).
            if (model != null) {
                val guideImg = model.getString("guide_img")
                val guideT = model.getLongValue("guide_t")
                return guideImg to guideT
            }
            return "" to 0L

        }

    fun getVipHalfScreenParams(): Triple<Boolean, Long, Long> {
            val halfScreenStr = BLConfigManager.getStringLatency("half_screen_cashier")
            val model = JSON.parseObject(halfScreenStr)
            val `switch` = model?.getBoolean("switch") ?: false
            // Converts seconds to milliseconds. Example: start_second 10 and duration 5 give
            // (switch, 10000, 5000). A missing config gives (false, 0, 0).
            val startSecond = (model?.getLong("start_second") ?: 0) * 1000L
            val duration = (model?.getLong("duration") ?: 0) * 1000L
            return Triple(`switch`, startSecond, duration)
        }

    /**
     * 获取当前设备的屏幕宽度
     */
    fun getScreenWidth(wrf: WeakReference<Activity>): Int {
        // If the activity is gone, no metrics are filled and the result is 0. getMetrics can
        // exclude system bars, unlike getDeviceWidthHeight.
        val activity = wrf.get()
        val wm = activity?.windowManager
        val outMetrics = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * 获取当前设备高度
     */
    fun getScreenHeight(wrf: WeakReference<Activity>): Int {
        val activity = wrf.get()
        val wm = activity?.windowManager
        val outMetrics = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    fun getUpperTitle(defaultTitle: String?): String? {
        val searchStr = BLConfigManager.getStringLatency("search")
        val model = JSON.parseObject(searchStr)
        val upperTitle = model?.getString("hot_upper_title")
        // An empty or missing config value returns the caller's default. getHotSugTitle below
        // follows the same rule.
        return if (upperTitle.isNullOrEmpty()) defaultTitle else upperTitle
    }

    fun getHotSugTitle(defaultSugTitle: String?): String? {
        val searchStr = BLConfigManager.getStringLatency("search")
        val model = JSON.parseObject(searchStr)
        val hotSugTitle = model?.getString("hot_sug_title")
        return if (hotSugTitle.isNullOrEmpty()) defaultSugTitle else hotSugTitle
    }

    fun getHistoryCount(defaultCount: Int): Int {
        val searchStr = BLConfigManager.getStringLatency("search")
        val model = JSON.parseObject(searchStr)
        // A count of 0 or a missing key returns defaultCount. Negative values pass through
        // unchanged.
        val historyCount = model?.getIntValue("history_cnt") ?: 0
        return if (historyCount == 0) defaultCount else historyCount
    }

    fun getTitleHideInterval(): Long {
        return titleHideIntervalLazy.value
    }

    private val titleHideIntervalLazy = lazy(VideoStartTitleDelayProvider)

    fun getOttPuOnline173(): Int {
        return ottPuOnlineLazy.value
    }

    fun getOttPuOnlineFullscreenSwitch(): Boolean {
        return ottPuOnlineFullscreenLazy.value
    }

    fun enableGLSurface(): Boolean {
        // Uses the non-latency getBoolean, unlike most switches here.
        return BLConfigManager.getBoolean("enable_gl_surface", false)
    }

    fun showExitDialog(): Boolean {
        return true
    }

}

