package app.core

import android.app.Activity
import android.view.View

/**
 * What the home page offers the start-up ad shown over it.
 */
interface AdPlayerCallback {
    fun onAdVisibilityChanged(visible: Boolean)

    fun getActivity(): Activity?

    fun isAdAreaReady(): Boolean

    fun getAdAnchorView(): View?

    fun requestAdFocus(focus: Boolean): Boolean

    fun setAdFinishedListener(listener: () -> Unit)

    fun isHostAttached(): Boolean
}
