package com.galrator.tv.yst.support

import android.graphics.Bitmap

/**
 * Encodes a string as a square QR bitmap of [size] pixels; null when encoding fails. Same encoder
 * as [getQrCodeBitmap], with its default margin.
 */
object QrCodeEncoder {

    @JvmStatic
    fun encode(content: String, size: Int): Bitmap? = content.getQrCodeBitmap(size)
}
