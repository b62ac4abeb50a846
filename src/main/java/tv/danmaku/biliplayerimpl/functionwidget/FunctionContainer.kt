package tv.danmaku.biliplayerimpl.functionwidget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * The layer of the player view that holds the function widgets: each widget view sits where its
 * layout params' layoutType puts it, above the widgets added before it.
 */
class FunctionContainer(context: Context) : FrameLayout(context), IFunctionContainer {

    override fun addWidgetView(view: View, params: IFunctionContainer.LayoutParams) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        val lp = LayoutParams(params.width, params.height, gravityOf(params.layoutType))
        addView(view, lp)
        view.visibility = View.VISIBLE
        if (params.enterAnim > 0) {
            view.startAnimation(AnimationUtils.loadAnimation(context, params.enterAnim))
        }
    }

    override fun removeWidgetView(view: View) {
        if (view.parent === this) {
            removeView(view)
        }
    }

    private fun gravityOf(layoutType: Int): Int {
        var gravity = 0
        if (layoutType and IFunctionContainer.LayoutParams.LAYOUT_LEFT != 0) gravity = gravity or Gravity.START
        if (layoutType and IFunctionContainer.LayoutParams.LAYOUT_RIGHT != 0) gravity = gravity or Gravity.END
        if (layoutType and IFunctionContainer.LayoutParams.LAYOUT_TOP != 0) gravity = gravity or Gravity.TOP
        if (layoutType and IFunctionContainer.LayoutParams.LAYOUT_BOTTOM != 0) gravity = gravity or Gravity.BOTTOM
        if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == 0) gravity = gravity or Gravity.CENTER_HORIZONTAL
        if (gravity and Gravity.VERTICAL_GRAVITY_MASK == 0) gravity = gravity or Gravity.CENTER_VERTICAL
        return gravity
    }
}
