/*
 * Binds card info items to a title row between sections of the page, inflating the title layout
 * and showing the card's title.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

/**
 * 我的页面间的标题
 */
class TitleItemBinder(): ItemViewBinder<ICardInfo, TitleViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleViewHolder {
        val view = inflater.inflate(
            LayoutIds.item_title_for_mytab,
            parent, false
        )
        return TitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, item: ICardInfo) {
        // A null title becomes empty text so a recycled row does not keep an old title.
        holder.tvTitle.text = item.getCardTitle() ?: ""
    }

}
