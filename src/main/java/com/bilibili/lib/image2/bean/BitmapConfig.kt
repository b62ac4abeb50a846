package com.bilibili.lib.image2.bean

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.DisplayMetrics
import androidx.annotation.RestrictTo

/**
 * One holder for several bitmap creation variants. The type records which factory filled the
 * fields. Fields a variant leaves unset keep their defaults: 0, null, false, and hasAlpha true.
 */
class BitmapConfig private constructor(
        internal val type: ConfigType,
        internal var width: Int,
        internal var height: Int,
        internal var config: Bitmap.Config?
) {
    /**
     * Only CONFIG_BITMAP_SIZE_CREATE can set this, so every other type leaves it true.
     */
    internal var hasAlpha = true
    internal var sourceBitmap: Bitmap? = null
    internal var x = 0
    internal var y = 0
    internal var matrix: Matrix? = null
    internal var filter = false
    /**
     * Set only for CONFIG_BITMAP_SCALE_CREATE, whose width and height stay 0.
     */
    internal var destinationWidth = 0
    internal var destinationHeight = 0
    internal var display: DisplayMetrics? = null
    internal var colors: IntArray? = null
    internal var offset = 0
    /**
     * Row y of the pixels starts at colors[offset + y * stride]. With offset 0 and stride 3, pixel
     * (2, 1) reads colors[5]. CONFIG_BITMAP_COLOR_CREATE leaves offset and stride at 0.
     */
    internal var stride = 0

    /**
     * Subset variant. Config stays null here, as it does for the scale variant.
     */
    private constructor(
            type: ConfigType, sourceBitmap: Bitmap,
            x: Int, y: Int, width: Int, height: Int,
            matrix: Matrix?, filter: Boolean
    ) : this(type, width, height, null) {
        this.sourceBitmap = sourceBitmap
        this.x = x
        this.y = y
        this.matrix = matrix
        this.filter = filter
    }

    /**
     * Passes 0 as width and height to the primary constructor, so readers must use
     * destinationWidth and destinationHeight for this type.
     */
    private constructor(
            type: ConfigType, sourceBitmap: Bitmap,
            destinationWidth: Int, destinationHeight: Int, filter: Boolean
    ) : this(type, 0, 0, null) {
        this.sourceBitmap = sourceBitmap
        this.destinationWidth = destinationWidth
        this.destinationHeight = destinationHeight
        this.filter = filter
    }

    /**
     * The only variant that takes hasAlpha. The display may be null.
     */
    private constructor(
            type: ConfigType, display: DisplayMetrics?,
            width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean
    ) : this(type, width, height, config) {
        this.hasAlpha = hasAlpha
        this.display = display
    }

    private constructor(
            type: ConfigType, colors: IntArray, width: Int,
            height: Int, config: Bitmap.Config
    ) : this(type, width, height, config) {
        this.colors = colors
    }

    private constructor(
            type: ConfigType, display: DisplayMetrics?,
            colors: IntArray, offset: Int, stride: Int,
            width: Int, height: Int, config: Bitmap.Config
    ) : this(type, width, height, config) {
        this.display = display
        this.colors = colors
        this.offset = offset
        this.stride = stride
    }

    /**
     * Restricted to library scope. Callers outside the library get a type only through the
     * companion factories, which choose it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    enum class ConfigType {
        CONFIG_BITMAP_CREATE,
        /**
         * Uses ARGB_8888 when createSimpleConfig is called without a config.
         */
        CONFIG_BITMAP_SIMPLE_CREATE,
        CONFIG_BITMAP_SCALE_CREATE,
        CONFIG_BITMAP_SIZE_CREATE,
        CONFIG_BITMAP_COLOR_CREATE,
        CONFIG_BITMAP_SIZE_AND_COLOR_CREATE
    }

    companion object {

        /**
         * Config for a bitmap made from a subset of the source bitmap,
         * transformed by the optional matrix.
         *
         * @param source The bitmap we are subsetting
         * @param x      The x coordinate of the first pixel in source
         * @param y      The y coordinate of the first pixel in source
         * @param width  The number of pixels in each row
         * @param height The number of rows
         * @param matrix Optional matrix to be applied to the pixels
         * @param filter true if the source should be filtered.
         */
        @JvmStatic
        @JvmOverloads
        fun createConfig(
                source: Bitmap,
                x: Int = 0, y: Int = 0,
                width: Int = source.width, height: Int = source.height,
                matrix: Matrix? = null, filter: Boolean = false
        ): BitmapConfig = BitmapConfig(
                ConfigType.CONFIG_BITMAP_CREATE,
                source, x, y, width, height, matrix, filter
        )

        /**
         * Config for a bitmap with the specified width and height.
         *
         * display: If not null this metrics are used to compute the bitmap's
         * density.
         * width: The width of the bitmap
         * height: The height of the bitmap
         * config: The bitmap config to create.
         * hasAlpha: Can be used to mark the bitmap as opaque.
         */
        @JvmStatic
        @JvmOverloads
        fun createConfig(
                display: DisplayMetrics? = null,
                width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean = true
        ): BitmapConfig = BitmapConfig(
                ConfigType.CONFIG_BITMAP_SIZE_CREATE,
                display, width, height, config, hasAlpha
        )

        /**
         * Config for a bitmap with the specified width and height, with each
         * pixel value set to the corresponding value in the colors array.
         *
         * display: If not null this metrics are used to compute the bitmap's
         * density.
         * colors: Array of colors used to initialize the pixels.
         * width: The width of the bitmap
         * height: The height of the bitmap
         * offset: Number of values to skip before the first color in the
         * array of colors.
         * stride: Number of colors in the array between rows, the width by default.
         * config: The bitmap config to create.
         */
        @JvmStatic
        @JvmOverloads
        fun createConfig(
                display: DisplayMetrics?,
                colors: IntArray, width: Int, height: Int,
                offset: Int = 0, stride: Int = width, config: Bitmap.Config
        ): BitmapConfig = BitmapConfig(
                ConfigType.CONFIG_BITMAP_SIZE_AND_COLOR_CREATE,
                display, colors, offset, stride, width, height, config
        )

        /**
         * Config for a bitmap with the specified width and height, with each
         * pixel value set to the corresponding value in the colors array.
         *
         * @param colors Array of colors used to initialize the pixels.
         * The value of the i'th pixel is specified by the i%width
         * and i/width i'th int in the colors array.
         * `[i] % width, [i] / width` 以 width 宽度的值拼接成颜色矩阵
         * @param width  The width of the bitmap
         * @param height The height of the bitmap
         * @param config The bitmap config to create.
         */
        @JvmStatic
        fun createConfig(
                colors: IntArray,
                width: Int, height: Int,
                config: Bitmap.Config
        ) = BitmapConfig(
                ConfigType.CONFIG_BITMAP_COLOR_CREATE, colors, width, height, config
        )

        /**
         * Config for a scaled copy of the source bitmap.
         *
         * filter: true if the source should be filtered.
         *
         * @param source The source bitmap.
         * @param width  The new bitmap's desired width.
         * @param height The new bitmap's desired height.
         */
        @JvmStatic
        fun createScaleConfig(
                source: Bitmap,
                width: Int, height: Int,
                filter: Boolean
        ): BitmapConfig = BitmapConfig(
                ConfigType.CONFIG_BITMAP_SCALE_CREATE,
                source, width, height, filter
        )

        /**
         * Config for a bitmap using the specified `config`, `width` and
         * `height`.
         *
         * @param width        The width of the bitmap
         * @param height       The height of the bitmap
         * @param bitmapConfig The bitmap config to create.
         */
        @JvmStatic
        @JvmOverloads
        fun createSimpleConfig(
                width: Int,
                height: Int,
                bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
        ): BitmapConfig = BitmapConfig(ConfigType.CONFIG_BITMAP_SIMPLE_CREATE, width, height, bitmapConfig)
    }

}
