package app.core

import android.graphics.Rect

/**
 * 视图边界信息（包含可见区域和完整区域）
 */
class ViewBounds(
    /**
     * 可见边界矩形
     */
    val visibleBounds: Rect,
    /**
     * 完整边界矩形
     */
    val fullBounds: Rect
)
