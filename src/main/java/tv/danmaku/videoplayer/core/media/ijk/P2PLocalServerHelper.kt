/*
 * Starts and queries a shared P2P instance that runs a local HTTP server, and rewrites play URLs
 * so the player fetches them through that server. isP2PEnabled checks whether the server has a
 * port. If it has none, it posts tryInitP2pClient to a handler thread. That method loads the
 * native libraries, calls initP2P when no instance exists and attaches a P2PClient when the
 * instance asks for one. initP2P builds its Bundle with createP2PConfig, which combines online
 * config values with the upload flags chosen by supportP2pUpload. The reporting methods each fetch
 * the instance through P2P.getInstance() and do nothing when it is missing.
 */
package tv.danmaku.videoplayer.core.media.ijk

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.Foundation
import com.bilibili.okretro.utils.MemUtil
import java.net.URLEncoder
import java.util.Locale
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.ijk.media.player.P2P
import tv.danmaku.ijk.media.player.services.P2PClient
import tv.danmaku.ijk.media.player.services.ijkLibLoad

object P2PLocalServerHelper {

    private const val TAG = "P2PHelper"
    private const val KEY_TAG = "[P2P_MONITOR]"

    const val P2P_BITRATE = "res_bitrate"
    const val P2P_ORI_URL = "ori_url"
    const val P2P_Server_PRE = "http://127.0.0.1:%d/%s"
    const val P2P_RESOURCE_ID = "resource_id"

    /**
     * 检查 P2P 本地服务是否已启动
     */
    @JvmStatic
    fun checkP2PEnabled(): Boolean {
        // The server counts as started only when its port is greater than zero; a missing instance
        // gives false.
        return P2P.getInstance()?.let { it.httpServerPort > 0 } ?: false
    }

    /**
     * 创建 P2P 所需要的配置
     */
    private fun createP2PConfig(): Bundle {
        val config = Bundle()
        // 从配置中心读取 p2p 配置
        for (key in P2P.sP2POnlineConfig.keys) {
            // The runtime type of each default chooses the typed read and the Bundle put. Long and
            // Int values are read as strings and parsed, Booleans come from the ab() source, and
            // keys whose defaults have any other type get no entry.
            when (val defValue = P2P.sP2POnlineConfig[key]) {
                is Long -> ConfigManager.config()
                        .get(key, defValue.toString())
                        ?.toLong()
                        ?.let { config.putLong(key, it) }
                is Int -> ConfigManager.config()
                        .get(key, defValue.toString())
                        ?.toInt()
                        ?.let { config.putInt(key, it) }
                is Boolean -> ConfigManager.ab()
                        .get(key, defValue)
                        ?.let { config.putBoolean(key, it) }
                is String -> ConfigManager.config()
                        .get(key, defValue)
                        ?.let { config.putString(key, it) }
                        ?: config.putString(key, defValue)
            }
        }
        //开启P2P上传功能
        if (!supportP2pUpload()) {
            // Upload and disk caching are always switched on or off together.
            config.putBoolean("ijkplayer.p2p_upload", false)
            config.putBoolean("ijkplayer.p2p_cache_to_disk", false)
        } else {
            config.putBoolean("ijkplayer.p2p_upload", true)
            config.putBoolean("ijkplayer.p2p_cache_to_disk", true)
        }
        //增加buvid
        config.putString("buvid", AppBuildConfig.buvid)
        // The device type is sent as the enum's ordinal, so the order of DEVICE_TYPE's constants
        // decides the value.
        config.putInt("ijkplayer.device_type", P2P.DEVICE_TYPE.DEVICE_OTT.ordinal)
        //设置P2P播放请求URL
        config.putString("p2p_playurl", "https://app.video.example/x/playurl/ott?")
        //设置P2P调度服务URL
        config.putString("p2p_server_url", "https://api.video.example/x/pd-proxy/tracker?")
        return config
    }

