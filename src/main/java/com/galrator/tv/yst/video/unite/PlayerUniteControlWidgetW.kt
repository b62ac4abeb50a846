/*
 * Open base class that keeps only its construction Context; @JvmOverloads lets callers omit attrs
 * and defStyleAttr.
 */
package com.galrator.tv.yst.video.unite

import android.content.Context
import android.util.AttributeSet

open class PlayerUniteControlWidgetW @JvmOverloads constructor(
    currentContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) {
    private val hostContext: Context = currentContext
}
