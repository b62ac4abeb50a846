/*
 * Watches system volume-change broadcasts and reports only changes to the music stream, each with
 * its direction, to a listener. register builds a receiver, subscribes it to the volume-changed
 * action and stores it, so unregister can remove it. unregister does nothing when no receiver is
 * stored.
 */
package com.galrator.tv.yst.video.unite.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.bilibili.lib.foundation.FoundationAlias

class VolumeMonitor {
    private var receiver: VolumeChangeReceiver? = null

    interface VolumeListener {
        fun onVolumeChanged(newVolume: Int, isIncrease: Boolean)
    }

    fun register(context: Context, listener: VolumeListener) {
        val receiver = VolumeChangeReceiver(listener)
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(receiver, filter)
        this.receiver = receiver
    }

    fun unregister(context: Context) {
        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }
    }

    class VolumeChangeReceiver(
        private val listener: VolumeListener,
    ) : BroadcastReceiver() {
        private val audioManager =
            FoundationAlias.getFapp().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        /**
         * Seeded when the receiver is built, so the first broadcast is compared with the volume at
         * registration time rather than with zero.
         */
        private var lastVolume = getCurrentVolume()

        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            // Broadcasts for other streams are ignored. A missing stream-type extra reads as 0,
            // which is not STREAM_MUSIC, so it is ignored too.
            if (intent != null && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0) == AudioManager.STREAM_MUSIC) {
                val currentVolume = getCurrentVolume()
                // An equal reading fires nothing, e.g. a repeated broadcast at 5 → 5; a move from
                // 5 to 6 reports (6, true), and 6 to 4 reports (4, false).
                when {
                    currentVolume > lastVolume -> listener.onVolumeChanged(currentVolume, true)
                    currentVolume < lastVolume -> listener.onVolumeChanged(currentVolume, false)
                }
                lastVolume = currentVolume
            }
        }

        private fun getCurrentVolume(): Int {
            // Without an AudioManager every reading is 0, so no change is ever reported.
            return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        }
    }
}
