/*
 * Declares a read-only pair of integer width and height.
 */
package com.bilibili.danmaku.lite.data

interface IDmSize {
    val width: Int
    val height: Int
}
