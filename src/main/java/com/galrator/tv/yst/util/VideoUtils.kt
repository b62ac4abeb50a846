/*
 * Holds stateless image checks that take a file path and return an integer result.
 */
package com.galrator.tv.yst.util

object VideoUtils {

    /**
     * 检测指定图片的模糊程度，当前固定返回 -1
     */
    fun detectBlurryScreen(imageFile: String): Int {
        return -1
    }

    /**
     * 检测指定图片的黑屏程度，当前固定返回 -1
     */
    fun detectBlackScreen(imageFile: String): Int {
        return -1
    }
}
