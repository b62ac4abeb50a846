/*
 * Replays non-live content after state 6 in mini mode with mini auto-play on, and stops the player
 * on state 2 or 4 while the fragment is backgrounded.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import com.galrator.tv.yst.ui.gray.AppConfigManager
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

internal class PlayerStateListener(private val fragment: EsportFragment) : PlayerStateObserver {

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        if (state == 6 && fragment.isMiniMode && AppConfigManager.miniAutoPlay) {
            // A null live detail counts as not living, so replay proceeds.
            if (fragment.liveDetail()?.isLiving != true && !fragment.isInBackground) {
                fragment.coverView()?.visibility = View.GONE
                fragment.getPlayer()?.replay(false)
            }
        }
        if ((state == 2 ||
                    state == 4) && fragment.isInBackground
        ) {
            fragment.getPlayer()?.stop()
        }
    }
}
