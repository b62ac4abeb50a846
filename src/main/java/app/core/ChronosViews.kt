package app.core

import android.view.View
import android.view.ViewGroup
import com.bilibili.common.chronosinterface.ITouchableChronosView

/**
 * Attaches and detaches a chronos view; the view instance is the engine itself, as the instance
 * pool treats it (ChronosInstanceManager detaches cached views the same way).
 */
object ChronosViews {
    fun add(parent: ViewGroup, view: ITouchableChronosView, index: Int, params: ViewGroup.LayoutParams) {
        (view as? View)?.let { parent.addView(it, index, params) }
    }

    fun remove(parent: ViewGroup, view: ITouchableChronosView) {
        (view as? View)?.let { parent.removeView(it) }
    }
}
