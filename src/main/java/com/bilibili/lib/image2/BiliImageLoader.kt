/*
 * Central entry point for image loading. Pause, resume and cache-clearing calls go to the factory
 * returned by ImageRequestFactory.createDefaultRequestFactory(). The with/acquire overloads
 * resolve a Lifecycle, which may be null, and hand it to a builder for display, measuring,
 * download-only or preload requests. The remaining members read switches and sampler strings from
 * ConfigManager on every access, so nothing is cached here and values can differ between calls.
 */
package com.bilibili.lib.image2

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.core.ImageRequestFactory
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

object BiliImageLoader {
    fun resume() {
        ImageRequestFactory.createDefaultRequestFactory().resume()
    }

    fun pause() {
        ImageRequestFactory.createDefaultRequestFactory().pause()
    }

    fun isPaused(): Boolean {
        return ImageRequestFactory.createDefaultRequestFactory().isPaused()
    }

    fun clearMemoryCaches() {
        // Returns with a warning before touching the factory or frescoConfig when BiliImageLoader2
        // is not initialized, so an early call does nothing instead of failing.
        if (!BiliImageLoader2.isInitialized) {
            BLog.w("BiliImageLoader", "do nothing: BiliImageInitializationConfig not init")
            return
        }

        // An exception from clearing is printed and swallowed, so the optional GC step below still
        // runs.
        try {
            ImageRequestFactory.createDefaultRequestFactory().clearMemoryCaches()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A GC is forced only when a memoryCacheStrategy is configured and its isForceGc() returns
        // true; a null strategy counts as false.
        val forceGc = BiliImageLoader2.frescoConfig.memoryCacheStrategy?.isForceGc() == true
        if (forceGc) {
            System.gc()
        }
    }

    fun clearDiskCaches() {
        // Failures are swallowed with no log, so callers cannot tell whether the disk caches were
        // actually cleared.
        try {
            ImageRequestFactory.createDefaultRequestFactory().clearDiskCaches()
        } catch (ignored: Exception) {
        }
    }

    fun with(context: Context): ImageRequestBuilder {
        // findLifecycle() may yield null, and then the builder is created without a lifecycle.
        return with(context.findLifecycle())
    }

    fun with(activity: FragmentActivity): ImageRequestBuilder {
        return with(activity.lifecycle)
    }

    fun with(fragment: Fragment): ImageRequestBuilder {
        return with(fragment.lifecycle)
    }

    fun with(lifecycle: Lifecycle?): ImageRequestBuilder {
        return ImageRequestBuilder(lifecycle)
    }

    fun acquire(view: View): ImageMeasureBuilder {
        val context: Context = view.context
        // The lifecycle is looked up from the view's own context and may be null; that context,
        // not the application context, is passed to the builder.
        val lifecycle: Lifecycle? = context.findLifecycle()
        return ImageMeasureBuilder(context, lifecycle)
    }

    fun acquire(context: Context, lifecycle: Lifecycle): ImageMeasureBuilder {
        return ImageMeasureBuilder(context, lifecycle)
    }

    fun acquire(activity: FragmentActivity): ImageMeasureBuilder {
        // Passes the application context but still binds the request to the activity's lifecycle.
        return acquire(activity.applicationContext, activity.lifecycle)
    }

    fun acquire(fragment: Fragment): ImageMeasureBuilder {
        // requireActivity() throws if the fragment is not attached, so this must only be called
        // while it is attached.
        return acquire(fragment.requireActivity().applicationContext, fragment.lifecycle)
    }

    fun acquireDownloadOnly(context: Context, lifecycle: Lifecycle?): ImageDownloadOnlyTypeBuilder {
        return ImageDownloadOnlyTypeBuilder(context, lifecycle)
    }

    fun acquirePreloadOnly(context: Context, lifecycle: Lifecycle?): ImagePreloadTypeBuilder {
        return ImagePreloadTypeBuilder(context, lifecycle)
    }

    /**
     * Switches read with a default of true and compared with == true are on when the key is absent
     * and off when the stored value is anything but true.
     */
    internal val isEnableGifRoundParams: Boolean
        get() = ConfigManager.ab()
            .get("ff_imgload_gif_rounding_params", true) == true

    internal val isEnableNewLimitMaxThumbnailSizeController: Boolean
        get() = ConfigManager.ab()
            .get("imageload.ff_enable_pegasus_image_new_banner_size_controller") != false

    internal val isEnableNewDefaultThumbnailSizeController: Boolean
        get() = ConfigManager.ab()
            .get("imageload.ff_new_default_thumbnail_size_controller") != false

    internal fun isEnableNewLegacyThumbSizeController(): Boolean =
        ConfigManager.ab()
            .get("imageload.ff_new_legacy_thumb_size_controller") != false

    internal fun isEnableLifecycleAtLeastInitialized(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_lifecycle_initialized", true) == true

    internal val isEnableFirstAvailableCacheOnly: Boolean
        get() = ConfigManager.ab()
            .get("ff_imgload_first_available_changed", true) == true

    internal fun isEnableWrapContentUrlCompat(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_compat_url_wrap_content", true) == true

    internal fun isEnableWrapContentViewCompat(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_compat_view_wrap_content", true) == true

    internal fun isEnablePlaceholderOptimizeDensity(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_optimize_density", true) == true

    internal fun isEnableFilterBitmapAboveP(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_filter_bitmap", true) == true

    internal fun isEnableWeakRefInImageLoadingListener(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_weakref_imageloading_listener", true) == true

    internal val isEnableCheckViewIdBySizeDeterminer: Boolean
        get() = ConfigManager.isHitFF("ff_imgload_check_view_id")

    val isEnableAuthorSpace: Boolean
        get() = ConfigManager.ab()
            .get("ff_imgload_new_author_space", true) == true

    val isEnableCategory: Boolean
        get() = ConfigManager.ab()
            .get("ff_imgload_new_category", true) == true

    val isEnableGif2MP4Style: Boolean
        get() = ConfigManager.ab()
            .get("ff_imgload_gif2mp4_enable", true) == true

    internal fun disableGlobalLifecycle(): Boolean =
        ConfigManager.ab()
            .get("ff_imgload_disable_global_Lifecycle", true) == true

    internal fun getMP4PrepareStrategyReflectFailSampler(): String? =
        ConfigManager.config()
            .get("imageload.ff_mp4_reflect_fail_sampler")

    internal val downloadOnlyWaitTimeMilliseconds: String?
        get() = ConfigManager.config()
            .get("imageload.ff_downloadonly_wait_time_milliseconds")

    internal fun getWrapContentCompatSampler(): String? =
        ConfigManager.config()
            .get("imageload.ff_imgload_compat_wrap_content_sample")

    internal val soLoderCompatSampler: String?
        get() = ConfigManager.config()
            .get("imageload.ff_soloader_compat_sampler")

    internal fun getEmptyLifecycleSampler(): String? =
        ConfigManager.config()
            .get("imageload.ff_empty_lifecycle_sampler")
}
