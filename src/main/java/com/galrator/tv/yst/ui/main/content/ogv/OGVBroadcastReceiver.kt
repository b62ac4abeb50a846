/*
 * Receives SEND_PROGRESS broadcasts through LocalBroadcastManager and passes the progress,
 * duration and from_where extras to listener. It does so only when the intent's regionid extra
 * equals regionId. The caller sets regionId and listener, calls register with an activity
 * reference, and later calls unregister. If the reference is null or already cleared, neither call
 * does anything.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference

class OGVBroadcastReceiver : BroadcastReceiver() {

    /**
     * Lazy, so register builds the filter once and reuses it afterwards.
     */
    private val filter by lazy {
        IntentFilter().apply {
            addAction("com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS")
        }
    }

    var regionId: String? = null

    var listener: OGVBroadcastListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS" -> {
                // A null regionId also matches intents that carry no regionid extra.
                if (regionId == intent?.getStringExtra("regionid") ) {
                    // Missing progress or duration extras arrive as 0.
                    listener?.onReceiveCallback(
                        intent?.getIntExtra("video_progress", 0),
                        intent?.getIntExtra("video_duration", 0),
                        intent?.getStringExtra("from_where")!!
                    )
                }
            }
        }
    }

    fun register(ref: WeakReference<Activity>?) {
        ref?.get()?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(this, filter)
        }
    }

    fun unregister(ref: WeakReference<Activity>?) {
        ref?.get()?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(this)
        }
    }

    interface OGVBroadcastListener {
        fun onReceiveCallback(currentPosition: Int?, duration: Int?, fromWhere: String)
    }
}
