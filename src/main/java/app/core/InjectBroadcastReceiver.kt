/*
 * Routes bundles to a listener by their "injectAction" value and passes along the bundle's
 * "callbackId"; every bundle is logged first.
 */
package app.core

import android.os.Bundle
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog

class InjectBroadcastReceiver(private val listener: Listener?) : BundleReceiver {
    private val TAG = "InjectBroadcastReceiverTag"

    interface Listener {
        fun onVisible(callbackId: String?)
        fun onKeyEvent(callbackId: String?)
        fun onUserState(callbackId: String?)
    }

    override fun onBundle(bundle: Bundle) {
        val injectAction = bundle.getString("injectAction")
        val callbackId = bundle.getString("callbackId")
        WebLog.d(TAG, "on receive injectionAction: $injectAction callbackId: $callbackId")
        // Missing or unrecognised actions do nothing after logging, and a null listener drops
        // every event.
        when (injectAction) {
            "Visible" -> listener?.onVisible(callbackId)
            "KeyEvent" -> listener?.onKeyEvent(callbackId)
            "UserState" -> listener?.onUserState(callbackId)
        }
    }
}
