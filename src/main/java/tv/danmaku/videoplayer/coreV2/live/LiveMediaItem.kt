/*
 * Wraps an inner media item for live playback and, when enabled, routes an fmp4 stream through a
 * live source service fetched from the router, pointing the resource's URLs at the address that
 * service returns. initialize checks the gates; when setup is skipped or fails and downgrade is
 * true, the play index's fmp4 format is switched to ts. Playback calls go to both the service and
 * the inner item, while most getters delegate to the inner item with zero, empty or false
 * defaults. Service errors are stored in mErrorCode and reported as asset updates, and the bundle
 * install flag is shared by all instances.
 */
package tv.danmaku.videoplayer.coreV2.live

import android.content.Context

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.live.ELiveEvent
import tv.danmaku.videoplayer.core.api.live.ICacheDuration
import tv.danmaku.videoplayer.core.api.live.ILiveSourceListener
import tv.danmaku.videoplayer.core.api.live.ILiveSourceService
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.AssetUpdateReason

class LiveMediaItem : MediaItem<MediaItem<*>>() {

    private var mInnerItem: MediaItem<*>? = null

    private var mContext: Context? = null
    private var mRoomId: Long = 0

    private var mSourceService: ILiveSourceService? = null


    /**
     * Taken from the shared counter on first access, so each instance keeps one id for its logs
     * and for the index passed to the service.
     */
    private val mId: Long by lazy {
        return@lazy getIndex()
    }

    /**
     * Changes only a play index whose format is exactly "fmp4"; a missing play index or any other
     * format is left as is.
     */
    private fun downgradeFormat(resource: MediaResource) {
        resource.playIndex?.run {
            if (mFormat == "fmp4") {
                changeFormat("ts")
            }
        }
    }

    /**
     * Returns the same resource object, possibly changed in place. An existing service makes this
     * return early, so reset() must clear mSourceService before a new service can be set up.
     */
    private fun initLiveSourceService(context: Context, resource: MediaResource, roomId: Long, downgrade: Boolean): MediaResource {
        if (mSourceService != null) {
            PlayerLog.w(TAG, "[LiveItem#$mId] mSourceService != null, release it at first")
            if (downgrade) {
                downgradeFormat(resource)
            }
            return resource
        }

        // A null play index gives a null format and also returns here. No downgrade is applied
        // because there is no fmp4 to change.
        val format = resource.playIndex?.mFormat
        if (format != "fmp4") {
            PlayerLog.i(TAG, "[LiveItem#$mId]live rtc not support this format: $format")
            return resource
        }

        try {
            mSourceService = BLRouter.get(ILiveSourceService::class.java, "default")
        } catch (e: Exception) {
            PlayerLog.w(TAG, "[LiveItem#$mId]create ILiveSourceService failed: ${e.message}")
            if (downgrade) {
                downgradeFormat(resource)
            }
        }

        // The bundle install is requested whether the router lookup succeeded or threw.
        tryInstallLiveBundle()

        if (mSourceService == null) {
            PlayerLog.w(TAG, "[LiveItem#$mId]create ILiveSourceService failed")
            if (downgrade) {
                downgradeFormat(resource)
            }
            return resource
        }

        var liveServerUrl: String? = null
        // If the normal MRL is null, the block is skipped: the resource is returned unchanged and
        // the service stays held without init.
        resource.playIndex?.mNormalMrl?.let {
            val enableP2pUpload = BLConfigManager.getBoolean("enable_rtc_p2p_upload", true)
            val enableP2p = BLConfigManager.getBoolean("enable_rtc_p2p", true)
            var enableCronet = BLConfigManager.getBoolean("enable_live_cronet", false)
            // Cronet is on only when enable_live_cronet is true and grpc_fallback is false; with
            // both defaults (false, true) it is off.
            enableCronet = enableCronet && !BLConfigManager.getBoolean("grpc_fallback", true)
            val liveP2POptions = ConfigManager.config().get("live.live_p2p_options") as String?
            val enableLogging = BLConfigManager.getBoolean("enable_rtc_log", false)

            // Any value that doesn't parse as a Long throws inside the try and leaves the default
            // 45; "30" would give 30.
            var rtcReportInterval = DEFAULT_INTERVAL
            try {
                val bizReportInterval = ConfigManager.config().get("player.live_p2p_rtc_reporter_interval", "") as String?
                if (bizReportInterval != null) {
                    rtcReportInterval = bizReportInterval.toLong()
                }
            } catch (e: Exception) {
                // keep the default interval when the config is missing or malformed
            }

            val params = ILiveSourceService.LiveSourceParams(
                    url = it,
                    index = mId,
                    roomId = roomId,
                    enableUpload = enableP2pUpload,
                    enableP2P = enableP2p,
                    enableCronet = enableCronet,
                    reportInterval = rtcReportInterval,
                    enableRtcLog = enableLogging,
                    rtcConfig = liveP2POptions
            )

            // The listener and cache duration provider are handed over here. A non-null result
            // keeps the original URL in mOriginUrl and redirects both the normal MRL and the first
            // segment to the returned URL; null leaves the URLs alone and only downgrades if
            // asked.
            liveServerUrl = mSourceService?.init(context, params, mCacheDuration, mSourceListener)
            if (liveServerUrl != null) {
                resource.playIndex?.mOriginUrl = it
                // normal url
                resource.playIndex?.mNormalMrl = liveServerUrl
                // first segment base url
                resource.playIndex?.firstSegment?.mUrl = liveServerUrl
            } else {
                if (downgrade) {
                    downgradeFormat(resource)
                }
            }
        }
        return resource
    }

