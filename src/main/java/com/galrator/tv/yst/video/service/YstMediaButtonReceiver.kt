/*
 * Defines a media button receiver whose onReceive drops every intent without acting on it.
 */
package com.galrator.tv.yst.video.service

import android.content.Context
import android.content.Intent
import androidx.media.session.MediaButtonReceiver

class YstMediaButtonReceiver : MediaButtonReceiver() {
    // Media button events are intentionally ignored.
    override fun onReceive(context: Context?, intent: Intent?) {
    }

}
