/*
 * Styles a BadgeView's text child from a BadgeContent and then shows the badge. The text gets the
 * content's corner text, a fixed white bold look, pixel sizes read through TvUtils, and a drawable
 * background.
 */
package app.core

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView

object CornerBadgeStyler {

    /**
     * Static entry point, so Java callers get a plain static method; the work is done by the
     * private extension below.
     */
    @JvmStatic
    fun bindBadge(target: BadgeView, content: BadgeContent) {
        target.bind(content)
    }
}

private fun BadgeView.bind(content: BadgeContent) {
    findViewById<TextView>(IdRes3.badge_text).apply {
        text = content.cornerText
        setTextColor(Color.parseColor("#FFFFFF"))
        // The size is given in COMPLEX_UNIT_PX because getDimensionPixelSize already returns
        // pixels, so it is not scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(Dimens.px_14).toFloat())
        setWidth(TvUtils.getDimensionPixelSize(Dimens.px_44))
        setHeight(TvUtils.getDimensionPixelSize(Dimens.px_26))
        background = this@bind.resources.getDrawable(DrawableIds8.shape_rectangle_with_4corner_pink_100)
        paint.setFakeBoldText(true)
    }
    // The badge is shown only after its text is fully styled.
    visibility = android.view.View.VISIBLE
}
