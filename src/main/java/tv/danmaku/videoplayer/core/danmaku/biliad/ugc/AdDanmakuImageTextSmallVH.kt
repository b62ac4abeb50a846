/*
 * Inflates the small ugc image-and-text ad danmaku layout and fills it from an AdDanmakuBean. Its
 * fields and bind match AdDanmakuImageTextLargeVH step for step, with the same numbers passed to
 * setTextViewText. Only the inflated layout, view_image_text_small, differs, so any visual
 * difference comes from that XML.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad.ugc

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galrator.tv.yst.R

import tv.danmaku.videoplayer.core.danmaku.biliad.AdDanmakuBean
import tv.danmaku.videoplayer.core.danmaku.biliad.BaseAdViewHolder

class AdDanmakuImageTextSmallVH private constructor(itemView: View) : BaseAdViewHolder(itemView) {
    override val backgroundView: View  = itemView.findViewById<View>(R.id.background)
    override val closeView: View = itemView.findViewById<View>(R.id.iv_close)

    private val mTag: TextView = itemView.findViewById(R.id.tv_tag)
    private val mUpIcon: ImageView = itemView.findViewById(R.id.iv_up_icon)
    private val mTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val mSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val mCover: ImageView = itemView.findViewById(R.id.iv_cover)

    override fun bind(adDanmakuBean: AdDanmakuBean) {
        setTextViewText(mTitle, adDanmakuBean.danmuTitle, 15f)
        setTextViewText(mSubTitle, adDanmakuBean.desc, 10f)
        setTextViewText(mTag, adDanmakuBean.adTag, 9f)
        // Bitmaps go straight to ImageView.setImageBitmap rather than through setImageViewImage.
        mUpIcon.setImageBitmap(adDanmakuBean.bitmapAdverLogo)
        mCover.setImageBitmap(adDanmakuBean.bitmapCover)
    }

    companion object {
        fun createViewHolder(context: Context): BaseAdViewHolder {
            // Detached inflation with a null root, so the caller attaches the returned holder's
            // view.
            val itemView = View.inflate(context, R.layout.view_image_text_small, null)
            return AdDanmakuImageTextSmallVH(itemView)
        }
    }
}
