/*
 * Configures and starts the image loader for the application. init builds two configurations and
 * passes them to BiliImageLoader2.init: one for logging, feature switches, load reporting and
 * thumbnail sizing, and one for Fresco's threads, memory cache and disk caches. The remote-config
 * and A/B values behind the feature switches are read lazily, once per process, and then cached.
 * The reporting callback instead re-reads its config and A/B values on every call.
 */
package com.bilibili.lib.image

import android.app.Application
import android.net.Uri
import android.util.DisplayMetrics
import app.core.DisplayCapabilities
import app.core.ImageUriMatcher
import app.core.ImageUrls
import app.core.OttThumbnailSizeController
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.drawee.StaticImageView
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLoadConfig
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.neuron.api.Neurons
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

object ImageLoaderHelper {

    /**
     * Nullable; when absent, isSupportedUri falls back to ImageUriMatcher instead of the regex.
     */
    private val pattern: Pattern? by lazy { ImageUrls.getImageUrlPattern() }
    /**
     * True for screens of DENSITY_XHIGH (320 dpi) or more; a 240 dpi device gives false. The
     * density is read and logged only on first access.
     */
    private val highDensity: Boolean by lazy {
        val densityDpi = FoundationAlias.getFapp().resources.displayMetrics.densityDpi
        BLog.i("BiliImageLoaderHelper", "densityDpi $densityDpi ")
        densityDpi >= DisplayMetrics.DENSITY_XHIGH
    }
    private val gifToWebp: Boolean by lazy {
        "1" != ConfigManager.config().get("bfs.disable_gif_to_webp", null)
    }
    private val firstPictureStatic: Boolean by lazy {
        "1" == ConfigManager.config()["image.first_picture_static", "1"]
    }
    /**
     * Comparing with true treats a null A/B result as false, while a missing key defaults to true.
     * The two flags below follow the same rule.
     */
    private val imageQuality: Boolean by lazy { ConfigManager.ab().get("imageload.ff_img_quality", true) == true }
    private val gifToWebpQuality: Boolean by lazy { ConfigManager.ab().get("imageload.ff_img_gif2webp_quality", true) == true }
    private val clearMemory: Boolean by lazy { ConfigManager.ab().get("imageload.ff_fresco_clear_memory", false) == true }
    /**
     * A missing key falls back to 2. A present value is parsed with toInt, so it must be a decimal
     * integer.
     */
    private val evictionMem: Int by lazy {
        ConfigManager.config()["imageload.fresco_eviction_mem"]?.toInt() ?: 2
    }

