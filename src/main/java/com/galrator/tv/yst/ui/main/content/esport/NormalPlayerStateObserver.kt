/*
 * Reacts to the esport fragment's player state changes. On state 6 it may restart playback, and on
 * state 2 or 4 it stops the player while the bottom area is shown.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import com.galrator.tv.yst.ui.gray.AppConfigManager
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class NormalPlayerStateObserver(private val fragment: EsportFragment) : PlayerStateObserver {

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        if (state == 6) {
            if (fragment.mUserVisible && AppConfigManager.miniAutoPlay) {
                val egDetail = fragment.mCurrentEgDetail
                val isLiving = egDetail != null && egDetail.isLiving()
                // Replays only when there is no detail or the detail is not living, and the bottom
                // area is hidden. The background is hidden before the replay starts.
                if (!isLiving && !fragment.mBottomAreaShown) {
                    val bg = fragment.mBg
                    bg?.visibility = View.GONE
                    fragment.mNewPlayer?.replay(false)
                }
            }
        }

        if (state == 2 || state == 4) {
            if (fragment.mBottomAreaShown) {
                fragment.mNewPlayer?.stop()
            }
        }
    }
}
