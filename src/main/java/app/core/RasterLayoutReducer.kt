/*
 * Adapts the reducer to bitmap danmaku: each layout and its raster become a DmBitmapModel, and the
 * floating flag is carried along.
 */
package app.core

import com.bilibili.danmaku.lite.reducer.DanmakuReducer3

class RasterLayoutReducer(
    rasterizer: DanmakuConverter<DanmakuBitmap>
) : DanmakuReducer3<DanmakuBitmap>(rasterizer) {

    override fun buildItem(
        layout: AnimatedFrames,
        raster: DanmakuBitmap,
        floating: Boolean
    ): ChainBuilder<DanmakuBitmap> {
        return DmBitmapModel(layout, raster, floating)
    }
}
