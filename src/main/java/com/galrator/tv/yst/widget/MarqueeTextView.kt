/*
 * A text view that can report itself as focused when one of its close ancestors has focus. The
 * number of ancestor levels to check comes from the deep styleable attribute.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import app.core.ResStyleable

class MarqueeTextView : AppCompatTextView {

    /**
     * Sets how many ancestor levels isFocused checks. It stays 0 with the one-argument
     * constructor, which skips init, so that view keeps the normal focus check.
     */
    private var deep:Int = 0
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?){
        val typedArray = getContext().obtainStyledAttributes(attrs, ResStyleable.MarqueeTextView)
        deep = typedArray.getInt(ResStyleable.MarqueeTextView_deep,0)
        typedArray.recycle()
    }

    // Reports focus when one of the nearest `deep` ancestors is focused
    override fun isFocused(): Boolean {
        if(deep <= 0) return super.isFocused()
        var deep = deep
        var parent:ViewParent? = this.parent
        // The loop walks up at most deep parents: with deep 2, the parent and then the grandparent
        // are checked. A parent that is not a ViewGroup ends the walk and falls back to the view's
        // own focus state.
        while (deep-- > 0){
            if (parent is ViewGroup){
                if (parent.isFocused) return true
                else parent = parent.parent
            }else{
                return super.isFocused()
            }
        }
        return super.isFocused()
    }

}
