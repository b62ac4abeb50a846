/*
 * Reacts to any broadcast by marking the fragment for a later refresh. The weak reference lets the
 * fragment be collected, after which broadcasts do nothing.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.ui.main.content.ViewHistoryFragment
import java.lang.ref.WeakReference

class ViewHistoryBroadcastReceiver(private val weakReference: WeakReference<ViewHistoryFragment>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        weakReference.get()?.markPendingRefresh()
    }
}
