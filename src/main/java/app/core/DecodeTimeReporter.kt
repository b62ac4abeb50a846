/*
 * Reports image decode time as the "dec_time" metric and adds format, size and animation fields to
 * the base event's report map. onError and onEnd store the format name from extra, and onEnd also
 * picks a size string for parseSize to split. toReportMap then converts the stored name into a
 * code and an animated flag, so the values come from the latest callback.
 */
package app.core

import com.bilibili.lib.image2.fresco.format.Mp4FormatDetector
import com.facebook.imageformat.DefaultImageFormats

class DecodeTimeReporter : ReportableEvent() {
    companion object

    /**
     * All WebP variants share code "4". A null or unmatched name, including the initial "unknow",
     * gives "-1".
     */
    private fun toFormatCode(s: String?): String {
        return when (s) {
            DefaultImageFormats.JPEG.name -> "0"
            DefaultImageFormats.PNG.name -> "1"
            DefaultImageFormats.GIF.name -> "2"
            DefaultImageFormats.WEBP_ANIMATED.name,
            DefaultImageFormats.WEBP_EXTENDED.name,
            DefaultImageFormats.WEBP_EXTENDED_WITH_ALPHA.name,
            DefaultImageFormats.WEBP_LOSSLESS.name,
            DefaultImageFormats.WEBP_SIMPLE.name -> "4"

            DefaultImageFormats.HEIF.name -> "6"
            Mp4FormatDetector.format.name -> "9"
            else -> "-1" // -1: other
        }
    }

    /**
     * Only animated WebP, GIF and the MP4 format count as animated, so extended, lossless or
     * simple WebP gives "0".
     */
    private fun isAnimated(s: String?): String {
        return if (s == DefaultImageFormats.WEBP_ANIMATED.name ||
            s == DefaultImageFormats.GIF.name ||
            s == Mp4FormatDetector.format.name) "1" else "0"
    }

    override fun getMetricName() = "dec_time"

    override fun getDefaultErrorCode() = "3"

    private var imageFormat: String = "unknow"
    private var width: String? = null
    private var height: String? = null
    override fun toReportMap(): MutableMap<String, String?> {
        return super.toReportMap().also {
            it["ext"] = toFormatCode(imageFormat) // 图片格式
            it["width"] = width
            it["height"] = height
            // 是否动图 动图为1  非动图为0
            it["is_animated"] = isAnimated(imageFormat)
        }
    }

    override fun onError(
        realUrl: String?,
        errorCode: String?,
        throwable: Throwable?,
        extra: Map<String, String>?,
    ) {
        super.onError(realUrl, errorCode, throwable, extra)
        extra?.get("imageFormat")?.apply { imageFormat = this }
    }

    override fun onEnd(
        realUrl: String?,
        errorCode: String?,
        extra: Map<String, String>?,
    ) {
        super.onEnd(realUrl, errorCode, extra)
        // image format: JPEG, PNG
        extra?.get("imageFormat")?.apply { imageFormat = this }
        var requestSize: String? = extra?.get("bitmapSize")
        // The size is chosen in this order: bitmapSize, then encodedImageSize unless it equals
        // "-1x-1", then requestedImageSize.
        if (requestSize == null) {
            // get encodedImageSize
            requestSize = extra?.get("encodedImageSize")
                .let { if (it == "-1x-1") null else it }
            if (requestSize == null) {
                // get requestedImageSize
                requestSize = extra?.get("requestedImageSize")
            }
        }
        parseSize(requestSize)
    }

    /**
     * "120x80" gives width 120 and height 80. A null string, or one that does not split into
     * exactly two parts, leaves the previous values unchanged.
     */
    private fun parseSize(s: String?) {
        // width x height
        s?.split("x")?.apply {
            if (size == 2) {
                width = this[0]
                height = this[1]
            }
        }
    }
}
