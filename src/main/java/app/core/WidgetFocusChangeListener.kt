package app.core

import android.view.View
import android.view.ViewTreeObserver
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import java.lang.ref.WeakReference

/**
 * Global focus listener of the unite control widget. The widget is held weakly, so the listener
 * does nothing once the widget is gone.
 */
class WidgetFocusChangeListener(private val widgetRef: WeakReference<PlayerUniteControlWidget>) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        widgetRef.get()?.onUniteFocusChanged(oldFocus, newFocus)
    }
}
