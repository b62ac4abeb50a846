/*
 * Maps each LayouterType to a DanmakuLayouter2 built on the given coroutine dispatcher. The when
 * has no else branch, so a new type without its own branch fails to compile.
 */
package app.core

import com.bilibili.danmaku.lite.layouter.DanmakuLayouter
import com.bilibili.danmaku.lite.layouter.DanmakuLayouter2
import com.bilibili.danmaku.lite.layouter.FixedDurationLayouter
import com.bilibili.danmaku.lite.layouter.LayouterType
import kotlinx.coroutines.CoroutineDispatcher

object LayouterFactory {

    @JvmStatic
    fun createLayouter(type: LayouterType, dispatcher: CoroutineDispatcher): DanmakuLayouter2 {
        return when (type) {
            LayouterType.FIXED_STEP -> DanmakuLayouter(dispatcher)
            LayouterType.FIXED_DURATION -> FixedDurationLayouter(dispatcher)
        }
    }
}
