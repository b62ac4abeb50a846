package app.core

import com.bilibili.lib.image2.ImageLoadConfig

/**
 * What an ImageLoadConfig answers when the app's config doesn't say (ImageLoadConfig.DefaultImageLoadConfig):
 * no load-time threshold and no load-info collection.
 */
object ImageConfigDefaults {
    /** The load-time threshold in ms that a slow load is reported against; none by default. */
    @JvmStatic
    fun getExpireTime(config: ImageLoadConfig): Long? = null

    /** Whether load information (the pipeline's perf data) is collected; off by default. */
    @JvmStatic
    fun isNetworkAllowed(config: ImageLoadConfig): Boolean = false
}
