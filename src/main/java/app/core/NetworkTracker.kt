/*
 * Forwards connectivity changes to a Listener, passing the new network type together with the
 * previous one. Nothing arrives until perform registers with ConnectivityMonitor, and the first
 * callback reports -1 as the previous type.
 */
package app.core

import androidx.annotation.RestrictTo
import com.bilibili.base.connectivity.ConnectivityMonitor

/**
 * 追踪网络的状态和连通情况
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class NetworkTracker(private val listener: Listener) : RestrictedCallback {
    private fun updateType(type: Int) {
        // The listener is notified before the stored type changes, so preValue is the type from
        // the prior change.
        listener.onNetworkTypeChanged(type, lastNetworkType)
        lastNetworkType = type
    }

    private val connectivityListener = object : ConnectivityMonitor.OnNetworkChangedListener {
        override fun onChanged(netCode: Int) {
            updateType(netCode)
        }
    }

    private var lastNetworkType = -1

    override fun perform() {
        Logger7.getInstance().log("NetworkTracker", "startTracking")
        ConnectivityMonitor.getInstance().register(connectivityListener)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface Listener {
        fun onNetworkTypeChanged(curValue: Int, preValue: Int)
    }

    companion object
}
