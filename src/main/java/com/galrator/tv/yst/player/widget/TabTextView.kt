/*
 * Builds a single-line tab label from an inflated layout that holds a title text and a selection
 * image, then restyles it by focus and selection state. Every constructor calls init, which looks
 * up both child views and registers the view as its own focus listener, so each focus change
 * toggles the title typeface through setTextTypeface. Callers set the title with setText, which
 * picks the title width from the text length. They choose whether the tab or its image carries a
 * background with setImageBackgroundRes.
 */
package com.galrator.tv.yst.player.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.core.ResColor
import app.core.ResDimen
import app.core.ResId
import app.core.ResLayout

import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils

class TabTextView : RelativeLayout, View.OnFocusChangeListener {
    private var titleText: TextView? = null
    private var selectImage: ImageView? = null
    /**
     * Width in pixels for titles of eight or more characters, read once for each instance.
     */
    private val maxTextWidth = TvUtils.getDimensionPixelSize(ResDimen.px_252)

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context?) {
        val view = LayoutInflater.from(context).inflate(ResLayout.ystvideo_underline_layout, this, true)
        titleText = view.findViewById(ResId.sectionText)
        titleText?.let {
            it.maxLines = 1
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(ResDimen.px_36).toFloat())
        }

        selectImage = view.findViewById(ResId.sectionSelectImage)
        selectImage?.let {
            it.setImageLevel(1)
        }
        onFocusChangeListener = this
    }

    /**
     * When selected, the tab itself gets resId and the image is cleared; otherwise the image gets
     * resId and the tab is cleared, so only one of them shows it.
     */
    fun setImageBackgroundRes(resId: Int, isSelect: Boolean) {
        if (isSelect) {
            selectImage?.setBackgroundResource(ResColor.transparent)
            setBackgroundResource(resId)
        } else {
            selectImage?.setBackgroundResource(resId)
            setBackgroundResource(ResColor.transparent)
        }
    }

    fun setText(text: String?) {
        titleText?.let {
            // A null text leaves both the current text and the width unchanged.
            if (text != null) {
                it.text = text
                // long titles get a fixed width, short ones wrap their content
                if (text.length >= 8) {
                    it.layoutParams.width = maxTextWidth
                } else {
                    it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * Focus takes precedence, so focused or selected tabs get grey_white, and only an unfocused,
     * unselected tab gets grey_40.
     */
    fun setTextColor(isFocus: Boolean) {
        titleText?.let {
            if (isFocus) {
                it.setTextColor(resources.getColor(ResColor.grey_white))
            } else if (!isSelected) {
                it.setTextColor(resources.getColor(ResColor.grey_40))
            } else {
                it.setTextColor(resources.getColor(ResColor.grey_white))
            }
        }
    }

    fun setTextColor(color: Int) {
        titleText?.setTextColor(color)
    }

    fun setTextColor(colorStateList: ColorStateList?) {
        titleText?.setTextColor(colorStateList)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        setTextTypeface(hasFocus)
    }

    fun setTextTypeface(select: Boolean) {
        titleText?.let {
            it.toggleStyle(select)
        }
    }
}
