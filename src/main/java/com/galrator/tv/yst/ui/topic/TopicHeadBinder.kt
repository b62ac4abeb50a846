/*
 * Binds the topic header. The holder fills its own views, while this binder paints two gradient
 * shadows from the theme color and makes the uploader area open the /continuous route. Follow
 * clicks from the holder go to the constructor callback with the tip text, or an empty string,
 * plus the follow state.
 */
package com.galrator.tv.yst.ui.topic

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DisplayItem
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.ItemViewBinder
import com.vallevan.lib.route.schemeUri

class TopicHeadBinder(
    private var themeColor: String?,
    private val onFollowClick: (String, Boolean) -> Unit
) : ItemViewBinder<DisplayItem, TopicHeadVH>() {

    private fun openContinuous(item: DisplayItem, holder: TopicHeadVH, view: View) {
        // If the item's button has no mid, the click does nothing.
        item.button?.mid?.let { mid ->
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous")).extras {
                    put("mid", "$mid")
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-layout.0.0")
                }.build(),
                holder.itemView.context
            )
        }
    }

    private fun applyGradientBackgrounds(shadow1: View, shadow2: View) {
        // A blank theme color is replaced with black and kept, because themeColor is a var that
        // every later bind reads.
        if (themeColor.isNullOrBlank()) themeColor = "#000000"

        // 渐变：透明 -> 半透明
        val topGradient = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The alpha byte is inserted after the hash: "#1A2B3C" becomes "#001A2B3C" and
            // "#331A2B3C", so both stops keep the theme's RGB and differ only in alpha.
            colors = intArrayOf(
                Color.parseColor(themeColor?.replace("#", "#00")),
                Color.parseColor(themeColor?.replace("#", "#33"))
            )
        }

        shadow1.background = topGradient

        // 渐变：半透明 -> 不透明
        val bottomGradient = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                Color.parseColor(themeColor?.replace("#", "#33")),
                Color.parseColor(themeColor)
            )
        }
        shadow2.background = bottomGradient
    }

    override fun onBindViewHolder(holder: TopicHeadVH, item: DisplayItem) {
        holder.bind(item)
        val shadow1 = holder.shadowHead1
        val shadow2 = holder.shadowHead2
        applyGradientBackgrounds(shadow1, shadow2)
        // Each bind replaces the listener, so a recycled holder opens the route for its current
        // item.
        holder.uperLayout.setOnClickListener {
            openContinuous(item, holder, it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopicHeadVH {
        return TopicHeadVH.create(parent) { tip, isFollowed -> onFollowClick(tip.orEmpty(), isFollowed) }
    }
}
