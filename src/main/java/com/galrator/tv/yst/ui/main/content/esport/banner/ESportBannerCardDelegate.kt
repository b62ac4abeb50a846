/*
 * Renders banner items as focusable TV cards in a multitype list adapter. The bind step sizes the
 * content area, loads the cover at the item's image size, and shows either a corner-mark image or
 * a badge. It then attaches focus and click handlers that report to the optional listener. When
 * TvUtils.ab166CardEnlarge is on, the card also gets themed backgrounds, and focus drives a
 * SpringCardAmplifier plus title colour and size changes.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BannerActionListener
import app.core.BannerItem
import app.core.ColorIds
import app.core.DimenRes2
import app.core.DrawableIds
import app.core.LayoutRes
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabEsportBannerCardItemLayoutBinding

/**
 * The listener may be null; focus styling still runs then, but no focus or click events are
 * reported.
 */
class ESportBannerCardDelegate(
    private val listener: BannerActionListener?,
) : ItemViewDelegate<BannerItem, BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>,
        item: BannerItem,
    ) {
        // The same factor goes to the amplifier and to the focused title text size, so the two
        // stay matched.
        val scale = 1.0784f
        // A new amplifier is built on each bind and captured only by this bind's focus listener,
        // which replaces the previous one when the holder is rebound.
        val amplifier = SpringCardAmplifier({
            holder.itemView.scaleX = it
            holder.itemView.scaleY = it
        }, {
            // Below Lollipop the elevation callback does nothing, so the effect there is scale
            // only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.itemView.elevation = it
            }
        }, scale = scale)

        if (TvUtils.ab166CardEnlarge) {
            holder.binding?.flContent?.setBackgroundColor(
                TvUtils.getColor(ColorIds.card_content_background),
            )
            holder.binding?.tvCardTitle?.setBackgroundResource(
                DrawableIds.card_title_background,
            )
            // A null or empty title counts as missing: the plain tvCardTitle is hidden and
            // titleView is shown instead.
            if (item.title?.isNotEmpty() != true) {
                holder.binding?.tvCardTitle?.let { ViewUtil.letGone(it) }
                holder.binding?.titleView?.setVisible(true)
            } else {
                holder.binding?.titleView?.let { ViewUtil.letGone(it) }
                holder.binding?.tvCardTitle?.setVisible(true)
            }
        }

        holder.binding?.flContent?.setSize(item.size)
        // A null imageUrl is passed as an empty string, and the image size components are
        // truncated by toInt, e.g. 300.7 becomes 300.
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(item.imageUrl ?: "", item.imageSize.first.toInt(), item.imageSize.second.toInt()), holder.binding?.ivCardCover)

        holder.binding?.tvCardTitle?.text = item.title
        // Null data also takes this branch, so the badge is shown with dataType 0 and a null
        // badge.
        if (item.data?.cornerMarkUrl.isNullOrEmpty()) {
            holder.binding?.ivCardLabel?.setVisible(false)
            holder.binding?.badgeView?.setVisible(true)
            holder.binding?.badgeView?.setBadge(item.data?.dataType ?: 0, item.data?.badge)
        } else {
            // 角标
            holder.binding?.ivCardLabel?.setVisible(true)
            holder.binding?.badgeView?.setVisible(false)
            holder.binding?.ivCardLabel?.loadUrlWithWrapContent(item.data?.cornerMarkUrl)
        }

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(
                holder,
                this,
                item,
                amplifier,
                scale,
                view,
                hasFocus,
            )
        }
        holder.itemView.setOnClickListener {
            onItemClicked(
                this,
                holder,
                item,
                it,
            )
        }

    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so the content area's size
     * comes from setSize during bind.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding> {
        val view = LayoutInflater.from(context).inflate(LayoutRes.ysttab_esport_banner_card_item_layout, null)
        return BaseViewHolder(view, YsttabEsportBannerCardItemLayoutBinding::class.java)
    }

    private fun onFocusChanged(
        holder: BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>,
        delegate: ESportBannerCardDelegate,
        item: BannerItem,
        amplifier: SpringCardAmplifier,
        scale: Float,
        view: View,
        hasFocus: Boolean,
    ) {
        // The title scrolls as a marquee only while focused. On blur, the delay runnable is
        // removed before switching back to end ellipsis.
        if (hasFocus) {
            holder.binding?.tvCardTitle?.setMarqueeDelay(500)
            holder.binding?.tvCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
        } else {
            holder.binding?.tvCardTitle?.removeDelayRunnable()
            holder.binding?.tvCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
        }
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound when focus changes.
        delegate.listener?.onFocusChange(
            view,
            holder.bindingAdapterPosition,
            hasFocus,
            item,
        )
        // The flag is read again at focus time, not taken from bind, so a change in between
        // affects only the focus styling.
        if (TvUtils.ab166CardEnlarge) {
            amplifier.onFocusChange(hasFocus)
            holder.binding?.tvCardTitle?.setTextColor(
                TvUtils.getColor(
                    if (hasFocus) ColorIds.card_title_focused else ColorIds.card_title_normal,
                ),
            )
            // The focused size is the base pixel size divided by scale, which cancels the card's
            // enlargement if the amplifier scales by that factor. For example, 27px becomes about
            // 25.04px.
            if (hasFocus) {
                holder.binding?.tvCardTitle?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(
                        DimenRes2.card_title_text_size,
                    ) / scale,
                )
            } else {
                val textSize = TvUtils.getDimensionPixelSize(DimenRes2.card_title_text_size)
                holder.binding?.tvCardTitle?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize.toFloat(),
                )
            }
        }
    }

    private fun onItemClicked(
        delegate: ESportBannerCardDelegate,
        holder: BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>,
        item: BannerItem,
        view: View,
    ) {
        // Clicks are only forwarded; this delegate does no navigation of its own.
        delegate.listener?.onItemClick(
            view,
            holder.bindingAdapterPosition,
            item,
        )
    }

}
