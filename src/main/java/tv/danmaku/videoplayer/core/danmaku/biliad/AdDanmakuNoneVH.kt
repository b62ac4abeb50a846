/*
 * The fallback ad danmaku holder, which leaves the inflated layout's content unchanged. Its only
 * visible effect is the base class tinting of the content frame's background.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad

import android.content.Context
import android.view.View

import com.galrator.tv.yst.R

/**
 * 此样式为不改变默认样式
 *
 */
class AdDanmakuNoneVH private constructor(itemView: View) : BaseAdViewHolder(itemView) {

    // 广告弹幕内容布局 (R.id.content_frame)
    private val contentFrame: View = itemView.findViewById(R.id.content_frame)

    /**
     * The background and the close area both resolve to the same content frame, so the base tint
     * lands on that frame.
     */
    override val backgroundView: View
        get() = contentFrame

    override val closeView: View
        get() = contentFrame

    override fun bind(adDanmakuBean: AdDanmakuBean) {

    }

    companion object {

        /**
         * 创建ViewHolder对象
         */
        fun createViewHolder(context: Context): BaseAdViewHolder {
            val itemView = View.inflate(context, R.layout.layout_ad_danmaku_view_none, null)
            return AdDanmakuNoneVH(itemView)
        }
    }
}
