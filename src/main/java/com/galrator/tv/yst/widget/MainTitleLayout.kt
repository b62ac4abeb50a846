/*
 * Acts as a selectable title tab inside a RecyclerView and restyles its own children when its
 * selected state changes. setSelected chooses the path. A newly selected tab gets highlighted
 * text, a background when hosted in MainActivity, and its on-screen siblings are deselected. A
 * deselected tab gets white text, reloads pending images and has its background cleared.
 * onGrayColor dims unselected text, and showRedPoint toggles a badge.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.MainActivity

class MainTitleLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * Every TextView child gets the focus color state list, and other children fall into the null
     * branch and are skipped. The background is applied only when the context unwraps to
     * MainActivity.
     */
    private fun onSelectedBackgroundChange() {
        val childCount = childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is TextView) {
                    child
                } else {
                    null
                }?.setTextColor(TvUtils.getColorStateList(R.color.focus_text_main_title))
            }
        }
        val child = getChildAt(0)
        val activity = TvUtils.getWrapperActivity(getContext())
        if (activity is MainActivity) {
            setBackgroundResource(R.drawable.select_main)
        }
    }

    /**
     * TextView children go back to white. ScalableImageView children reload their image from the
     * icon and type tags unless their state tag is 1. The background is always cleared, whatever
     * the hosting activity.
     */
    private fun onUnSelectedBackgroundChange() {
        val childCount = childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (view is TextView) {
                    view.setTextColor(TvUtils.getColor(R.color.white))
                } else if (view is ScalableImageView) {
                    val state = view.getTag(R.id.main_title_image_state)
                    if (state == 1) {//state = 1 表示已经设置了图片，所以等于1的时候跳出本次判断
                        continue
                    }
                    val icon = view.getTag(R.id.main_title_icon)
                    val type = view.getTag(R.id.main_title_image_type)
                    // If either tag is missing or has another type, the image view is left
                    // untouched.
                    if (icon is String && type is Int) {
                        TvUtils.displayTitleImage(icon, view, type)
                    }
                }
            }
        }
        val child = getChildAt(0)
        setBackgroundResource(0)
    }

    private fun setBackground() {
        setBackgroundResource(R.drawable.select_main)
    }

    fun clearBackground() {
        setBackgroundResource(0)
    }

    //false为正常状态
    fun onGrayColor(flag: Boolean) {
        val childCount = childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                // Selected children are skipped in both branches, so a highlighted entry keeps its
                // color. Only unselected TextViews switch between white_60 (flag true) and white.
                if (flag) {
                    if (!child.isSelected) {
                        if (child is TextView) {
                            child
                        } else {
                            null
                        }?.setTextColor(TvUtils.getColor(R.color.white_60))
                    }
                } else {
                    if (!child.isSelected) {
                        if (child is TextView) {
                            child
                        } else {
                            null
                        }?.setTextColor(TvUtils.getColor(R.color.white))
                    }
                }
            }
        }
    }

    /**
     * Example: tab A is selected and B gets setSelected(true). B was unselected, so it is
     * highlighted, and A receives setSelected(false), giving white text and no background. A
     * repeated true on an already selected tab only reapplies the background.
     */
    override fun setSelected(selected: Boolean) {
        if (selected && !isSelected) {
            onSelectedBackgroundChange()
            val parent = getParent() as? RecyclerView
            if (parent != null) {
                val childCount = parent.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        if (child != this) {
                            // Only children currently attached to the RecyclerView are reached,
                            // and each call re-enters this override on MainTitleLayout siblings.
                            child.setSelected(false)
                        }
                    }
                }
            }
        } else {
            if (!selected) {
                onUnSelectedBackgroundChange()
            } else if (selected && isSelected) {
                setBackground()
            }
        }
        // Runs last because the checks above must read the previous isSelected value.
        super.setSelected(selected)
    }

    fun showRedPoint(show: Boolean) {
        // A missing red_point view makes both branches no-ops. INVISIBLE keeps its layout space.
        val redPoint = findViewById<View>(R.id.red_point)
        if (show) {
            redPoint?.visibility = View.VISIBLE
        } else {
            redPoint?.visibility = View.INVISIBLE
        }
    }
}
