/*
 * Builds a full-width, wrap-content, focusable popup that shows the top live prompt layout over a
 * bubble background. The binding is read from contentView, so it is only used after init has
 * inflated and assigned that view.
 */
package com.galrator.tv.yst.ui.individuation.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.galrator.tv.yst.R
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibTopLivePromptPopupLayoutBinding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setTopMargin

class TopLivePromptPopup(context: Context?) : PopupWindow(
    context
) {
    val binding: YstlibTopLivePromptPopupLayoutBinding? by ViewBindingBinder(YstlibTopLivePromptPopupLayoutBinding::class.java) { contentView }
    init {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val dra = R.drawable.ystlib_top_bubble_popup_bg_shape.res2Drawable()
        setBackgroundDrawable(dra)
        isFocusable = true
        contentView = inflateContentView(context)

        // Applies a negative top margin of px_15 to the arrow view, pulling it upward. The safe
        // calls make this a no-op when no binding or arrow is available.
        binding?.includeContent?.viewArrow?.setTopMargin(-R.dimen.px_15.res2Dimension())
    }

    private fun inflateContentView(context: Context?): View? {
        // A null context gives a null content view.
        context?: return null
        return LayoutInflater.from(context).inflate(R.layout.ystlib_top_live_prompt_popup_layout, null)
    }


}
