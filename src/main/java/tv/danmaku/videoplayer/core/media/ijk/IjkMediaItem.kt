/*
 * Adapts an IjkMediaPlayerItem to the IMediaItem interface: the constructor reads an IjkMediaAsset
 * and tuning flags from the extras map, merges them with IjkOptionsHelper values and remote
 * settings into an IjkMediaConfigParams, initializes the player item with it and then sets up P2P.
 * Without an asset or a context no player item is built, valid() reports false and the playback
 * calls do nothing. The item registers itself as the player item's asset-update and tracker
 * listener and forwards those callbacks to the IMediaItem update and tracker listeners. Asset
 * refreshes are capped by a retry counter that reset() and release() clear.
 */
package tv.danmaku.videoplayer.core.media.ijk

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.bilibili.droid.thread.HandlerThreads as ca
import bl.cm1
import bl.dd
import bl.gj
import bl.wh
import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkAssetUpdateReason
import tv.danmaku.ijk.media.player.IjkMediaAsset
import tv.danmaku.ijk.media.player.IjkMediaConfigParams
import tv.danmaku.ijk.media.player.IjkMediaPlayerItem
import tv.danmaku.ijk.media.player.IjkNetworkUtils
import tv.danmaku.ijk.media.player.P2P
import tv.danmaku.videoplayer.core.media.IMediaItem
import tv.danmaku.videoplayer.core.videoview.IVideoParams

