/*
 * Tracks a nullable view and an enabled flag that attach can only switch off, when the request
 * reports wrap content for that view.
 */
package app.core

import android.view.View

class ViewRequestState(view: View?, private var enabled: Boolean) {
    var view: View? = view
        private set

    val isEnabled: Boolean
        get() = enabled

    fun attach(request: SizeMeasureImageRequest) {
        // Once enabled is false it stays false, and short-circuiting skips checkWrapContent.
        enabled = enabled && !request.checkWrapContent(view)
    }

    fun clearView() {
        view = null
    }
}
