package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.support.ImageUrlHelper
import com.vallevan.lib.route.schemeUri

/**
 * The seasons of a series on the episode row: cover, title and badge per season, in the image
 * episode item. A click opens that season in the player page (/videoPlay with its bundle_season_id).
 */
internal class SeriesAdapter(
    private val series: ArrayList<BangumiUniformSeason.Series>
) : RecyclerView.Adapter<ImageEpisodeVH>(), View.OnClickListener {

    override fun getItemCount(): Int = series.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageEpisodeVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_part_image_episode, parent, false)
        itemView.setOnClickListener(this)
        return ImageEpisodeVH(itemView)
    }

    override fun onBindViewHolder(holder: ImageEpisodeVH, position: Int) {
        val season = series[position]
        holder.tvName.text = season.title
        season.cover?.let {
            ImageLoader.getInstance().displayImage(
                ImageUrlHelper.forCustom(it, holder.imageWidth, holder.imageHeight),
                holder.svCover
            )
        } ?: holder.svCover.setImageDrawable(null)
        holder.bv.setBadge(season.badgeContent)
        holder.itemView.tag = season
    }

    override fun onClick(v: View?) {
        val season = v?.tag as? BangumiUniformSeason.Series ?: return
        val seasonId = season.seasonId
        if (seasonId.isNullOrEmpty()) return
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_season_id", seasonId)
            }.build(), v.context
        )
    }
}