@Deprecated("use biliplayerv2")
class IjkMediaItem(context: Context?, params: IVideoParams, extra: HashMap<String, Any?>?) : IMediaItem(),
                                                                                                                IjkMediaPlayerItem.IjkMediaPlayerItemAssetUpdateListener,
                                                                                                                IMediaPlayer.OnTrackerListener {
    /**
     * Null when the constructor had no asset or context, so each delegating method below goes
     * through a safe call and silently does nothing.
     */
    private val mIjkMediaPlayerItem: IjkMediaPlayerItem?
    private var retryTime = 0
    /**
     * Upper bound on how many onAssetUpdate calls may ask the update listener for a new asset;
     * once reached, every call returns null until reset() or release() sets retryTime back to 0.
     */
    private val RETRY_MAX_COUNT = 50

    /**
     * Adds the params' IJK audio stream to the player item; nothing happens if the item was never
     * built or the params give no audio stream.
     */
    override fun addStream(params: IVideoParams) {
        mIjkMediaPlayerItem?.also {
            params.getIjkAudioMediaStream()?.apply {
                it.addMediaAssetStream(this)
            }
        }
    }

    init {
        // The asset is required: if this yields null, or the context is null, the player item
        // stays null and the item is invalid.
        val mediaAsset: IjkMediaAsset? = getExtra(extra, "media_stream_extra_scheme_object") as IjkMediaAsset?
        mIjkMediaPlayerItem = if (mediaAsset != null && context != null) {
            // 2 is passed as the default scheme; casting through Number lets both Int and Long
            // extras work.
            val schemeInt = (getExtra(extra, "media_stream_extra_scheme_int", 2) as Number).toInt()
            val ijkPluginLib = IjkPluginLibLoader.getInstance(context)
            IjkMediaPlayerItem(ijkPluginLib, context, ca.getLooper(2), schemeInt).apply {
                val config = IjkMediaConfigParams()


                // The hardware-codec flag defaults to true; a non-Boolean value stored under this
                // key would throw ClassCastException.
                val mEnableHwCodec = getExtra(extra, "media_stream_extra_enableHwCodec_boolean", true) as Boolean
                config.mEnableNewBackupurl = IjkOptionsHelper.isNewBackupurlEnable()
                config.mEnableHwCodec = mEnableHwCodec
                IjkOptionsHelper.applyLooperFilter(config, params)
                config.mTcpConnetTimeOut = IjkOptionsHelper.ijkTcpConnectTimeout
                config.mTcpReadWriteTimeOut = IjkOptionsHelper.ijkTcpReadWriteTimeout
                config.mEnableDecodeSwitch = false
                config.mCodecFakeNameString = IjkOptionsHelper.mediacodecFakeNameString
                config.mUseNewFindStreamInfo = IjkOptionsHelper.ijkVodNewFindStreamInfo

                //接入 httpdns 按照云控配置
                val disableHttpDns = (dd.b().get("player.disable_httpdns")).equals("1")
                // Only the exact string "1" disables HTTPDNS; any other value, or a missing one,
                // leaves it enabled.
                config.mEnableHttpdns = !disableHttpDns
                BLog.i("IjkMediaItem", "disable dns $disableHttpDns")
                // CSD starts from the helper's setting and can only be switched off here: if the
                // remote list, split on commas, contains the lowercased device brand, it is
                // disabled. For example the list "a,b" on a device whose brand is "B" disables it,
                // while "a, b" would not, since entries are not trimmed.
                var csdEnable = IjkOptionsHelper.csdEnabled()
                if (csdEnable) {
                    val disableCsdList = (dd.b().get("player.disable_csd_list"))?.run {
                        this.split(",")
                    }
                    if (disableCsdList != null) {
                        if (disableCsdList.contains(Build.BRAND.toLowerCase())) {
                            csdEnable = false
                        }
                    }
                }
                config.mCsdEnable = csdEnable
                //ipv6
                config.mEnableIpv6 = (dd.b().get("player.ipv6_enable")).equals("1")
                config.mForceRenderLastFrame = params.forceRenderLastFrame()
                //cache time
                val cacheTime = (getExtra(extra, "media_stream_extra_cache_time_long", 0L) as Number).toLong()
                // A cache time of 0 or below, which is the default, leaves mInitCacheTime as
                // IjkMediaConfigParams initialized it.
                if (cacheTime > 0) {
                    config.mInitCacheTime = cacheTime
                }
                val h265Config = wh.l().i("enable_h265", true)
                // H.265 needs all three: the params allow it, the "enable_h265" setting (default
                // true) is on, and the helper reports HEVC support for this context.
                val enableH265 = params.h265Enabled() && h265Config && IjkOptionsHelper.isHevcEnable(context);
                config.mEnableH265Codec = enableH265
                config.mDisableFileCache = true
                // The remote boolean lookup can yield null, so the elvis operator maps a missing
                // value to false; the P2P download flag below follows the same pattern.
                config.mEnableVariableBuffer = dd.a().get("ijkplayer.variable-buffer-v3", false) ?: false
                config.mVariableValue = (dd.b().get("ijkplayer.buffer_config"))
                config.mEnableVariableSeekBuffer = IjkOptionsHelper.ijkVariableSeekBuffer
                config.mAccurateSeekTimeout = IjkOptionsHelper.accurateSeekTimeout
                config.mIpv6FallbackMaxValue = IjkOptionsHelper.ipv6FallbackMaxValue
                config.mStartOnPrepared = getExtra(extra, "media_stream_extra_ijk_start_on_prepared", false) as Boolean
                config.mEnableP2PDownload = dd.a().get("ijkplayer.p2p_download", false) ?: false
                var mode = (getExtra(extra, "media_stream_extra_scheme_tracker_mode_int", 0) as Number).toInt()
                BLog.e("mediaitem",
                       "mode is " + mode + " " + params.getMode())
                // A mode of 0 from extras, also the default, falls back to the params' mode, so
                // mode 0 cannot be forced through extras.
                if (mode == 0) {
                    mode = params.getMode()
                }
                var cid = (getExtra(extra, "media_stream_extra_scheme_tracker_cid_long", 0L) as Number).toLong()
                // Both branches call init with the asset and the populated config; the only
                // difference is that HDR support sets the HDR video type to 1 first.
                if (getExtra(extra,
                             "media_stream_extra_hdr_support",
                             false) as Boolean) {
                    config.mHdrVideoType = 1
                    init(mediaAsset, config)
                } else {
                    init(mediaAsset, config)
                }
                // The tracker gets the neuron session, the resolved mode, the cid from extras (0
                // by default) and the helper's buvid; the other arguments are passed as null or 0.
                initIjkMediaPlayerTracker(params.getNeuronSession(),
                                          mode,
                                          null,
                                          0,
                                          null,
                                          0,
                                          cid,
                                          IjkOptionsHelper.buvid)
                // Registering this instance routes the player item's listener callbacks into the
                // overrides below.
                setAssetUpdateListener(this@IjkMediaItem)
                setOnTrackerListener(this@IjkMediaItem)
            }.also {
                // P2P setup runs only on this branch, after the player item is configured, so an
                // item built without an asset never reaches initP2P.
                initP2P()
            }
        } else {
            null
        }
    }

    fun getIjkMediaPlayerItem(): IjkMediaPlayerItem? {
        return mIjkMediaPlayerItem
    }

    override fun valid(): Boolean {
        return mIjkMediaPlayerItem != null
    }

    /**
     * Each call spends one retry and asks the update listener for a replacement asset using the
     * reason code and current network; a missing listener or a result that is not an IjkMediaAsset
     * still uses up the retry and returns null. With the cap of 50, the 51st call returns null
     * without asking.
     */
    override fun onAssetUpdate(reason: IjkAssetUpdateReason): IjkMediaAsset? {
        if (retryTime < RETRY_MAX_COUNT) {
            BLog.i("IJKMediaItem", "onAssetUpdate time " + retryTime)
            retryTime++
            val mediaAsset = mUpdateListener?.onItemUpdate(reason.reason, reason.currentNetWork)
            if (mediaAsset is IjkMediaAsset) {
                return mediaAsset;
            }
        } else {
            BLog.i("IJKMediaItem", "onAssetUpdate fail because retryCount = $RETRY_MAX_COUNT")
        }

        return null

    }

    /**
     * The listener may rewrite the URL for metered networks; with no listener, or when it returns
     * null, the original URL is returned unchanged.
     */
    override fun onMeteredNetworkUrlHook(url: String, type: IjkNetworkUtils.NetWorkType?): String? {
        var backupUrl = url
        mUpdateListener?.let {
            backupUrl = it.onMeteredNetworkUrlHook(url, type) ?: url
        }
        return backupUrl
    }

    override fun onTrackerReport(reportSuccess: Boolean,
                                 eventName: String,
                                 reportData: MutableMap<String, String>,
                                 reportMessage: String?,
                                 reportExtra: MutableMap<String, String>?) {
        // Reports pass through unchanged and are dropped when no tracker listener is set.
        mTrackerListener?.onTrackerReport(reportSuccess, eventName, reportData, reportMessage, reportExtra)
    }

    override fun release() {
        super.release()
        // Restores the full retry budget before the player item itself is released.
        retryTime = 0
        mIjkMediaPlayerItem?.release()

    }

    override fun reset() {
        // Like release, restores the retry budget of 50 asset updates before resetting the player
        // item.
        retryTime = 0
        mIjkMediaPlayerItem?.reset()
    }

    override fun setStartPosition(millisecond: Long) {
        mIjkMediaPlayerItem?.setPlayPosition(millisecond)

    }

    override fun start() {
        mIjkMediaPlayerItem?.start()
    }

    override fun stop() {
        mIjkMediaPlayerItem?.stop()

    }

    private fun initP2P() {
        BLog.i("initP2P", "grpc_fallback " + dd.a().get("grpc_fallback", false))
        // P2P starts only when all three checks pass: "enable_p2p" (default false) is on, the
        // whitelist value equals false, and grpc_fallback (default false) equals false.
        val enable_p2p = wh.l().i("enable_p2p", false)
        val whiteList = ((dd.a().get("ijkplayer.p2p-disable-whitelist")) == false)
        val fallback = dd.a().get("grpc_fallback", false) == false
        if (enable_p2p && whiteList && fallback) {
            P2P.getInstance(gj.a(), createP2PConfig())
        }
    }

    /*
     * 构建p2p配置参数
     */
    private fun createP2PConfig(): Bundle {
        val bundle = Bundle()
        // Each key's type comes from its default in P2P.sP2POnlineConfig: Long and Int settings
        // are read as strings with the default as fallback and then parsed, Booleans are read
        // directly, and keys with any other default type are skipped. For example a Long default
        // of 3000 yields "3000" when unset and is stored as 3000L; a non-numeric remote string
        // would throw NumberFormatException.
        for (key in P2P.sP2POnlineConfig.keys) {
            val defaultValue = P2P.sP2POnlineConfig[key]
            if (defaultValue is Long) {
                val config = dd.b().get(key, defaultValue.toString())
                if (config != null) bundle.putLong(key, config.toLong())
            } else if (defaultValue is Int) {
                val config = dd.b().get(key, defaultValue.toString())
                if (config != null) bundle.putInt(key, config.toInt())
            } else if (defaultValue is Boolean) {
                val config = dd.a().get(key, defaultValue)
                if (config != null) bundle.putBoolean(key, config)
            }
        }
        // These fixed entries are written after the loop, so they replace any same-named keys from
        // the online config; the device type is stored as the ordinal of DEVICE_OTT.
        bundle.putString("buvid", cm1.i.b())
        bundle.putInt("ijkplayer.device_type", P2P.DEVICE_TYPE.DEVICE_OTT.ordinal)
        bundle.putString("p2p_playurl", "http://app.player.example/x/playurl/ott?")
        bundle.putString("p2p_server_url", "http://api.player.example/x/pd-proxy/tracker?")
        return bundle
    }


}
