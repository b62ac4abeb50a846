/*
 * Width and height that each onMeasure callback returns.
 */
package com.bilibili.app.comm.dynamicview.sapling

import androidx.annotation.Keep

@Keep
data class SapSize(val width: Float, val height: Float)