    /**
     * Adds the current time in milliseconds to the caller's map before tracking it.
     */
    private fun reportLivePluginInfo(map: HashMap<String, String>) {
        map["time"] = System.currentTimeMillis().toString()
        Neurons.trackT(false, LIVE_RTC_PLAYER_PLUGIN_INFO, map)
    }

    private fun tryInstallLiveBundle() {
        // Once any instance's install succeeds, later calls skip the request; until then each call
        // asks again, including after failures.
        if (!BUNDLE_INSTALLED.get()) {
            TribeHelper.getAndInstall("live", mBundleCallback)
        }
    }

    /**
     * Stores context and room id so updateMediaResource can rebuild the service later. Both gates
     * must pass before the service is set up: the resource's own RTC switch and the
     * enable_live_rtc config, which defaults to false.
     */
    fun initialize(context: Context, mediaResource: MediaResource, roomId: Long, downgrade: Boolean): MediaResource {
        PlayerLog.i(TAG, "[LiveItem#$mId] initialize()")
        mContext = context
        mRoomId = roomId
        if (!mediaResource.enableLiveRTC()) {
            PlayerLog.i(TAG, "[LiveItem#$mId]live_cdn_159_switch is off")
            if (downgrade) {
                downgradeFormat(mediaResource)
            }
            return mediaResource
        }
        if (!BLConfigManager.getBoolean("enable_live_rtc", false)) {
            if (downgrade) {
                downgradeFormat(mediaResource)
            }
            return mediaResource
        }
        return initLiveSourceService(context, mediaResource, roomId, downgrade)
    }