    @JvmStatic
    fun init(app: Application) {
        // The suppliers are lambdas, so the loader obtains each object when it invokes them rather
        // than at build time.
        val imageConfig = BiliImageLoader2.BiliImageConfig.BiliImageConfigBuilder(false)
            .setLogSinkSupplier { sink }
            .setDynamicSwitcherSupplier { callback }
            .setImageReportConfigSupplier { reportCallback }
            .setThumbnailSizeControllerSupplier { getThumbnailSizeController() }
            .build()
        // Thread count follows speedLevel. The pipeline customizer disables the disk cache by
        // default on the "tcl" channel (matched ignoring case) and enables it by default
        // elsewhere, with the "pic_cache" flag overriding either default. It also makes
        // StaticImageView's quality supplier always return true.
        val frescoConfig = BiliImageLoader2.FrescoConfig.FrescoConfigBuilder()
            .setEnabledSupplier { true }
            .setThreadCountSupplier { speedLevel }
            .setMemoryCacheStrategy(object : BiliImageLoader2.FrescoConfig.MemoryCacheStrategy {
                // With the default evictionMem of 2, this is 1024 * 1024 * 2 = 2,097,152 entries;
                // under low memory the limit drops to 1,048,576.
                override fun getMaxEntries() = 1024 * 1024 * evictionMem
                override fun isEvictionEnabled() = true
                override fun getEvictionBatchSize() = 6
                override fun getLowMemoryMaxEntries() = 1024 * 1024
                override fun getLowMemoryEvictionBatchSize() = 128
                override fun getEvictionDelay() = Int.MAX_VALUE
            })
            .setMaxDiskCacheSizeStrategy(object : BiliImageLoader2.FrescoConfig.MaxDiskCacheSizeStrategy {
                // These sizes are 10 MiB by default and 2 MiB once free disk falls under the 30
                // MiB threshold.
                override fun getDefaultSize() = 10L * 1024 * 1024
                override fun getLowDiskSize() = 2L * 1024 * 1024
                override fun getLowDiskThreshold() = 30L * 1024 * 1024
            })
            .setMaxSmallDiskCacheSizeStrategy(object : BiliImageLoader2.FrescoConfig.MaxSmallDiskCacheSizeStrategy {
                // These sizes are 6 MiB by default and 1 MiB below a 20 MiB threshold.
                override fun getSmallDefaultSize() = 6L * 1024 * 1024
                override fun getSmallLowDiskSize() = 1024L * 1024
                override fun getSmallLowDiskThreshold() = 20L * 1024 * 1024
            })
            .setPipelineConfigCustomizer { builder: ImagePipelineConfig.Builder -> builder.setDiskCacheEnabled(if ("tcl".equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), true)) BLConfigManager.getBooleanLatency("pic_cache", false) else BLConfigManager.getBooleanLatency("pic_cache", true)); StaticImageView.setQualitySupplier { true } }
            .build()
        // Both configurations must be complete before this call, since they are handed over
        // together.
        BiliImageLoader2.init(app, imageConfig, frescoConfig)
    }

    @JvmStatic
    fun release(app: Application) {
        BiliImageLoader2.releaseApplication(app)
    }

    // A new instance is created on every access.
    private val sink: ImageLogger.LogSink
        get() = object : ImageLogger.LogSink {
            override fun verbose(tag: String, name: String, tr: Throwable?) {
                BLog.v(tag, name, tr)
            }

            override fun debug(tag: String, name: String, tr: Throwable?) {
                BLog.d(tag, name, tr)
            }

            override fun error(tag: String, name: String, tr: Throwable?) {
                BLog.e(tag, name, tr)
            }

            override fun info(tag: String, name: String, tr: Throwable?) {
                BLog.i(tag, name, tr)
            }
        }
    private val callback: DisplayCapabilities
        get() = object : DisplayCapabilities {
            override fun isSupportedUri(uri: Uri?): Boolean {
                if (uri == null) {
                    return false
                }
                // find() matches anywhere in the string, so a URL only needs to contain the
                // pattern, not equal it.
                val matcher = pattern?.matcher(uri.toString())
                return if (matcher == null) ImageUriMatcher.matches(uri) else matcher.find()
            }

            override fun isLowPowerMode(): Boolean {
                // Each flag method below returns one of the lazily cached values declared above,
                // as written.
                return gifToWebpQuality
            }

            override fun isHdrEnabled(): Boolean {
                return clearMemory
            }

            override fun isLandscape(): Boolean {
                return highDensity
            }

            override fun getOrientationLock(): Boolean {
                return gifToWebp
            }

            override fun isTouchEnabled(): Boolean {
                return imageQuality
            }

            override fun isRoundScreen(): Boolean {
                return firstPictureStatic
            }
        }
    private val reportCallback: ImageLoadConfig
        get() = object : ImageLoadConfig {
            override fun getExpireTime(): Long {
                // Read on every call and not cached. A missing key gives 5000, and a present value
                // must parse as a Long.
                return ConfigManager.config()["imageload.ff_imgload_load_req_timeout"]?.toLong()
                    ?: 5000L
            }

            override fun loadImage(
                eventId: String,
                map: MutableMap<String, String>,
                isRealTime: Boolean,
                samplerValue: Int,
            ) {
                // Writes into the caller's map, replacing any existing "isAv1Support" entry,
                // before the map is tracked.
                map.put("isAv1Support", "0")
                Neurons.trackT(
                    isRealTime,
                    eventId,
                    map
                ) {
                    // The sampling decision is delegated to ImageUrls.rollPercent with the
                    // caller's samplerValue.
                    ImageUrls.rollPercent(samplerValue)
                }
            }

            override fun isNetworkAllowed(): Boolean {
                // These three A/B flags are re-read on each call. Each defaults to true, and a
                // null result counts as false.
                return ConfigManager.ab().get("ff_imgload_load_info_colletct", true) == true
            }

            override fun isCacheable(): Boolean {
                return ConfigManager.ab().get("ff_imgload_load_report", true) == true
            }

            override fun isProgressive(): Boolean {
                return ConfigManager.ab().get("ff_imgload_load_fail_report", true) == true
            }
        }

    private fun getThumbnailSizeController(): IThumbnailSizeController {
        // A new controller is returned each time the supplier asks.
        return OttThumbnailSizeController()
    }

    private val speedLevel: Int
        get() = if (TopSpeedHelper.isSuperSpeed) 2 else if (TopSpeedHelper.isTopSpeed()) 1 else 0
}
