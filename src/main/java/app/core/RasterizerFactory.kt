package app.core

import com.bilibili.danmaku.lite.data.DmRasterizerConfig
import com.bilibili.danmaku.lite.rasterizer.BitmapRasterizer
import com.bilibili.danmaku.lite.rasterizer.LetterBitmapRasterizer
import com.bilibili.danmaku.lite.rasterizer.RasterizerType
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The rasterizer [config] names, working on [dispatcher]. Only the whole-bitmap rasterizer takes
 * the extra text size and height scales.
 */
fun createRasterizer(config: DmRasterizerConfig, dispatcher: CoroutineDispatcher): DanmakuConverter<DanmakuBitmap> =
    when (config.rasterizerType) {
        RasterizerType.WHOLE_BITMAP ->
            BitmapRasterizer(dispatcher, config.extraTextSizeScale, config.extraTextHeightScale)
        RasterizerType.LETTER_BITMAP -> LetterBitmapRasterizer(dispatcher)
    }