    /**
     * Maps the buffering flag to start and end events; with no service nothing is sent.
     */
    override fun notifyBuffering(buffering: Boolean) {
        if (buffering) {
            mSourceService?.onEvent(ELiveEvent.E_BUFFERING_START)
        } else {
            mSourceService?.onEvent(ELiveEvent.E_BUFFERING_END)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerLog.i(TAG, "[LiveItem#$mId] onDestroy()")
        mSourceService?.release()
        mInnerItem?.onDestroy()
        mInnerItem = null
        mErrorCode = 0
    }

    /**
     * Unlike onDestroy, this also nulls mSourceService, which lets a following initialize create a
     * fresh service.
     */
    override fun reset() {
        mSourceService?.release()
        mSourceService = null
        mInnerItem?.reset()
        mErrorCode = 0
    }

    /**
     * Only an inner item already set at the time of this call receives the listener.
     */
    override fun setAssetUpdateListener(listner: MediaItem.IAssetUpdateListner?) {
        super.setAssetUpdateListener(listner)
        if (mInnerItem != null) {
            mInnerItem!!.setAssetUpdateListener(listner)
        }
    }

    override fun start() {
        PlayerLog.i(TAG, "[LiveItem#$mId] start()")
        mSourceService?.start()
        mInnerItem?.start()
    }

    override fun stop() {
        PlayerLog.i(TAG, "[LiveItem#$mId] stop()")
        mSourceService?.stop()
        mInnerItem?.stop()
    }

    /**
     * Does nothing unless initialize stored a context and a service exists. The old service is
     * stopped and released before a new one is built. downgrade is false here, so a failed rebuild
     * keeps the fmp4 format; the new service, if any, is started at once, and the error code is
     * cleared.
     */
    fun updateMediaResource(mediaResource: MediaResource): MediaResource {
        val context = mContext ?: return mediaResource
        val lss = mSourceService ?: return mediaResource
        lss.stop()
        lss.release()
        mSourceService = null
        val resource = initLiveSourceService(context, mediaResource, mRoomId, false)
        mSourceService?.start()
        mErrorCode = 0
        return resource
    }

    override fun realMediaItem(): MediaItem<*>? {
        return mInnerItem
    }

    override fun getCodecId(): Int {
        return mInnerItem?.getCodecId() ?: 0
    }

    /**
     * Written by the source listener's onError and reset to 0 by reset, onDestroy and
     * updateMediaResource.
     */
    private var mErrorCode: Int = 0

    fun getErrorCode(): Int {
        return mErrorCode
    }

    override fun getFrom(): String {
        return mInnerItem?.getFrom() ?: ""
    }

    override fun getHeight(): Int {
        return mInnerItem?.getHeight() ?: 0
    }

    override fun getPlayableDuration(): Long {
        return mInnerItem?.getPlayableDuration() ?: 0L
    }

    override fun getPriority(): Int {
        return mInnerItem?.getPriority() ?: 0
    }

    override fun getSarDen(): Int {
        return mInnerItem?.getSarDen() ?: 0
    }

    override fun getSarNum(): Int {
        return mInnerItem?.getSarNum() ?: 0
    }

    override fun getWidth(): Int {
        return mInnerItem?.getWidth() ?: 0
    }

    override fun isStartWhenPrepared(): Boolean {
        return mInnerItem?.isStartWhenPrepared() ?: false
    }

    override fun isValid(): Boolean {
        return mInnerItem?.isValid() ?: false
    }

    override fun preload() {
        mInnerItem?.preload()
    }

    /**
     * Held weakly, so the provider isn't kept alive by this item. Once it is collected or was
     * never set, the reported duration is 0.
     */
    private var mCacheDurationProvider: WeakReference<ICacheDuration>? = null

    override fun setCacheDurationProvider(provider: ICacheDuration?) {
        mCacheDurationProvider = WeakReference(provider)
    }

    fun setMediaItem(item: MediaItem<*>) {
        mInnerItem = item
    }

    override fun setPriority(bgPriority: Int, fgPriority: Int) {
        mInnerItem?.setPriority(bgPriority, fgPriority)
    }

    override fun updatePlayPosition(pos: Long) {
        mInnerItem?.updatePlayPosition(pos)
    }

    /**
     * One fixed object is given to the service at init. It reads the provider on each call, so a
     * provider set later still takes effect.
     */
    private val mCacheDuration: ICacheDuration = object : ICacheDuration {
        override fun duration(): Long {
            return mCacheDurationProvider?.get()?.duration() ?: 0L
        }
    }

    private val mSourceListener = object : ILiveSourceListener {
        // The retry flag is not used; the code is stored, then passed on in an asset update to the
        // listener set through setAssetUpdateListener.
        override fun onError(code: Int, message: String, url: String, retry: Boolean) {
            PlayerLog.e(TAG, "[LiveItem#$mId]onError: code=$code, message=$message, url=$url")
            mErrorCode = code
            notifyAssetUpdate(AssetUpdateReason(code, 0, 100, 1))
        }
    }

    private val mBundleCallback: BundleCallback = object : BundleCallback {
        override fun onProgress(downloaded: Long, total: Long, index: Int, length: Long) {
            super.onProgress(downloaded, total, index, length)
        }

        // Sets the shared flag so no instance requests the install again.
        override fun onSuccess() {
            PlayerLog.i(TAG, "[LiveItem#$mId]install live bundle success")
            BUNDLE_INSTALLED.set(true)
            reportLivePluginInfo(HashMap<String, String>().apply {
                put("install", "success")
            })
        }

        override fun onError(throwable: Throwable) {
            PlayerLog.e(TAG, "[LiveItem#$mId]install live bundle error: ${throwable.message}")
            reportLivePluginInfo(HashMap<String, String>().apply {
                put("install", "failed")
                // A null throwable message becomes the text "null" through toString.
                put("message", throwable.message.toString())
            })
        }
    }

    companion object {

        private const val TAG = "LiveMediaItem"

        private const val LIVE_RTC_PLAYER_PLUGIN_INFO = "live.rtc.player.plugin-info"

        private val BUNDLE_INSTALLED = AtomicBoolean(false)

        private const val DEFAULT_INTERVAL = 45L

        private val INDEX = AtomicLong(0)

        /**
         * The first call returns 0, the next 1, and so on. When the counter reaches Long.MAX_VALUE
         * it is reset to 1, so ids after the wrap restart at 1 rather than 0.
         */
        fun getIndex(): Long {
            if (INDEX.get() >= Long.MAX_VALUE) {
                INDEX.set(1L)
            }
            return INDEX.getAndIncrement()
        }
    }

}
