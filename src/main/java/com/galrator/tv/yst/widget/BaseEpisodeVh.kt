/*
 * Shows an episode row whose badge changes between a normal and a negated style as the row gains
 * or loses focus. The holder registers itself as the row's focus listener and reads the row's view
 * tag on each change. Only a BangumiUniformEpisode tag drives setBadge, so binding code must set
 * that tag for the badge to follow focus.
 */
package com.galrator.tv.yst.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.BadgeContent

open class BaseEpisodeVh(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    val tvName: TextView = itemView.findViewById(R.id.ui_tv_name)
    val bv: MenuBadgeView = itemView.findViewById(R.id.ui_bv)
    val lv: LottieAnimationView = itemView.findViewById(R.id.ui_lv)

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (val t = v?.tag) {
            is BangumiUniformEpisode -> setBadge(t.badgeContent, hasFocus)
        }
    }

    fun setBadge(badge: BadgeContent?, hasFocus: Boolean) {
        if (badge != null && !badge.isEmpty) {
            if (hasFocus) {
                bv.setNegationBadge(badge)
            } else {
                bv.setBadge(badge)
            }
        } else {
            // A null or empty badge hides the badge view instead of drawing it.
            bv.visibility = View.GONE
        }
    }

}
