/*
 * Styles a row in a left-hand RecyclerView list by its selection state. Selecting a row makes its
 * direct TextView children dark and bold, sets a rounded grey background, scales up tag_view and
 * deselects the other attached rows. Deselecting restores a plain look. With needAlpha true, the
 * text turns grey-white and not bold. With needAlpha false, the text turns white and keeps its
 * bold flag. The view's tag acts as a flag: onSelectedBackgroundChange sets it to false and
 * setGayBackground sets it to true.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils

class SideLeftSelectLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    private fun onUnSelectedBackgroundChange() {
        // Only direct children are restyled. TextViews nested deeper keep their colours.
        val childrenList: ArrayList<View> = ArrayList()
        for (index in 0 until childCount) {
            childrenList.add(getChildAt(index))
        }
        for (view in childrenList) {
            (view as? TextView)?.setTextColor(TvUtils.getColor(R.color.grey_white))
            (view as? TextView)?.paint?.isFakeBoldText = false
        }

        // Resource id 0 clears the background that the selected state sets.
        setBackgroundResource(0)
        val tag = findViewById<View>(R.id.tag_view)
        // Shrinks tag_view back from the scale it gets on selection.
        ScaleUtils.onScaleViewWithFocus(tag, false)
    }

    private fun onUnSelectedBackgroundChangeEx() {
        val childrenList: ArrayList<View> = ArrayList()
        for (index in 0 until childCount) {
            childrenList.add(getChildAt(index))
        }
        for (view in childrenList) {
            // Leaves the bold flag as it was, unlike the needAlpha path.
            val textView = (view as? TextView) ?: continue
            textView.setTextColor(TvUtils.getColor(R.color.white))
        }

        setBackgroundResource(0)
        val tag = findViewById<View>(R.id.tag_view)
        ScaleUtils.onScaleViewWithFocus(tag, false)
    }

    fun onSelectedBackgroundChange() {
        val childrenList: ArrayList<View> = ArrayList()
        for (index in 0 until childCount) {
            childrenList.add(getChildAt(index))
        }

        for (view in childrenList) {
            if (view is TextView) {
                view.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                view.paint?.isFakeBoldText = true
            }
        }
        // This line sets View.tag. It runs before the local val tag below shadows the property.
        tag = false
        setBackgroundResource(R.drawable.shape_rectangle_with_8corner_grey_right)

        val tag = findViewById<View>(R.id.tag_view)
        ScaleUtils.onScaleViewWithFocus(tag, true)
    }

    fun setGayBackground() {
        val childrenList: ArrayList<View> = ArrayList()
        for (index in 0 until childCount) {
            childrenList.add(getChildAt(index))
        }

        for (view in childrenList) {
            if (view is TextView) {
                view.setTextColor(TvUtils.getColor(R.color.white_text))
                view.paint?.isFakeBoldText = true
            }
        }
        // Marks the grey styling in View.tag. onSelectedBackgroundChange resets it to false.
        tag = true
        setBackgroundResource(0)
    }

    private var needAlpha = true

    fun setNeedAlpha(need: Boolean) {
        needAlpha = need
    }

    override fun setSelected(selected: Boolean) {
        // The isSelected guard skips restyling and sibling clearing when the row is already
        // selected. This works because super.setSelected runs last, so isSelected still holds the
        // old state here.
        if (selected && !isSelected) {
            onSelectedBackgroundChange()

            (parent as? RecyclerView)?.run {
                (0 until childCount).asSequence()
                    .map { getChildAt(it) }
                    .filter { it != this@SideLeftSelectLinearLayout }
                    .forEach {
                        // Each sibling runs its own setSelected(false) and restyles itself. Only
                        // currently attached children are visited.
                        it.isSelected = false
                    }
            }
        } else if (!selected) {
            // needAlpha defaults to true and picks which of the two unselected looks applies.
            if (needAlpha)
                onUnSelectedBackgroundChange()
            else
                onUnSelectedBackgroundChangeEx()
        }
        super.setSelected(selected)
    }

    /**
     * Searches each child's subtree for tag_view_new, so the line shows or hides in every child
     * that has one. visiable takes a View visibility constant.
     */
    fun setPinkLine(visiable: Int) {
        (0 until childCount).asSequence()
            .map { getChildAt(it) }
            .forEach { child ->
                child.findViewById<View>(R.id.tag_view_new)?.let {
                    it.visibility = visiable
                }
            }
    }

    fun showSelectIndicator() {
        // Only shows the indicator. Nothing in this class hides it again.
        findViewById<View>(R.id.indicator)?.visibility = View.VISIBLE
    }

}
