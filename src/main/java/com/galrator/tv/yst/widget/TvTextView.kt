/*
 * Text view that can draw a drop shadow, set once during construction. The shadow is drawn only
 * when the default_show_shadow attribute of shadow_text_view is true; it uses the px_2 dimension
 * as its offset and the black_30 color.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.Colors
import app.core.Dimens
import app.core.Styleables
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getDimen

open class TvTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var mShadow = 0f

    init {
        setShadow(context, attrs)
    }

    private fun setShadow(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview, no dimension or styled attribute is resolved and no shadow
        // is set.
        if (isInEditMode) {
            return
        }

        // The px_2 dimension serves as both the horizontal and vertical offset. It is read even
        // when the shadow stays off.
        mShadow = context.getDimen(Dimens.px_2)
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.shadow_text_view)
        // The attribute defaults to false, so views that omit it get no shadow.
        if (typedArray.getBoolean(Styleables.shadow_text_view_default_show_shadow, false)) {
            setShadowLayer(
                2.0f,
                mShadow,
                mShadow,
                TvUtils.getColor(Colors.black_30)
            )
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle()
    }
}
