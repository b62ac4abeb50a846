package com.bilibili.lib.image2.bean

/**
 * Decode the image down to about this size (pixels) to save memory; the pipeline's
 * ResizeOptions.
 */
data class ResizeOption(val width: Int, val height: Int)
