/*
 * Sealed set of danmaku layout actions: one measures metas, the other rasterizes AnimatedFrames
 * layouts.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmMeta

sealed interface LayoutCommand : DmAction {

    data class MeasureCommand(val metas: List<IDmMeta>) : LayoutCommand {

        override fun toString(): String {
            // Replaces the data class default text with a shorter label.
            return "Measure(metas=${metas})"
        }
    }

    data class RasterizeCommand(val layouts: List<AnimatedFrames>) : LayoutCommand {

        override fun toString(): String {
            return "Rasterizer(layouts=${layouts})"
        }

    }

}
