/*
 * Shows a card with two focusable areas, mHistoryContainer and mRecordContainer, and forwards
 * clicks on either one to an optional listener. onBind and bindData run the same steps in the same
 * order. They set mRecordTitle from the first non-empty sub-item and mHistory from the data's
 * title, load overImg into the icon, and apply the icon tint for the current focus. They then
 * reattach the focus and click listeners so those listeners use this bind's data. getNextItemView
 * and isLastViewFocused let outside code move up/down focus between the two areas.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes2
import app.core.IdRes6
import app.core.LayoutIds

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color

/**
 * mListener is optional; when it is null, clicks on either area do nothing.
 */
class ChildHistoryRecordVH(itemView: View, private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) :
    RecyclerView.ViewHolder(itemView),HistoryItemHolder

{
    var mRecordTitle: BoldTextView =  itemView.findViewById(IdRes6.tvNoCoverTopRecordTitle)
    var mHistoryIcon: BiliImageView = itemView.findViewById(IdRes6.bivNoCoverHistoryIcon)
    var mHistory:TextView = itemView.findViewById(IdRes6.tvNoCoverAllHistory)
    var mRecordContainer:ViewGroup = itemView.findViewById(IdRes6.llNoCoverBottomRecord)
    var mHistoryContainer:ViewGroup = itemView.findViewById(IdRes6.llNoCoverTopRecord)

    companion object {
       fun create(parent: ViewGroup,listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null): ChildHistoryRecordVH {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_child_history_record_card, parent, false)
            return ChildHistoryRecordVH(view,listener)
        }
    }

    override fun onBind(
            data: MainRecommendV3.Data?,
            meta: CategoryMeta?,
            pos: Int,
            parentData: MainRecommendV3?
        ){
        // Sub-items whose isEmpty() is true are skipped, so [empty, A, B] yields A. If data or
        // subItems is null, or every sub-item is empty, the title is set to null.
        val recommendSubItem = data?.subItems?.filter { !it.isEmpty() }?.getOrNull(0)
        mRecordTitle?.text = recommendSubItem?.title
        BiliImageLoader.with(itemView.context).url(data?.overImg).into(mHistoryIcon)

        // A null or blank title, such as "  ", falls back to the fixed label.
        mHistory?.text = (data?.title ?: "").ifBlank {
            "全部历史"
        }

        // Focus listeners fire only when focus changes, so the tint for the present focus is
        // applied here. Without this, a recycled or rebound holder could keep an earlier tint.
        setIconByFocusState(mRecordContainer?.hasFocus().orFalse())

        // The marquee runs only while mHistoryContainer has focus. Losing focus cancels the
        // pending delayed start and brings back end ellipsis.
        mHistoryContainer?.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                mRecordTitle.setMarqueeDelay(500)
                mRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
            }else {
                mRecordTitle.removeDelayRunnable()
                mRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.END
            }
        }
        // The icon tint follows mRecordContainer's focus, not mHistoryContainer's.
        mRecordContainer?.setOnFocusChangeListener { _, hasFocus ->
            setIconByFocusState(hasFocus)
        }

        // bindingAdapterPosition is read when the click happens, not when the data is bound. It
        // can be RecyclerView.NO_POSITION if the holder is no longer bound. Both areas make the
        // same call with -1 as the last argument, so the clicked view passed as the first argument
        // is what tells them apart.
        mHistoryContainer.setOnClickListener {
            mListener?.onItemChildClick(it,data,bindingAdapterPosition,parentData,-1)
        }
        mRecordContainer.setOnClickListener {
            mListener?.onItemChildClick(it,data,bindingAdapterPosition,parentData,-1)
        }

    }

    // Runs the same binding steps as onBind, taking no meta or position.
    fun bindData(
            holder: ChildHistoryRecordVH,
            data: MainRecommendV3.Data?,
            parentData: MainRecommendV3?
        ){
        val recommendSubItem = data?.subItems?.filter { !it.isEmpty() }?.getOrNull(0)
        mRecordTitle?.text = recommendSubItem?.title
        BiliImageLoader.with(itemView.context).url(data?.overImg).into(mHistoryIcon)

        mHistory?.text = (data?.title ?: "").ifBlank {
            "全部历史"
        }

        setIconByFocusState(mRecordContainer?.hasFocus().orFalse())

        mHistoryContainer?.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                mRecordTitle.setMarqueeDelay(500)
                mRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
            }else {
                mRecordTitle.removeDelayRunnable()
                mRecordTitle.ellipsizeStyle = TextUtils.TruncateAt.END
            }
        }
        mRecordContainer?.setOnFocusChangeListener { _, hasFocus ->
            setIconByFocusState(hasFocus)
        }

        mHistoryContainer.setOnClickListener {
            mListener?.onItemChildClick(it,data,bindingAdapterPosition,parentData,-1)
        }
        mRecordContainer.setOnClickListener {
            mListener?.onItemChildClick(it,data,bindingAdapterPosition,parentData,-1)
        }
    }




    // With focus the icon gets a black_grey_100 filter at full opacity. Without focus it gets
    // grey_white at alpha 0.7.
    private fun setIconByFocusState(hasFocus:Boolean){
        val color = if(hasFocus){
            res2Color(ColorRes2.black_grey_100)
        } else{
            res2Color(ColorRes2.grey_white)
        }
        mHistoryIcon?.run {
            this.setColorFilter(color)
            this.alpha = if(hasFocus) 1.0f else 0.7f
        }
    }

    // If nothing inside the card has focus, FOCUS_UP enters at mHistoryContainer and FOCUS_DOWN
    // enters at mRecordContainer. Once something inside has focus, UP returns mRecordContainer and
    // DOWN returns mHistoryContainer. Any other direction returns null.
    override fun getNextItemView(direction: Int): View? {
        val currentFocus = itemView.findFocus()
        return when(direction){
            View.FOCUS_UP -> {
                if(currentFocus == null){
                    mHistoryContainer
                }else{
                    mRecordContainer
                }
            }
            View.FOCUS_DOWN -> {
                if(currentFocus == null){
                    mRecordContainer
                }else{
                    mHistoryContainer
                }
            }
            else -> {
                null
            }
        }
    }

    // Returns true when focus is on the area that comes last for that direction: mRecordContainer
    // for UP, mHistoryContainer for DOWN. Other directions always count as last. If nothing in the
    // card has focus, UP and DOWN return false.
    override fun isLastViewFocused(direction: Int):Boolean {
        val currentFocus = itemView.findFocus()
        return when(direction){
            View.FOCUS_UP -> {
                currentFocus == mRecordContainer
            }
            View.FOCUS_DOWN -> {
                currentFocus == mHistoryContainer
            }
            else -> {
                true
            }
        }
    }
}
