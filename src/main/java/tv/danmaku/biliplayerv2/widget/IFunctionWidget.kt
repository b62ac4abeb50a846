/*
 * Contract for a player function widget: supplies its tag and view, and reacts to show, dismiss,
 * inset changes and release.
 */
package tv.danmaku.biliplayerv2.widget

import android.view.View
import tv.danmaku.biliplayerv2.service.WindowInset

internal interface IFunctionWidget : IWidget {
    fun getTag(): String
    fun getView(): View
    fun onWidgetShow()
    fun onWidgetDismiss()
    fun onWindowInsetChanged(windowInset: WindowInset)
    fun onRelease()
}