    /**
     * 返回目前的本地 P2P 服务 dump 信息
     */
    @JvmStatic
    fun getPlayDumpInfo(): String? {
        // With no instance this returns an empty string rather than null.
        val p2p = P2P.getInstance() ?: return ""
        return p2p.httpServerDumpData
    }

    @JvmStatic
    fun getServerPort(): Int {
        // -1 marks a missing instance; transformUrl writes this value into the local URL
        // unchanged.
        return P2P.getInstance()?.httpServerPort ?: -1
    }

    /**
     *  初始化 P2P
     */
    private fun initP2P(): P2P? {
        // All three must hold: enable_p2p is true and both ab flags are false. A null ab read
        // fails its "== false" test and also blocks init.
        val p2pEnabled = BLConfigManager.getBoolean("enable_p2p", false)
        val p2pWhitelist = ConfigManager.ab().get("ijkplayer.p2p-disable-whitelist", false) == false
        val grpcFallback = ConfigManager.ab().get("grpc_fallback", false) == false
        BLog.ifmt(TAG, "%s initP2P: p2pEnabled=%b, whiteList=%b, grpcFallback=%b",
                KEY_TAG, p2pEnabled, p2pWhitelist, grpcFallback)
        if (!p2pEnabled || !p2pWhitelist || !grpcFallback) {
            BLog.i(TAG, "$KEY_TAG initP2P: conditions not met, skip")
            return null
        }

        // Creates the instance with the app context and the config Bundle; null means creation
        // failed.
        val p2p = P2P.getInstance(Foundation.instance().app, createP2PConfig())
        if (p2p == null) {
            BLog.i(TAG, "$KEY_TAG initP2P: getInstance returned null")
            return null
        }
        BLog.ifmt(TAG, "%s initP2P: success, port=%d", KEY_TAG, p2p.httpServerPort)
        return p2p
    }

    @JvmStatic
    fun isP2PEnabled(): Boolean {
        if (checkP2PEnabled()) {
            return true
        }
        // Init is posted rather than run inline, so this call still returns false. A later call
        // can see the started server. Every call made while the server is down posts another
        // attempt.
        HandlerThreads.post(5) {
            tryInitP2pClient()
        }
        return false
    }

    @JvmStatic
    fun setDthTsInfo(dthInfo: String?, tsIndex: Int, tsTime: Long) {
        val p2p = P2P.getInstance()
        // A null or empty dthInfo is dropped, and nothing is sent when no instance exists.
        if (!TextUtils.isEmpty(dthInfo)) {
            // 将 ts 信息更新给 p2p
            p2p?.notifyDthTsInfo(dthInfo, tsIndex, tsTime)
        }
    }

    @JvmStatic
    fun setPlayProgress(url: String, progress: Long, total: Long) {
        val p2p = P2P.getInstance()
        if (p2p != null && url.contains("p2pid=")) {
            // 取出 url 中的 p2pid 上报播放进度
            val p2pIds = url.split("p2pid=")
            val fid = p2pIds[1].split("&")[0]
            p2p.notifyPlayProgress(fid, progress, total)
        }
    }

