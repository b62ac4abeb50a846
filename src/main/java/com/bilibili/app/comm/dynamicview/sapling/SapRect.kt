/*
 * A node's frame as x, y, width and height floats.
 */
package com.bilibili.app.comm.dynamicview.sapling

import androidx.annotation.Keep

@Keep
data class SapRect(val x: Float, val y: Float, val width: Float, val height: Float)
