/*
 * A menu item view that inflates a layout with a title, an image and a badge into itself, at a
 * width and height taken from dimension resources. Its look follows focus in two ways. When the
 * view itself gains focus, the title turns bold and fully opaque. A window-wide focus listener,
 * registered only while the view is attached, brightens title and image when the parent group
 * holds focus and dims them to 0.6 otherwise. setBadge hides the badge for missing content or
 * passes the content to the shared styler.
 */
package com.galrator.tv.yst.player.feature.menu

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.CornerBadgeStyler
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BadgeView

class PlayerMenuSecondViewRecommend : RelativeLayout {
    lateinit var title: TextView
    lateinit var leftImage: ImageView
    lateinit var mBadgeView: BadgeView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int)
        : super(context, attributeSet, i) {
        init(context)
    }

    fun init(context: Context) {
        // With attachToRoot set to true, inflate returns this view itself, so these layout params
        // size the item. The dimension floats are truncated to ints.
        LayoutInflater.from(context).inflate(Layouts.player_menu_second_recommend, this, true).layoutParams = MarginLayoutParams(this.getResources().getDimension(Dimens.px_250).toInt(), getResources().getDimension(Dimens.px_90).toInt())
        title = findViewById<TextView>(Ids.title)
        leftImage = findViewById<ImageView>(Ids.image)
        mBadgeView = findViewById<BadgeView>(Ids.play_badge)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding the listener on attach and removing it on detach keeps it from staying on the
        // tree observer after the view leaves the window.
        viewTreeObserver.addOnGlobalFocusChangeListener(ob)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(ob)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            title.boldStyle()
            title.alpha = 1f
        } else {
            title.normalStyle()
            // Only the title is dimmed here; the image alpha changes only in the global listener
            // below.
            title.alpha = 0.6f
        }
    }

    val ob =
            ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
                if ((parent as ViewGroup).hasFocus()) {
                    title.boldStyle()
                    title.alpha = 1f
                    leftImage.alpha = 1f
                } else {
                    title.normalStyle()
                    title.alpha = 0.6f
                    leftImage.alpha = 0.6f
                }
            }

    fun setBadge(content: BadgeContent?, animate: Boolean) {
        // Null or empty content hides the badge. Otherwise binding is left to CornerBadgeStyler,
        // and this method never sets the badge back to VISIBLE itself.
        if (content == null || content.isEmpty()) {
            mBadgeView.visibility = View.GONE
        } else {
            CornerBadgeStyler.bindBadge(mBadgeView, content)
        }
    }

}
