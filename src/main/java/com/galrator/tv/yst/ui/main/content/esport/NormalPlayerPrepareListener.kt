/*
 * Once the video is prepared, hides the fragment's background and pauses the player if the
 * fragment is not visible to the user.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import com.galrator.tv.yst.player.base.VideoPrepareListener

class NormalPlayerPrepareListener(private val fragment: EsportFragment) : VideoPrepareListener {

    override fun onPrepared(time: Boolean) {
        val bg = fragment.mBg
        bg?.visibility = View.GONE
        if (!fragment.mUserVisible) {
            fragment.mNewPlayer?.pause()
        }
    }
}
