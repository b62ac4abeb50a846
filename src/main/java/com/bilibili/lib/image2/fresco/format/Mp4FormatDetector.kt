/*
 * Recognises MP4 data among image headers by searching for one of three ftyp brand strings, and
 * exposes a matching Fresco ImageFormat and decoder. createChecker hands out FormatCheckers that
 * ask for 24 header bytes. Each checker first consults its optional Supplier, which can switch
 * detection off, and then reports the shared MP4 format on a brand match or UNKNOWN otherwise.
 */
package com.bilibili.lib.image2.fresco.format

import com.facebook.imageformat.ImageFormatCheckerUtils
import app.core.ImageDecoder
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.fresco.decode.mp4.MP4ImageDecoder
import com.facebook.common.internal.Supplier
import com.facebook.imageformat.ImageFormat

object Mp4FormatDetector {
    private val MP4_BRANDS = arrayOf("ftypMSNV", "ftypiso5", "ftypisom")

    /**
     * Headers shorter than 24 bytes are rejected first. After that it returns true as soon as any
     * brand's ASCII bytes appear. The search runs over the whole array length, so headerSize only
     * serves as that minimum.
     */
    fun hasMp4Brand(imageHeaderBytes: ByteArray, headerSize: Int): Boolean {
        if (headerSize < 24) {
            return false
        }

        for (brand in MP4_BRANDS) {
            val bytes = ImageFormatCheckerUtils.asciiBytes(brand)
            val index = ImageFormatCheckerUtils.indexOfPattern(imageHeaderBytes, imageHeaderBytes.size, bytes, bytes.size)
            if (index > -1) {
                return true
            }
        }
        return false
    }

    /**
     * With no supplier, every caller shares the one lazily built default checker. Each supplier
     * that is passed gets its own checker.
     */
    fun createChecker(checkEnabled: Supplier<Boolean>? = null): ImageFormat.FormatChecker {
        return if (checkEnabled != null) Mp4Checker(checkEnabled) else defaultChecker
    }

    private val defaultChecker by lazy { Mp4Checker() }

    private val mp4Decoder by lazy { MP4ImageDecoder() }

    val decoder: ImageDecoder get() = mp4Decoder

    private val mp4Format = ImageFormat("MP4", "mp4")

    val format get() = mp4Format

    private class Mp4Checker(private val supplier: Supplier<Boolean>? = null) : ImageFormat.FormatChecker {
        override fun determineFormat(headerBytes: ByteArray, headerSize: Int): ImageFormat {
            // A null supplier counts as always enabled. A supplier returning false turns every
            // header into UNKNOWN.
            val isEnabled = supplier == null || supplier.get()
            if (!isEnabled) return ImageFormat.UNKNOWN
            return if (hasMp4Brand(headerBytes, headerSize)) {
                ImageLogger.debug("MP4_CHECKER", "switch: " + (if (supplier == null) "new way" else "old way"))
                format
            } else {
                ImageFormat.UNKNOWN
            }
        }

        override fun getHeaderSize(): Int {
            return 24
        }
    }
}
