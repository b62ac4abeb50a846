/*
 * Renders the large recommendation card in a MultiType list. The view holder inflates the card
 * layout and wraps it with its view binding class. Binding loads the horizontal and vertical
 * covers, sets the title, and builds a description from the score and subtitle. It shows the
 * corner mark only when a URL exists, switches the title to marquee while focused, and forwards
 * clicks to the optional callback.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ColorRes
import app.core.DimenRes
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.YstMultiSpanBuilder
import com.vallevan.lib.util.YstSpanBuilder
import com.vallevan.lib.util.format
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoiceLargeCardItemLayoutBinding

class LargeCardItemDelegate(
    private val mCallback: ChoicenessCardItemCallback? = null,
) :
    ItemViewDelegate<LargeCardItemViewData, BaseViewHolder<YsttabChoiceLargeCardItemLayoutBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseViewHolder<YsttabChoiceLargeCardItemLayoutBinding> {
        val itemView = LayoutInflater.from(context)
            .inflate(LayoutIds.ysttab_choice_large_card_item_layout, parent, false/*attachToRoot*/)
        return BaseViewHolder(itemView, YsttabChoiceLargeCardItemLayoutBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabChoiceLargeCardItemLayoutBinding>,
        item: LargeCardItemViewData,
    ) {
        holder.binding?.bivCardCover?.let {
            BiliImageLoader.with(holder.itemView.context)
                .url(item.raw?.cover ?: "")
                .into(it)
        }

        holder.binding?.bivSmallCover?.let {
            BiliImageLoader.with(holder.itemView.context)
                .url(item.raw?.verticalCover ?: "")
                .into(it)
        }

        val titleView = holder.binding?.tvTitle
        titleView?.text = item.raw?.title
        holder.binding?.tvTitle?.isSelected = false

        // Only a score above zero is formatted with the "0.0" pattern, so 9 becomes "9.0". A null,
        // zero or negative score yields an empty string, which drops the coloured score span and
        // its px_9 padding.
        val decimalFormatScore = if ((item.raw?.score ?: 0f) > 0)
            item.raw?.score.format("0.0") else ""
        val spannable = YstMultiSpanBuilder().apply {
            if (decimalFormatScore.isNotEmpty()) {
                append(YstSpanBuilder("${decimalFormatScore}分")
                    .foregroundColorSpanFrom(color = res2Color(ColorRes.color_e9653a))
                    .styleSpanFrom(style = Typeface.BOLD)
                    .build()
                )
                appendPadding(res2Dimension(DimenRes.px_9))
            }
            // A null or blank subtitle adds nothing, so the description can end up holding only
            // the score, or nothing at all.
            item.raw?.subTitle?.let {
                if (it.isNotBlank()) {
                    appendForegroundColor(it, res2Color(ColorRes.grey_40))
                }
            }
        }.build()
        holder.binding?.tvDesc?.text = spannable
        holder.binding?.sivRightLabel?.let {
            val bgUrl = item.raw?.getCornerMarkUrl()
            // A null or blank corner-mark URL hides the label view, and any other value shows it
            // and loads the image.
            if (bgUrl.isNullOrBlank()) {
                it.setVisible(false)
            } else {
                it.setVisible(true)
                it.loadUrlWithWrapContent(bgUrl)
            }
        }

        // Each bind replaces the previous listener. Gaining focus starts the marquee after a 500
        // delay, and losing focus cancels any pending delay and goes back to end-ellipsizing.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                holder.binding?.tvTitle?.setMarqueeDelay(500)
                holder.binding?.tvTitle?.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
            }else{
                holder.binding?.tvTitle?.removeDelayRunnable()
                holder.binding?.tvTitle?.ellipsizeStyle = TextUtils.TruncateAt.END
            }

        }
        holder.binding?.root?.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it reflects where
            // the item currently sits in the adapter.
            mCallback?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }


}
