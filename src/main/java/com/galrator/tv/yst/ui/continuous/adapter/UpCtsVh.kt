package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.View
import app.core.AutoPlayListener2

class UpCtsVh(itemView: View,listener: AutoPlayListener2) : BaseCtsVh(itemView, listener) {
    /**
     * When focused, the title wraps to at most two lines ending in an ellipsis. When not focused,
     * it goes back to a single scrolling line.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        if (hasFocus) {
            tvTitle.isSingleLine = false
            tvTitle.setMaxLines(2)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        }else{
            tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            tvTitle.isSingleLine = true
        }
    }



}
