/*
 * Maps an ad danmaku style code to the matching view holder factory, which inflates against the
 * root view's context. Codes 29 and 30 pick the OGV holders, 21 to 24 pick the UGC holders, and
 * any other code falls back to the holder that keeps the default styling.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad

import android.view.ViewGroup

import kotlin.jvm.JvmStatic

import tv.danmaku.videoplayer.core.danmaku.biliad.ogv.AdDanmakuOgvImageTextVH
import tv.danmaku.videoplayer.core.danmaku.biliad.ogv.AdDanmakuOgvTextVH
import tv.danmaku.videoplayer.core.danmaku.biliad.ugc.AdDanmakuImageTextLargeVH
import tv.danmaku.videoplayer.core.danmaku.biliad.ugc.AdDanmakuImageTextSmallVH
import tv.danmaku.videoplayer.core.danmaku.biliad.ugc.AdDanmakuTextColorBgVH
import tv.danmaku.videoplayer.core.danmaku.biliad.ugc.AdDanmakuTextFixedBgVH

/**
 * 弹幕样式管理类
 *
 */
object AdDanmakuViewTypeManager {

    // OGV 文本
    const val TYPE_29 = 29
    // OGV 图片+文本
    const val TYPE_30 = 30

    // 彩色背景文本
    const val TYPE_21 = 21
    // 大图+文本
    const val TYPE_22 = 22
    // 小图+文本
    const val TYPE_23 = 23
    // 固定背景文本
    const val TYPE_24 = 24

    /**
     * 创建ViewHolder对象，rootView 为空时返回 null
     */
    @JvmStatic
    fun createViewHolder(rootView: ViewGroup?, viewType: Int): BaseAdViewHolder? {
        // Without a root there is no context to inflate from, so callers must handle a null
        // holder.
        if (rootView == null) {
            return null
        }
        val context = rootView.context
        // For example, viewType 22 yields the large image plus text holder. An unknown value such
        // as 0 still yields the fallback holder, so null comes only from a null root.
        return when (viewType) {
            TYPE_29 -> AdDanmakuOgvTextVH.createViewHolder(context)
            TYPE_30 -> AdDanmakuOgvImageTextVH.createViewHolder(context)
            TYPE_21 -> AdDanmakuTextColorBgVH.createViewHolder(context)
            TYPE_22 -> AdDanmakuImageTextLargeVH.createViewHolder(context)
            TYPE_23 -> AdDanmakuImageTextSmallVH.createViewHolder(context)
            TYPE_24 -> AdDanmakuTextFixedBgVH.createViewHolder(context)
            else -> AdDanmakuNoneVH.createViewHolder(context)
        }
    }

}
