/*
 * Overridable no-op hooks for render container matrix changes: one before a change, with the old
 * size, and two change variants.
 */
package tv.danmaku.biliplayerv2.service

import android.graphics.Matrix
import tv.danmaku.biliplayerv2.widget.TransformParams

abstract class RenderContainerMatrixChangedObserver {
    open fun onChanged(params: TransformParams?) {}

    /**
     * Deprecated Matrix overload; new overrides should use the TransformParams variant instead.
     */
    @Deprecated("use onChanged(transformParams: TransformParams?)")
    open fun onChanged(matrix: Matrix?) {}

    open fun onPreChanged(oldMatrixWidth: Int, oldMatrixHeight: Int) {}
}
