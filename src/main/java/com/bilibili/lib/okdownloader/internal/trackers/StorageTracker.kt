/*
 * Turns storage media broadcasts into mounted and unmounted callbacks on a listener. Calling
 * perform registers this receiver with the app context, using a filter for media actions.
 * onReceive then sends a mounted broadcast to onMediaMounted. Bad removal, eject, shared and
 * unmounted broadcasts go to onMediaUnmounted.
 */
package com.bilibili.lib.okdownloader.internal.trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.RestrictTo
import app.core.Logger7
import app.core.RestrictedCallback

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class StorageTracker(
        private val mAppContext: Context,
        private val mListener: Listener
) : BroadcastReceiver(), RestrictedCallback {
    private fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        // Priority only changes delivery order for ordered broadcasts.
        intentFilter.priority = 999
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT)
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED)
        intentFilter.addAction(Intent.ACTION_MEDIA_SHARED)
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_CHECKING)
        // Media intents carry a file URI for the volume, so without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("file")
        return intentFilter
    }

    override fun perform() {
        Logger7.getInstance().log("StorageTracker", "startTracking")
        mAppContext.registerReceiver(this, createIntentFilter())
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Removed and checking broadcasts are received but match no branch, so they give no
        // callback.
        when (intent!!.action) {
            Intent.ACTION_MEDIA_MOUNTED -> {
                Logger7.getInstance().log("StorageTracker", "media mounted...")
                mListener.onMediaMounted()
            }

            Intent.ACTION_MEDIA_BAD_REMOVAL, Intent.ACTION_MEDIA_EJECT,
            Intent.ACTION_MEDIA_SHARED, Intent.ACTION_MEDIA_UNMOUNTED -> {
                Logger7.getInstance().log("StorageTracker", "media unmounted...")
                mListener.onMediaUnmounted()
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface Listener {
        fun onMediaMounted()

        fun onMediaUnmounted()
    }

    companion object
}
