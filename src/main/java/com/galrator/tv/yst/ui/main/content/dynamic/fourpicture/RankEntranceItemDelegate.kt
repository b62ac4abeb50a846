/*
 * Shows one rank-entrance card in a multitype list: the title, the subtitle, and a cover image
 * loaded with two gradient overlay views. The title's look changes as the card gains and loses
 * focus, and clicks are passed to an optional callback. Everything is wired up in
 * onBindViewHolder, using the view binding that onCreateViewHolder's holder exposes.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DimenRes
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.loadImageWithGradient
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.YsttabChoiceRankEntraceItemLayoutBinding

class RankEntranceItemDelegate(
    private val mCallback: ChoicenessCardItemCallback? = null
) : ItemViewDelegate<ChoicenessCardItemModel, BaseViewHolder<YsttabChoiceRankEntraceItemLayoutBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YsttabChoiceRankEntraceItemLayoutBinding> {
        return BaseViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.ysttab_choice_rank_entrace_item_layout, parent, false),
            YsttabChoiceRankEntraceItemLayoutBinding::class.java
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabChoiceRankEntraceItemLayoutBinding>,
        item: ChoicenessCardItemModel
    ) {
        // When the model has no raw payload, binding ends before any view is touched, so no text,
        // image or listener is set for that item.
        val data = item.raw ?: return
        holder.binding?.tvRankTitle?.text = data.title
        holder.binding?.tvRankSubtitle?.text = data.subTitle

        // Fall back to the default cover dimensions when the view size is unknown
        val size = holder.binding?.ivRankEntranceCardCover?.getSize()
            ?: (res2Dimension(DimenRes.px_408) to res2Dimension(DimenRes.px_230))
        // The cover URL asks for an image at the measured or fallback size. For example, an
        // unmeasured view requests the px_408 by px_230 dimensions. Both gradient views are passed
        // along with it.
        holder.binding?.ivRankEntranceCardCover?.loadImageWithGradient(
            ImageUrlHelper.forCustom(data.cover, size.first, size.second),
            holder.binding?.viewGradient,
            holder.binding?.viewGradientBtm
        )


        // A new listener is set on each bind and replaces the one from the holder's previous item.
        // Focus makes the title bold, fully opaque and a marquee after a 500 ms delay. Losing
        // focus restores normal weight at 0.7 alpha, removes the delay runnable and ellipsizes at
        // the end.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.binding?.tvRankTitle?.boldStyle()
                holder.binding?.tvRankTitle?.alpha = 1.0f
                holder.binding?.tvRankTitle?.setMarqueeDelay(500L)
                holder.binding?.tvRankTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                holder.binding?.tvRankTitle?.normalStyle()
                holder.binding?.tvRankTitle?.alpha = 0.7f
                holder.binding?.tvRankTitle?.removeDelayRunnable()
                holder.binding?.tvRankTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }
        }

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the card is bound, so it
            // follows later moves. It is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // attached to an adapter.
            mCallback?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }
}
