/*
 * Binds one banner card in a multitype list: it sizes the content frame, loads the cover at the
 * item's expected size, and shows either a corner-mark image or a badge. It also forwards focus
 * and click events to the optional ItemActionCallback. When TvUtils.ab166CardEnlarge is set, the
 * card is restyled and focus also drives a spring scale and elevation animation plus the title's
 * color and size. Listeners and the amplifier are rebuilt on every bind, so each bind captures the
 * current item.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.CommonColors
import app.core.Dimens
import app.core.Drawables
import app.core.Layouts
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

class BannerCardDelegate(private val mItemActionCallback: ItemActionCallback? = null):
    ItemViewDelegate<BannerSingleViewData, BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>>(){
    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>,
        item: BannerSingleViewData
    ) {

        // A new amplifier is created on every bind and captured only by this bind's focus
        // listener, so a recycled view never keeps an animation bound to a previous item; scaleEnd
        // 1.0784 is the focused scale, reused below for the text size.
        val amplifier = SpringCardAmplifier(scaleUpdateListener = {
            holder.itemView.scaleX = it
            holder.itemView.scaleY = it
        }, elevationUpdateListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.itemView.elevation = it
            }
        }, scaleEnd = 1.0784f)

        if (TvUtils.ab166CardEnlarge) {
            holder.binding?.flContent?.setBackgroundColor(TvUtils.getColor(CommonColors.transparent))
            holder.binding?.tvCardTitle?.setBackgroundResource(Drawables.selector_bottom_border_8corner_background)
            // A null or empty title hides the bordered title text and shows titleView instead;
            // otherwise the reverse.
            if (item.title.isNullOrEmpty()) {
                holder.binding?.tvCardTitle?.let { ViewUtil.letGone(it) }
                holder.binding?.titleView?.setVisible(true)
            } else {
                holder.binding?.titleView?.let { ViewUtil.letGone(it) }
                holder.binding?.tvCardTitle?.setVisible(true)
            }
        }

        // Sizing is applied per item because the view is inflated without a parent in
        // onCreateViewHolder.
        holder.binding?.flContent?.setSize(item.size)
        TvImageLoader.get()
            .displayImage(ImageUrlHelper.forCustom(item.coverUrl ?: "", item.expectSize.first.toInt(), item.expectSize.second.toInt()), holder.binding?.ivCardCover)
        holder.binding?.tvCardTitle?.text = item.title
        // A null data object also takes this branch, so the badge is then set with dataType 0 and
        // a null badge.
        if (item.data?.getCornerMarkUrl().isNullOrEmpty()){
            holder.binding?.ivCardLabel?.setVisible(false)
            holder.binding?.badgeView?.setVisible(true)
            holder.binding?.badgeView?.setBadge(item.data?.dataType ?: 0, item.data?.badge)
        }else{
            holder.binding?.ivCardLabel?.setVisible(true)
            holder.binding?.badgeView?.setVisible(false)
            holder.binding?.ivCardLabel?.loadUrlWithWrapContent(item.data?.getCornerMarkUrl())
        }
        // setOnFocusChangeListener replaces any listener from an earlier bind; the position is
        // read when the event fires, not at bind time.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // A focused title scrolls as a marquee after a 500 ms delay; on focus loss the
                // pending delay is removed and the title goes back to end truncation.
                holder.binding?.tvCardTitle?.setMarqueeDelay(500L)
                holder.binding?.tvCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                holder.binding?.tvCardTitle?.removeDelayRunnable()
                holder.binding?.tvCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }
            mItemActionCallback?.onFocusChange(v, holder.bindingAdapterPosition, hasFocus, item)
            if (TvUtils.ab166CardEnlarge) {
                amplifier.onFocusChange(hasFocus)
                holder.binding?.tvCardTitle?.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) CommonColors.black_grey_100
                        else CommonColors.grey_white
                    )
                )
                // Shrink the text by the card's scale factor so the enlarged title keeps its visual size
                if (hasFocus) {
                    // For example, if px_28 resolves to 28 px, the size becomes 28 / 1.0784 ≈
                    // 25.96 px, which is about 28 px again once the card is scaled by 1.0784.
                    holder.binding?.tvCardTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(Dimens.px_28) / 1.0784f
                    )
                } else {
                    holder.binding?.tvCardTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(Dimens.px_28).toFloat()
                    )
                }
            }
        }

        // A click reports the adapter position at the time of the click together with the item
        // bound here.
        holder.itemView.setOnClickListener {
            mItemActionCallback?.onClick(it, holder.bindingAdapterPosition, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YsttabEsportBannerCardItemLayoutBinding>{
        // Inflating with a null root means the XML layout_* attributes of the root are not applied
        // as layout params.
        val inflate = LayoutInflater.from(context).inflate(Layouts.ysttab_esport_banner_card_item_layout,null)
        return BaseViewHolder(inflate, YsttabEsportBannerCardItemLayoutBinding::class.java)
    }

}
