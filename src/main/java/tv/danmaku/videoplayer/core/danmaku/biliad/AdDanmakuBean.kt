package tv.danmaku.videoplayer.core.danmaku.biliad

import android.graphics.Bitmap

/**
 * An ad danmaku: its texts, its background color and the bitmaps loaded for it. A danmaku carries
 * its bean under the tag key AD_DANMAKU, which BaseAdViewHolder reads.
 */
class AdDanmakuBean {
    var danmuTitle: String? = null

    var desc: String? = null

    var adTag: String? = null

    /** The background color as text for Color.parseColor, e.g. "#CC000000". */
    var convertedDanmakuColor: String? = null

    var bitmapAdverLogo: Bitmap? = null

    var bitmapCover: Bitmap? = null

    companion object {
        /** Tag key of the bean on its danmaku, next to DanmakuConfig's DANMAKU_TAG_KEY_* keys (2002-2007). */
        const val AD_DANMAKU = 2008
    }
}
