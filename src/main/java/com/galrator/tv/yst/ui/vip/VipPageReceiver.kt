/*
 * Listens for VIP_PAY_ACTION broadcasts and forwards the intent's integer type extra to the detail
 * activity. The weak reference does not keep the activity alive, so a broadcast that arrives after
 * it is collected is dropped.
 */
package com.galrator.tv.yst.ui.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.ui.detail.BaseDetailActivity
import java.lang.ref.WeakReference

class VipPageReceiver(private val activityRef: WeakReference<BaseDetailActivity>) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (VIP_PAY_ACTION == intent.action) {
                // A missing extra yields 0.
                val type = intent.getIntExtra("type", 0)
                val activity = activityRef.get()
                if (activity != null) {
                    activity.setVipType(type)
                }
            }
        }
    }

    companion object {
        const val VIP_PAY_ACTION = "bili.intent.action.VIP"
    }
}
