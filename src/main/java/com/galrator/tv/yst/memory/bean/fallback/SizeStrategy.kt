/*
 * A memory range plus the scale rate that applies when memory lies inside it.
 */
package com.galrator.tv.yst.memory.bean.fallback

import androidx.annotation.Keep

@Keep
internal class SizeStrategy : BaseFallbackStrategy() {

    var rate: Float = 0.0f
}
