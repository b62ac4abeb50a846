/*
 * Inflates the ogv image-and-text ad danmaku layout and fills it from an AdDanmakuBean. The
 * constructor looks up each child view once. bind then pushes the bean's title, description, tag,
 * cover and logo through BaseAdViewHolder's setTextViewText and setImageViewImage, passing a
 * number with each value.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad.ogv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galrator.tv.yst.R

import tv.danmaku.videoplayer.core.danmaku.biliad.AdDanmakuBean
import tv.danmaku.videoplayer.core.danmaku.biliad.BaseAdViewHolder

class AdDanmakuOgvImageTextVH private constructor(itemView: View) : BaseAdViewHolder(itemView) {
    /**
     * Looked up when the holder is built. findViewById returns null for an id missing from the
     * layout, and assigning that to this non-null type throws at once.
     */
    override val backgroundView: View = itemView.findViewById<View>(R.id.background)
    override val closeView: View = itemView.findViewById<View>(R.id.fr_close)

    private val mTag: TextView = itemView.findViewById(R.id.tv_tag)
    private val mUpIcon: ImageView = itemView.findViewById(R.id.iv_up_icon)
    private val mTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val mSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val mCover: ImageView = itemView.findViewById(R.id.iv_cover)

    override fun bind(adDanmakuBean: AdDanmakuBean) {
        setTextViewText(mTitle, adDanmakuBean.danmuTitle, 15f)
        setTextViewText(mSubTitle, adDanmakuBean.desc, 12f)
        setTextViewText(mTag, adDanmakuBean.adTag, 10f)
        setImageViewImage(mCover, adDanmakuBean.bitmapCover, 45)
        setImageViewImage(mUpIcon, adDanmakuBean.bitmapAdverLogo, 25)
    }

    companion object {
        fun createViewHolder(context: Context): BaseAdViewHolder {
            // A null root inflates the view detached, so whoever takes the holder must add its
            // view to a parent.
            val itemView = View.inflate(context, R.layout.view_danmaku_ogv_image_text, null)
            return AdDanmakuOgvImageTextVH(itemView)
        }
    }
}
