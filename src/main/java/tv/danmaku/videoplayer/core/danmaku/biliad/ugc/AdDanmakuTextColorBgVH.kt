/*
 * Inflates the ugc text ad danmaku layout view_text_color_bg and fills it from an AdDanmakuBean.
 * Only the title, tag and logo are bound. The title is given 16f, one more than the image-text
 * holders pass, and the logo bitmap is set on its ImageView directly.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad.ugc

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galrator.tv.yst.R

import tv.danmaku.videoplayer.core.danmaku.biliad.AdDanmakuBean
import tv.danmaku.videoplayer.core.danmaku.biliad.BaseAdViewHolder

class AdDanmakuTextColorBgVH private constructor(itemView: View) : BaseAdViewHolder(itemView) {
    override val backgroundView: View = itemView.findViewById<View>(R.id.background)
    override val closeView: View = itemView.findViewById<View>(R.id.iv_close)

    private val mTag: TextView = itemView.findViewById(R.id.tv_tag)
    private val mUpIcon: ImageView = itemView.findViewById(R.id.iv_up_icon)
    private val mTitle: TextView = itemView.findViewById(R.id.tv_title)

    override fun bind(adDanmakuBean: AdDanmakuBean) {
        setTextViewText(mTitle, adDanmakuBean.danmuTitle, 16f)
        setTextViewText(mTag, adDanmakuBean.adTag, 9f)
        mUpIcon.setImageBitmap(adDanmakuBean.bitmapAdverLogo)
    }

    companion object {
        fun createViewHolder(context: Context): BaseAdViewHolder {
            // This layout is the only difference from AdDanmakuTextFixedBgVH; the fields and bind
            // are the same.
            val itemView = View.inflate(context, R.layout.view_text_color_bg, null)
            return AdDanmakuTextColorBgVH(itemView)
        }
    }
}
