/*
 * Holds image measuring options for a context and an optional lifecycle. The secondary constructor
 * copies the size overrides, the target view and the origin and raw flags from an
 * ImageMeasureBuilder.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bilibili.lib.image2.ImageMeasureBuilder

class ImageMeasureParams(
    private val context: Context,
    private val lifecycle: Lifecycle?,
) {
    private var measureEnabled: Boolean = true
    private var loadEnabled: Boolean = true
    private var overrideWidth: Int? = null
    private var overrideHeight: Int? = null
    private var imageView: View? = null
    private var useOrigin: Boolean = false
    private var useRaw: Boolean = false

    /**
     * The builder supplies nothing for measureEnabled or loadEnabled, so both stay true.
     */
    constructor(measureBuilder: ImageMeasureBuilder) : this(
        context = measureBuilder.context,
        lifecycle = measureBuilder.lifecycle,
    ) {
        overrideWidth = measureBuilder.overrideWidth
        overrideHeight = measureBuilder.overrideHeight
        imageView = measureBuilder.imageView
        useOrigin = measureBuilder.useOrigin
        useRaw = measureBuilder.useRaw
    }
}
