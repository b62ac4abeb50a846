/*
 * Binds one grid card of group items, showing a title, a mask image from colorImg and a cover
 * loaded through BiliImageLoader. Clicks and focus go to the owning UGCSquareListAdapter, which is
 * cast once per bind. If the delegate sits in another adapter, the cast yields null and both
 * listeners do nothing. onCreateViewHolder must run before binding, because it sets mContext,
 * which the image load needs.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.util.nullOr
import com.vallevan.tab.databinding.YsttabUgcSquareGridItemBinding

class SquareItemDelegate : ItemViewDelegate<GroupItem, BaseViewHolder<YsttabUgcSquareGridItemBinding>>() {

    lateinit var mContext: Context
    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabUgcSquareGridItemBinding>,
        item: GroupItem
    ) {
        try {
            val squareAdapter = adapter as? UGCSquareListAdapter
            holder.itemView.setOnClickListener {
                squareAdapter?.let {
                    // cacheList runs before the click callback, so the adapter has the item before
                    // any listener reacts.
                    it.cacheList(item)
                    it.onSquareItemClickCallBack?.invoke(item)
                }
            }
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    squareAdapter?.let {
                        // bindingAdapterPosition is read when focus arrives, so it reflects moves
                        // since binding. It is RecyclerView.NO_POSITION (-1) if the holder is no
                        // longer bound.
                        it.mCurrentPosition = holder.bindingAdapterPosition
                        it.onSquareItemFocusedCallBack?.invoke()
                    }
                }
            }
            holder.binding?.let {
                it.tvTitle.text = item.title.nullOr()
                it.mask.setHolderImageUrl(item.colorImg)
                BiliImageLoader.with(mContext)
                    .url(item.cover)
                    .into(it.cover)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YsttabUgcSquareGridItemBinding> {
        mContext = context
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.ysttab_ugc_square_grid_item, null)

        return BaseViewHolder(root, YsttabUgcSquareGridItemBinding::class.java)
    }
}
