package app.core

import android.content.Context

/** Shows the toasts that dynamic-view scripts ask for; the app sets one on DynamicViewCoreConfiguration. */
interface Toaster {
    /**
     * [duration] is a Toast length (0 short, 1 long); [gravity] places it: top, center or bottom,
     * each horizontally centred.
     */
    fun show(context: Context, message: String, duration: Int, gravity: Int)
}
