/*
 * Binds a two-row history card: the top row shows the first non-empty sub-item's title and
 * subtitle, and the bottom row shows an icon plus the card's title, falling back to a fixed label.
 * Focus listeners switch the top title between marquee and end truncation and retint the bottom
 * icon. Clicks on either row go to the same listener callback. isLastViewFocused and
 * getNextItemView let the surrounding list move focus between the two rows before it leaves the
 * card.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color
import com.vallevan.tab.databinding.YsttabItemMainOtherHistoryRecordNoCoverBinding

/**
 * 无封面历史记录
 */
class HistoryRecordNoCoverViewHolder(private val mParent: ViewGroup,
                                     itemView: View = LayoutInflater.from(mParent.context).inflate(LayoutIds.ysttab_item_main_other_history_record_no_cover, mParent, false),
                                     private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
)
    : BaseViewHolder<YsttabItemMainOtherHistoryRecordNoCoverBinding>(itemView, YsttabItemMainOtherHistoryRecordNoCoverBinding::class.java), HistoryItemHolder {

    override fun onBind(item: MainRecommendV3.Data?,
                        categoryMeta: CategoryMeta?,
                        position: Int,
                        v: MainRecommendV3?) {
        // Sub-items whose isEmpty() is true are skipped, so the first usable entry is shown; a
        // null or all-empty list leaves firstSubItem null and the title blank.
        val firstSubItem = item?.subItems?.filter {
            !it.isEmpty()
        }?.getOrNull(0)
        binding?.tvNoCoverTopRecordTitle?.text = firstSubItem?.title
        binding?.tvNoCoverTopRecordSubtitle?.text = when {
            firstSubItem?.subtitle.isNullOrBlank() -> "看至0%"//如果 subtitle为空时，默认显示看至0%
            else -> firstSubItem?.subtitle
        }

        binding?.bivNoCoverHistoryIcon?.apply {
            BiliImageLoader.with(mParent.context).url(item?.overImg).into(this)
        }
        binding?.tvNoCoverAllHistory?.text = if (item?.title.isNullOrBlank())
            "全部历史" else item?.title
        // The listener below fires only on focus changes, so the icon is set here from the current
        // focus; this keeps a rebound, already focused row correctly tinted.
        setIconByFocusState(binding?.llNoCoverBottomRecord?.hasFocus().orFalse())

        // Scrolling starts only after the delay, and only while the row is focused; on blur the
        // pending start is removed and the title goes back to end truncation.
        binding?.llNoCoverTopRecord?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding!!.tvNoCoverTopRecordTitle.setMarqueeDelay(500)
                binding!!.tvNoCoverTopRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
            } else {
                binding!!.tvNoCoverTopRecordTitle.removeDelayRunnable()
                binding!!.tvNoCoverTopRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.END
            }
        }
        binding?.llNoCoverBottomRecord?.setOnFocusChangeListener { _, hasFocus ->
            setIconByFocusState(hasFocus)
        }

        binding?.llNoCoverTopRecord?.setOnClickListener {
            // Both rows send the same item and -1, so the receiver can tell them apart only by the
            // clicked view passed as it.
            mListener?.onItemChildClick(it, item, bindingAdapterPosition, v, -1)
        }

        binding?.llNoCoverBottomRecord?.setOnClickListener {
            mListener?.onItemChildClick(it, item, bindingAdapterPosition, v, -1)
        }
        //左右间距
        HistoryItemHandler.setMargin(position, this@HistoryRecordNoCoverViewHolder)
    }

    //聚焦时图标着色为 black_grey_100 且透明度为1；无焦点时着色为 grey_white 且透明度0.7
    private fun setIconByFocusState(hasFocus: Boolean) {
        val iconColor = if (hasFocus) res2Color(ColorRes2.black_grey_100) else res2Color(
            ColorRes2.grey_white
        )
        binding?.bivNoCoverHistoryIcon?.apply {
            setColorFilter(iconColor)
            alpha = if (hasFocus) {
                1.0f
            } else {
                0.7f
            }
        }
    }

    /**
     * Reports whether focus is on the edge row for the given direction. For example, with focus on
     * the bottom row, FOCUS_UP returns false so focus can stay inside the card. Any other
     * direction always counts as the edge.
     */
    override fun isLastViewFocused(direction: Int): Boolean {
        val ff = itemView.findFocus()
        return when (direction) {
            View.FOCUS_UP -> ff == binding?.llNoCoverTopRecord
            View.FOCUS_DOWN -> ff == binding?.llNoCoverBottomRecord
            else -> true
        }
    }

    /**
     * With no focus inside the card, focus is entering from outside, so moving up lands on the
     * bottom row and moving down lands on the top row; otherwise the row in the direction of
     * travel is returned.
     */
    override fun getNextItemView(direction: Int): View? {
        val ff = itemView.findFocus()
        return when (direction) {
            View.FOCUS_UP -> if (ff == null) binding?.llNoCoverBottomRecord else binding?.llNoCoverTopRecord
            View.FOCUS_DOWN -> if (ff == null) binding?.llNoCoverTopRecord else binding?.llNoCoverBottomRecord
            else -> return null
        }
    }
}
