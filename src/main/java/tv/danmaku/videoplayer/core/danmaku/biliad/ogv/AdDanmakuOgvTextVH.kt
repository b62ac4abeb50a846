/*
 * Inflates the ogv text-only ad danmaku layout and fills it from an AdDanmakuBean. It uses the
 * same background and fr_close ids as the ogv image-text holder but binds only a title, tag and
 * logo. bind never reads the bean's description or cover.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad.ogv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galrator.tv.yst.R

import tv.danmaku.videoplayer.core.danmaku.biliad.AdDanmakuBean
import tv.danmaku.videoplayer.core.danmaku.biliad.BaseAdViewHolder

class AdDanmakuOgvTextVH private constructor(itemView: View) : BaseAdViewHolder(itemView) {
    override val backgroundView: View  = itemView.findViewById<View>(R.id.background)
    override val closeView: View = itemView.findViewById<View>(R.id.fr_close)

    private val mtag: TextView = itemView.findViewById(R.id.tv_tag)
    private val mUpIcon: ImageView = itemView.findViewById(R.id.iv_up_icon)
    private val mTitle: TextView = itemView.findViewById(R.id.tv_title)

    override fun bind(adDanmakuBean: AdDanmakuBean) {
        setTextViewText(mTitle, adDanmakuBean.danmuTitle, 15f)
        setTextViewText(mtag, adDanmakuBean.adTag, 10f)
        // The logo here is given 20, where the ogv image-text holder passes 25 for the same field.
        setImageViewImage(mUpIcon, adDanmakuBean.bitmapAdverLogo, 20)
    }

    companion object {
        fun createViewHolder(context: Context): BaseAdViewHolder {
            val itemView = View.inflate(context, R.layout.view_danmaku_ogv_text, null)
            return AdDanmakuOgvTextVH(itemView)
        }
    }
}
