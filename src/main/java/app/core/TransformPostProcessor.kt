/*
 * Runs a BitmapTransformation as a Fresco postprocessor. The two-argument process asks the
 * transformation for a destination BitmapConfig; with none it allocates a bitmap matching the
 * source's size and config, otherwise it builds one by the config's type. The inherited two-bitmap
 * process then copies the source into the destination and calls process(bitmap), which applies the
 * transformation. The cache key is built lazily from the transformation's key string and reused
 * once set.
 */
package app.core

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.bilibili.lib.image2.bean.BitmapConfig
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.facebook.cache.common.CacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Adapts a BitmapTransformation to BasePostprocessor: the transformation chooses the destination
 * bitmap and supplies the cache key.
 */
class TransformPostProcessor(private val mTransform: BitmapTransformation) : BasePostprocessor() {
    /**
     * Stays null, and the transformation is asked again on each call, until it reports a non-null
     * key.
     */
    private var mCacheKey: CacheKey? = null

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        val config: BitmapConfig? = mTransform
            .generateDestBitmapConfig(sourceBitmap)
        val ref: CloseableReference<Bitmap>
        if (config == null) {
            ref = bitmapFactory.createBitmap(
                sourceBitmap.width, sourceBitmap.height,
                sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION
            )!!
        } else {
            ref = createBitmapFromConfig(config, bitmapFactory)
        }
        // The returned clone is the caller's own reference while finally closes the local one, so
        // the bitmap lives on only through that clone; on an exception the sole reference is
        // closed and the bitmap freed.
        try {
            val bmp = ref.get()
            process(bmp, sourceBitmap)
            return CloseableReference.cloneOrNull(ref)!!
        } finally {
            CloseableReference.closeSafely(ref)
        }
    }

    override fun getPostprocessorCacheKey(): CacheKey? {
        if (mCacheKey == null) {
            val cacheKey = mTransform.cacheKey
            if (cacheKey != null) {
                mCacheKey = StringCacheKey(cacheKey)
            }
        }
        return mCacheKey
    }

    override fun getName(): String = "PostProcessorDelegate"

    override fun process(bitmap: Bitmap) {
        mTransform.transform(bitmap)
    }

    private fun createBitmapFromConfig(
        config: BitmapConfig,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        // A 1x1 placeholder, used only when a create or scale config has no sourceBitmap.
        var bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        when (config.type) {
            BitmapConfig.ConfigType.CONFIG_BITMAP_CREATE -> {
                // Crops or transforms a region of the source using the config's offsets, size,
                // matrix and filter.
                bmp = config.sourceBitmap ?: bmp
                return bitmapFactory.createBitmap(
                    bmp, config.x, config.y,
                    config.width, config.height, config.matrix, config.filter
                )!!
            }
            BitmapConfig.ConfigType.CONFIG_BITMAP_SIMPLE_CREATE -> return bitmapFactory.createBitmap(
                config.width, config.height, config.config
            )!!
            BitmapConfig.ConfigType.CONFIG_BITMAP_SCALE_CREATE -> {
                bmp = config.sourceBitmap ?: bmp
                return bitmapFactory.createScaledBitmap(
                    bmp,
                    config.destinationWidth,
                    config.destinationHeight,
                    config.filter
                )!!
            }
            BitmapConfig.ConfigType.CONFIG_BITMAP_SIZE_CREATE -> {
                // A missing display falls back to default DisplayMetrics.
                val display = config.display ?: DisplayMetrics()
                return bitmapFactory
                    .createBitmap(
                        display,
                        config.width,
                        config.height,
                        config.config ?: Bitmap.Config.RGB_565
                    ).also { it.get().setHasAlpha(config.hasAlpha) }
            }
            BitmapConfig.ConfigType.CONFIG_BITMAP_COLOR_CREATE -> {
                // A missing colour array becomes an empty one.
                val colors: IntArray = config.colors ?: IntArray(0)
                return bitmapFactory
                    .createBitmap(colors, config.width, config.height,
                        config.config ?: Bitmap.Config.RGB_565)!!
            }
            BitmapConfig.ConfigType.CONFIG_BITMAP_SIZE_AND_COLOR_CREATE -> {
                val display = config.display ?: DisplayMetrics()
                // Same fallbacks as the display and colour branches above, with offset and stride
                // passed through.
                val colors = config.colors ?: IntArray(0)
                return bitmapFactory
                    .createBitmap(display, colors, config.offset, config.stride, config.width, config.height,
                        config.config ?: Bitmap.Config.RGB_565)!!
            }
            else -> {
            }
        }
        // Reached only for config types with no branch above.
        throw NoWhenBranchMatchedException()
    }

}
