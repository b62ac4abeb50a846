/*
 * Routes the two debug actions registered by BlockGuideLoginDebug to the weakly held observer. The
 * stuck action starts buffering with argument 8, and the usual action starts rendering with a
 * normal cause. Other actions are ignored, and nothing happens once the observer has been
 * collected.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginDebug.Companion.ACTION_DEBUG_EXPECTED_USUAL
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginDebug.Companion.ACTION_DEBUG_UNEXPECTED_STUCK
import tv.danmaku.biliplayerv2.service.PlayCause

/**
 * @ClassName LoginDebugReceiver
 */
internal class LoginDebugReceiver(private val debug: BlockGuideLoginDebug) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_DEBUG_UNEXPECTED_STUCK) {
            debug.serviceRef.get()?.onBufferingStart(8)
        } else if (intent?.action == ACTION_DEBUG_EXPECTED_USUAL) {
            debug.serviceRef.get()?.onVideoRenderStart(PlayCause.NORMAL)
        }
    }
}
