/*
 * Binds an EgDetail to a match row that shows both teams' logos and names, plus either a "vs"
 * label or the score. Each holder looks up its six views once when it is created and receives the
 * binder's weakly held listener. onBindViewHolder stores the item as the row's tag and passes
 * shared fields to bindCommonData. It then fills the team and score views.
 */
package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.IdRes
import app.core.LayoutIds
import app.core.StringResources
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class NormalEgItemBinder(val listener: WeakReference<AdapterListener>? = null) : ItemViewBinder<EgDetail, NormalEgItemBinder.NormalEgHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NormalEgHolder {
        return NormalEgHolder(inflater.inflate(LayoutIds.item_normal_eg, parent, false), listener)
    }

    override fun onBindViewHolder(holder: NormalEgHolder, item: EgDetail) {
        // Replaces any item left on a recycled row, so the tag always matches the data now shown.
        holder.itemView.tag = item
        holder.bindCommonData(item)

        TvImageLoader.get().displayImage(ImageUrlHelper.forEgItem(item.homeTeam?.logo), holder.ivGameHome)
        // A name is shown only when the team is present and its tid is not 0. A null team, or a
        // tid of 0, falls back to the fixed placeholder label.
        if (item.homeTeam != null && item.homeTeam?.tid != 0) {
            holder.tvHomeName.text = item.homeTeam?.title
        } else {
            holder.tvHomeName.text = "待定"
        }
        TvImageLoader.get().displayImage(ImageUrlHelper.forEgItem(item.awayTeam?.logo), holder.ivGameVisiting)
        if (item.awayTeam != null && item.awayTeam?.tid != 0) {
            holder.tvVisitingName.text = item.awayTeam?.title
        } else {
            holder.tvVisitingName.text = "待定"
        }
        holder.itemView.resources?.run {
            // Only an explicit false from isStarted() shows "vs". When modConStat is null, the
            // comparison is null == false, which is false, so the score branch runs instead.
            if (item.modConStat?.isStarted() == false){
                holder.tvVs.visibility = View.VISIBLE
                holder.tvScore.visibility = View.GONE
            }else{
                holder.tvVs.visibility = View.GONE
                holder.tvScore.visibility = View.VISIBLE
                // A missing team or score is formatted as 0. For example, a home score of 2 with
                // no away team gives scores 2 and 0.
                holder.tvScore.text = String.format(getString(StringResources.egtab_score, item.homeTeam?.score ?: 0, item.awayTeam?.score ?: 0))
            }
        }
    }

    inner class NormalEgHolder(itemView: View, override val listener: WeakReference<AdapterListener>? = null) : EgItemViewHolder(itemView, listener) {
        val ivGameHome: ScalableImageView = itemView.findViewById(IdRes.iv_game_home)
        val ivGameVisiting: ScalableImageView = itemView.findViewById(IdRes.iv_game_visiting)
        val tvHomeName: TextView = itemView.findViewById(IdRes.tv_home_name)
        val tvVisitingName: TextView = itemView.findViewById(IdRes.tv_visiting_name)
        val tvScore: TextView = itemView.findViewById(IdRes.tv_score)
        val tvVs: TextView = itemView.findViewById(IdRes.tv_vs)

    }
}