    /**
     * 判断是否支持 P2P 上传功能：
     * 1. 极速模式下不支持上传
     * 2. 手机总存储空间低于配置的下限则不支持上传
     * 3. 剩余空间 + 已缓存空间 低于配置的下限则不支持上传
     * 4. 最后由 p2p_config 配置中的 enable 决定
     */
    private fun supportP2pUpload(): Boolean {
        // Any topSpeed value other than "0" disables upload.
        if (BiliConfig.getTopSpeed() != "0") {
            BLog.i(TAG, "$KEY_TAG upload disabled: topSpeed mode")
            return false
        }
        val context = BiliContext.application() ?: return false
        // Dividing by 1048576 turns bytes into MB, the unit of the limits. For example, a 32 GB
        // device (32768 MB) passes the default 1000. Then 300 MB free plus 250 MB cached gives
        // 550, which passes the 500 floor.
        val totalMem = MemUtil.getTotalInternalMemorySize() / 1048576L
        val validMem = MemUtil.getAvailableInternalMemorySize() / 1048576L
        val cached = P2P.getCachedFileSize(context) / 1048576L
        val minTotal = BLConfigManager.getInt("p2p_up_mem_min", 1000)
        val minValid = BLConfigManager.getInt("p2p_up_valid_mem_min", 500)
        BLog.ifmt(TAG, "%s upload check: totalMem=%dMB, validMem=%dMB, cached=%dMB, minTotal=%d, minValid=%d",
                KEY_TAG, totalMem, validMem, cached, minTotal, minValid)
        if (totalMem < minTotal) {
            BLog.i(TAG, "$KEY_TAG upload disabled: totalMem insufficient")
            return false
        }
        if (validMem + cached < minValid) {
            BLog.i(TAG, "$KEY_TAG upload disabled: validMem+cached insufficient")
            return false
        }
        // 读取 p2p 上传配置，为空则不支持上传
        val p2pConfig = BLConfigManager.getStringLatency("p2p_config", "")
        // A missing key reads as "", which disables upload.
        if (p2pConfig.isEmpty()) {
            BLog.i(TAG, "$KEY_TAG upload disabled: config empty")
            return false
        }
        val json = JSON.parseObject(p2pConfig)
        // Upload is disabled when the JSON is null or when "enable" is false or absent.
        return if (json?.getBooleanValue("enable") == true) {
            BLog.i(TAG, "$KEY_TAG upload enabled")
            true
        } else {
            BLog.i(TAG, "$KEY_TAG upload disabled: config forbid")
            false
        }
    }

    /**
     * 转换 url 然后给 Player 进行播放
     */
    @JvmStatic
    fun transformUrl(oriUrl: String, bitrate: Int): String {
        // The original URL is returned on any exception, for example when the URL has no path
        // segment and the !! throws.
        var playUrl = oriUrl
        try {
            // 1. 进行URL  encode 防止其中的非法参数混入到 重定向后的 URL 里面
            val encode = URLEncoder.encode(oriUrl, "UTF-8")
            // 2. m4s 分段统一替换为 localserver.m4s
            val originSegment = Uri.parse(oriUrl).lastPathSegment!!
            // For example, "1-30080.m4s" becomes "localserver.m4s", while segments with other
            // endings pass through unchanged.
            val segment = if (originSegment.endsWith("m4s")) {
                "localserver.m4s"
            } else {
                originSegment
            }
            // 3. 进行 URL 拼接
            val localUrl = String.format(Locale.US, P2P_Server_PRE, P2PLocalServerHelper.getServerPort(), segment)
            return "$localUrl?${P2PLocalServerHelper.P2P_ORI_URL}=$encode&${P2PLocalServerHelper.P2P_BITRATE}=$bitrate"
        } catch (e: Exception) {
        }
        return playUrl
    }

    @JvmStatic
    fun tryInitP2pClient() {
        try {
            // A library load failure is only logged, and the P2P steps below are still attempted.
            ijkLibLoad.loadLibraries(null, ijkLibLoad.libChoice.IJK)
        } catch (e: Throwable) {
            BLog.i("TryInitP2pClient loadlibrary error:" + e.message)
        }
        try {
            var p2p = P2P.getInstance()
            // An existing instance is reused, so repeated posted attempts do not run initP2P
            // again.
            if (p2p == null) {
                BLog.i(TAG, "initP2P() start")
                p2p = initP2P()
                BLog.i(TAG, "initP2P() end")
            }
            // A binder is attached only when the instance reports it needs one, and it is built
            // from that instance's own configs.
            if (p2p != null && p2p.isNeedCreateClient) {
                BLog.i(TAG, "create P2PClient start")
                p2p.setBinder(P2PClient(p2p.configs))
                BLog.i(TAG, "create P2PClient end")
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so callers only see that checkP2PEnabled stays
            // false.
            BLog.i("TryInitP2pClient catch", e.message)
        }
    }
}
