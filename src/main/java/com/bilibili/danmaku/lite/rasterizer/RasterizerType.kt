/*
 * Enumerates the two rasterizer kinds as plain constants.
 */
package com.bilibili.danmaku.lite.rasterizer

enum class RasterizerType {
    WHOLE_BITMAP,
    LETTER_BITMAP;
}
