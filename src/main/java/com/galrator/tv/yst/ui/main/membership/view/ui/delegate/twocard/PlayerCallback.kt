/*
 * Implements PlayerOverlay so that the play delegate can change a MembershipVideoPictureView. It
 * inserts the player view sized to the card and aligned on the cover. It also toggles the corner
 * marker, the minor info and the play animation, and it returns the cover view.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.IdRes6
import app.core.PlayerOverlay
import com.vallevan.lib.util.ViewUtil

class PlayerCallback(private val view: MembershipVideoPictureView) : PlayerOverlay {
    override fun attachPlayerView(playerView: View) {
        val lp = ConstraintLayout.LayoutParams(
            view.cardWidth,
            view.cardHeight
        )
        // Constraining all four sides to iv_cover centers the player on the cover.
        lp.leftToLeft = IdRes6.iv_cover
        lp.rightToRight = IdRes6.iv_cover
        lp.topToTop = IdRes6.iv_cover
        lp.bottomToBottom = IdRes6.iv_cover
        // Index 0 puts the player first in drawing order, beneath the card's other children.
        view.addView(playerView, 0, lp)
    }

    override fun onCornermarkShow(show: Boolean) {
        val marker = view.viewBinding.ivMarker
        if (show) {
            // The marker reappears only when its tab_tag_visible tag is true. Hiding it uses
            // invisible, which keeps its layout space.
            if (marker.getTag(IdRes6.tab_tag_visible) == true) {
                ViewUtil.letVisible(marker)
            }
        } else {
            ViewUtil.letInVisible(marker)
        }
    }

    override fun onMinorInfoVisible(visible: Boolean) {
        if (visible) {
            view.restoreVisibility()
        } else {
            view.makeInvisible()
        }
    }

    override fun onPlayAnimationChange(playing: Boolean) {
        val lvPlay = view.viewBinding.tabLvPlay
        if (playing) {
            // These checks avoid repeated visibility changes and avoid restarting an animation
            // that is already running.
            if (lvPlay.visibility != View.VISIBLE) {
                lvPlay.visibility = View.VISIBLE
            }
            if (!lvPlay.isAnimating) {
                lvPlay.playAnimation()
            }
        } else {
            if (lvPlay.visibility != View.GONE) {
                lvPlay.visibility = View.GONE
            }
            if (lvPlay.isAnimating) {
                lvPlay.cancelAnimation()
            }
        }
    }

    override fun getCover(): View = view.viewBinding.ivCover
}
