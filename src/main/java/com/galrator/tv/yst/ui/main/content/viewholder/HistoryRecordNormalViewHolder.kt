/*
 * Binds a single-row history card in which the whole item view is the focus and click target. The
 * title falls back to a string resource and the subtitle to a fixed hint. The icon's tint and
 * alpha follow the item view's focus, and a click passes the item to onItemClick with -1.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2String
import com.vallevan.tab.databinding.YsttabItemMainOtherHistoryRecordNormalBinding

/**
 * 普通历史记录
 */
class HistoryRecordNormalViewHolder(val parent: ViewGroup, itemView: View = LayoutInflater.from(parent.context).inflate(LayoutIds.ysttab_item_main_other_history_record_normal, parent, false),
                                    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) :
        BaseViewHolder<YsttabItemMainOtherHistoryRecordNormalBinding>(itemView, YsttabItemMainOtherHistoryRecordNormalBinding::class.java), HistoryItemHolder {

    override fun onBind(item: MainRecommendV3.Data?, categoryMeta: CategoryMeta?, position: Int, v: MainRecommendV3?) {
        // This runs before the focus listener is attached, so a recycled or already focused view
        // shows the right tint; the listener reacts only to later changes.
        setIconByFocusState(itemView.hasFocus())
        binding?.tvNormalTitle?.text = if (item?.title.isNullOrBlank())
            res2String(StringResources3.video_history) else item?.title //历史标题
        binding?.tvNormalSubtitle?.text = if (item?.subTitle.isNullOrBlank())
            "点击浏览所有观看历史" else item?.subTitle
        binding?.bivNormalRecordIcon?.apply {
            BiliImageLoader.with(itemView.context).url(item?.overImg).into(this)
        }
        itemView.setOnFocusChangeListener { _, hasFocus ->
            setIconByFocusState(hasFocus)
        }
        itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the holder's current
            // position rather than the position passed to onBind.
            mListener?.onItemClick(item, bindingAdapterPosition, v, -1)
        }
        HistoryItemHandler.setMargin(position, this@HistoryRecordNormalViewHolder)//设置左右间距
    }

    //聚焦时图标着色为 black_grey_100 且透明度为1；无焦点时着色为 grey_white 且透明度0.7
    private fun setIconByFocusState(hasFocus: Boolean) {
        val iconColor = if (hasFocus) res2Color(ColorRes2.black_grey_100) else res2Color(
            ColorRes2.grey_white
        )
        binding?.bivNormalRecordIcon?.apply {
            setColorFilter(iconColor)
            alpha = if (hasFocus) {
                1.0f
            } else {
                0.7f
            }
        }
    }

    /**
     * The card has one focus target, so navigation in every direction goes to the item view.
     */
    override fun getNextItemView(direction: Int): View? {
        return itemView
    }

    /**
     * With a single target, the focused view is always at the edge, so focus leaves the card on
     * any move.
     */
    override fun isLastViewFocused(direction: Int): Boolean {
        return true
    }
}
