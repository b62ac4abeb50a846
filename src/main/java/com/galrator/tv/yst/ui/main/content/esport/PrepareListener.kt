/*
 * Once video is prepared, hides the fragment's cover in every case and pauses the player unless
 * the fragment is in mini mode.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import com.galrator.tv.yst.player.base.VideoPrepareListener

internal class PrepareListener(private val fragment: EsportFragment) : VideoPrepareListener {

    override fun onPrepared(isFromBackground: Boolean) {
        fragment.coverView()?.visibility = View.GONE
        if (!fragment.isMiniMode) {
            fragment.getPlayer()?.pause()
        }
    }
}
