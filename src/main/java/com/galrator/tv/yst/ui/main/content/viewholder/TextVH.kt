/*
 * Binds one recommendation item into a horizontal text card and handles its focus and click.
 * bindData records the zone id and lets decideShowBgImage pick one of three layouts from whether
 * the cover and overlay image are empty. onFocusChange bolds the visible titles and, when
 * highlighting is on, starts a delayed marquee that focus loss cancels. onClick reads the bound
 * item from the view's tag, reports the click with the report fields the caller set, then
 * navigates with the stored zone id.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.MainDimens
import app.core.MainDrawables
import app.core.MainIds
import app.core.MainLayouts
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump

/**
 * 横版文字卡片ViewHolder
 *
 */
class TextVH(itemView: View, private val showHighlight: Boolean = false, val showVipFocus: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Only its title's regionSceneModule is read, for the click report; the caller sets it, not
     * bindData.
     */
    var content: NewSection? = null
    var mZoneId: Int? = null

    var reportExtraParams: Map<String, String>? = null
    var scmid: String? = null
    var pageParams: String? = null
    var text: FrameLayout = itemView.findViewById(MainIds.text)
    val name: TextView = itemView.findViewById(MainIds.name)
    val coverBg: SimpleDraweeView = itemView.findViewById(MainIds.channel_sv_bg)
    val cover: SimpleDraweeView = itemView.findViewById(MainIds.channel_sv_img)
    val channelTitle: TextView = itemView.findViewById(MainIds.channel_sv_title)

    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    /**
     * Clears reportExtraParams so a recycled holder does not report the previous item's extras;
     * content, scmid and pageParams keep whatever the caller last assigned.
     */
    fun bindData(data: MainRecommendV3.Data?, zoneId: Int) {
        reportExtraParams = null
        name.text = data?.title
        mZoneId = zoneId
        decideShowBgImage(data)
    }

    /**
     * Kept as one instance so onFocusChange can remove exactly this pending post when focus leaves
     * before it runs.
     */
    val delayMarquee: Runnable = Runnable { name.ellipsize = TextUtils.TruncateAt.MARQUEE }

    override fun onClick(v: View) {
        val target = v.tag
        val activity = TvUtils.getWrapperActivity(v.context) ?: return
        // The tag may hold a whole section, whose content is used, or a bare item; any other tag
        // gives null, which still reports the click but skips navigation.
        val intentData: MainRecommendV3.Data? = when (target) {
            is NewSection -> target.content
            is MainRecommendV3.Data -> target
            else -> null
        }

        val regionSceneCard = intentData?.regionSceneCard ?: ""
        ClickReporter.get().reportClick(
            pageParams, content?.title?.regionSceneModule, regionSceneCard, scmid ?: "", reportExtraParams
        )

        if (intentData != null) {
            // A zone id that was never bound falls back to 0.
            intentData.jump(activity, mZoneId ?: 0)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The channel title is restyled only when visible, which happens only in the layout
            // that has both images.
            if (channelTitle.visibility == View.VISIBLE) {
                channelTitle.boldStyle()
            }
            name.boldStyle()
        } else {
            if (channelTitle.visibility == View.VISIBLE) {
                channelTitle.normalStyle()
            }
            name.normalStyle()
        }
        if (showHighlight) {
            if (hasFocus) {
                // The marquee starts 1000 ms after focus arrives, so a card that focus merely
                // passes over keeps its ellipsis.
                HandlerThreads.postDelayed(0, delayMarquee, 1000)
                HighlightUtils.showHighlight(v)
            } else {
                HandlerThreads.remove(0, delayMarquee)
                // Puts back the end ellipsis that the marquee replaced.
                name.ellipsize = TextUtils.TruncateAt.END
                HighlightUtils.hideHighlight(v)
            }
        }
        // A TextView marquee scrolls only while the view is selected, so this limits scrolling to
        // the focused card.
        name.isSelected = hasFocus
    }

    /**
     * Picks the layout: when neither cover nor overImg equals "", it shows the overlay background,
     * the cover and the channel title; when only overImg equals "", it shows the cover alone with
     * both titles hidden; when cover equals "", it shows the full-text background with name
     * visible. A null never equals "", so a null item, with both fields null, takes the first
     * branch.
     */
    private fun decideShowBgImage(data: MainRecommendV3.Data?) {
        val textItemBgDrawable: Drawable = if (showVipFocus) {
            itemView.context.resources.getDrawable(MainDrawables.selector_textvh_item_vip_bg)
        } else {
            itemView.context.resources.getDrawable(MainDrawables.selector_textvh_item_bg)
        }

        val textItemBgFullDrawable: Drawable = itemView.context.resources.getDrawable(MainDrawables.selector_textvh_item_fulltext_bg)

        if (!data?.cover.equals("") &&
            !data?.overImg.equals("")) {
            // The overlay image is requested at the px_260 by px_190 size into the background
            // view.
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustomDimen(data?.overImg, MainDimens.px_260, MainDimens.px_190), coverBg)
            coverBg.visibility = View.VISIBLE
            cover.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(ImageUrlHelper.forChannelBgCover(data?.cover), cover)
            text.setBackground(textItemBgDrawable)
            channelTitle.text = data?.title
            channelTitle.visibility = View.VISIBLE
            name.visibility = View.GONE
        } else if (!data?.cover.equals("") && data?.overImg.equals("")) {
            coverBg.visibility = View.GONE
            cover.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(ImageUrlHelper.forChannelBgCover(data?.cover), cover)
            text.setBackground(textItemBgDrawable)
            channelTitle.visibility = View.GONE
            name.visibility = View.GONE
        } else {
            text.setBackground(textItemBgFullDrawable)
            channelTitle.visibility = View.GONE
            cover.visibility = View.GONE
            coverBg.visibility = View.GONE
            name.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Inflates without attaching because RecyclerView attaches the view itself; the defaults
         * give a card with no highlight and no VIP background.
         */
        fun create(parent: ViewGroup, showHighlight: Boolean = false, showVipFocus: Boolean = false): TextVH {
            val contentView = LayoutInflater.from(parent.context)
                .inflate(MainLayouts.recycler_view_item_text, parent, false)

            ViewDebugHelper.debugVH(contentView, "TextVH")
            return TextVH(contentView, showHighlight, showVipFocus)
        }
    }
}
