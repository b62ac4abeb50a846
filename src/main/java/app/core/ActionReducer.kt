/*
 * Sends each DmAction to the reducer for its subtype and returns that reducer's result unchanged.
 * The layout and raster reducers are instances built once from the constructor's layouter and
 * rasterizer. All other reducers are called through their names, without an instance.
 */
package app.core

import com.bilibili.danmaku.lite.layouter.DanmakuLayouter2
import com.bilibili.danmaku.lite.reducer.DanmakuReducer
import com.bilibili.danmaku.lite.reducer.DanmakuReducer2
import com.bilibili.danmaku.lite.reducer.FilterReducer
import com.bilibili.danmaku.lite.reducer.LayoutReducer
import com.bilibili.danmaku.lite.reducer.PlayerReducer

class ActionReducer(
    rasterizer: DanmakuConverter<DanmakuBitmap>,
    layouter: DanmakuLayouter2
) {

    /**
     * Wraps the rasterizer passed in; it handles LayoutCommand actions.
     */
    private val rasterReducer = RasterLayoutReducer(rasterizer)
    private val layoutReducer = LayoutReducer(layouter)

    /**
     * The when has no else branch, so it must cover every DmAction subtype. Adding a
     * subtype breaks compilation until a branch is added.
     */
    fun reduce(state: DmState, action: DmAction): DmActionResult {
        val result = when (action) {
            is PlayerUpdate -> PlayerReducer.reduce(state, action)
            is ViewUpdate -> app.core.PlayerReducer.reduce(state, action)
            is ScrollAction -> FilterReducer.reduce(state, action)
            is DanmakuAction -> DanmakuReducer2.reduce(state, action)
            is DanmakuAction2 -> DanmakuReducer.reduce(state, action)
            is LayoutAction -> layoutReducer.reduce(state, action)
            is LayoutCommand -> rasterReducer.reduce(state, action)
            is ResetEvent -> StateReducer.reduce(state, action)
        }
        return result
    }
}
