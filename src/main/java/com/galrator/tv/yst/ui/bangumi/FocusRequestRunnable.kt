/*
 * Runnable that moves focus to one of the detail header's layouts, chosen by an integer target
 * code.
 */
package com.galrator.tv.yst.ui.bangumi

import android.app.Activity
import android.widget.LinearLayout
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason

internal class FocusRequestRunnable(
    private val target: Int,
    private val holder: BangumiDetailHeadVH,
    private val activity: Activity,
    season: BangumiUniformSeason,
    episode: BangumiUniformEpisode,
    epIndex: Int,
) : Runnable {

    override fun run() {
        // Target 9996 focuses the insert-coins layout and 12342 the follow layout. Any other value
        // focuses the fullscreen layout. A null layout means nothing gets focus.
        when (target) {
            9996 -> {
                holder.getInsertCoinsLayout()?.requestFocus()
            }
            12342 -> {
                holder.getFollowLayout()?.requestFocus()
            }
            else -> {
                holder.getFullscreenLayout()?.requestFocus()
            }
        }
    }
}
