/*
 * Changes how an UpCtsVh title wraps with focus, after the base focus handling runs. A focused
 * title may show two lines cut with an ellipsis, and an unfocused one shrinks back to a single
 * marquee line.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.View
import app.core.AutoPlayListener2

class UpCtsVh(itemView: View,listener: AutoPlayListener2) : BaseCtsVh(itemView, listener) {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        if (hasFocus) {
            getTvTitle().isSingleLine = false
            getTvTitle().setMaxLines(2)
            getTvTitle().ellipsize = TextUtils.TruncateAt.END
        }else{
            getTvTitle().ellipsize = TextUtils.TruncateAt.MARQUEE
            getTvTitle().isSingleLine = true
        }
    }



}
