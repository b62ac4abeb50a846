/*
 * Supplies a PeopleSumView as a player render layer, created on the first view() call and returned
 * on every later one. isAttached reports false until that view exists; after that it checks
 * whether the view is attached to a window.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import com.galrator.tv.yst.widget.unite.PeopleSumView
import tv.danmaku.biliplayerv2.service.IRenderLayer

/**
 * 显示 [PeopleSumView] 的渲染层
 */
class PeopleSumRenderLayer(private val context: Context) : IRenderLayer {

    private var view: View? = null

    /**
     * Before KitKat there is no isAttachedToWindow, so a non-null window token serves as the
     * attach check.
     */
    private fun View.isAttached() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        isAttachedToWindow
    } else {
        windowToken != null
    }

    override fun view(): View {
        if (view == null) {
            view = PeopleSumView(context, false, true)
        }
        return view!!
    }

    fun isAttached(): Boolean = view?.isAttached() ?: false

    override fun align(): Int = 2

    override fun type(): IRenderLayer.Type = IRenderLayer.Type.Normal

    override fun interruptWhenTypeNotCompatible(): Boolean = false

    override fun onViewPortUpdate(area: Rect, areaWidth: Int, areaHeight: Int) {
        super.onViewPortUpdate(area, areaWidth, areaHeight)
    }
}
