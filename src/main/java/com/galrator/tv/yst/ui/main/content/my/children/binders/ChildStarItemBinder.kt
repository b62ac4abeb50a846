/*
 * Binds IP cards in a child play history list: it sets the title, loads the cover and paints an
 * oval background from the item's colour. A click opens the IP topic page. After routing, a
 * supplied onIpClick callback takes over, and only when none is supplied does the binder send its
 * own click report. Position 0 selects the history labels for routing and reporting; other
 * positions select the favourite labels.
 */
package com.galrator.tv.yst.ui.main.content.my.children.binders

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup

import app.core.LayoutIds

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.history.ChildPlayHistory
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.schemeUri

/**
 * Optional click hook; when given, it replaces the built-in click report but not the routing.
 */
class ChildStarItemBinder(
    private val onIpClick: ((ChildPlayHistory.IpItem) -> Unit)? = null
) :
    ItemViewBinder<ChildPlayHistory.IpItem, ChildStarItemViewHolder>() {

    override fun onBindViewHolder(
        holder: ChildStarItemViewHolder,
        item: ChildPlayHistory.IpItem
    ) {
        // 1. 设置 IP 名称
        holder.tvName.text = item.ipTitle

        // 2. 加载 IP 封面图
        BiliImageLoader.with(holder.itemView.context)
            .url(item.ipCover)
            .into(holder.bvPortrait)

        // 3. 动态设置纯色背景
        val shapeDrawable = ShapeDrawable(OvalShape())
        // A null colour, or one that Color.parseColor rejects such as a malformed hex string,
        // falls back to white.
        val color = item.color?.let {
            runCatching { Color.parseColor(it) }.getOrNull()
        } ?: Color.parseColor("#FFFFFF") // 默认白色
        shapeDrawable.paint.color = color
        // A new drawable is made on each bind, so recycled views never share one painted oval.
        holder.bvBg.background = shapeDrawable

        // 4. 处理点击事件
        holder.itemView.setOnClickListener {

            // Taken at click time; NO_POSITION (-1) is not 0, so it falls into the favourite
            // labels.
            val currentPosition = holder.bindingAdapterPosition
            //进行上报操作
            val historyBtn = if (currentPosition == 0) {
                "历史"
            }else{
                "收藏"
            }
            val historyFrom = if (currentPosition == 0) {
                "ott-platform.history-and-favourite.0.0.his"
            }else{
                "ott-platform.history-and-favourite.0.0.fav"
            }


            //执行到ip详情页的路由



            BLRouter.routeTo(
                RouteRequest.Builder(
                    schemeUri("/bangumi/topic")
                ).extras {
                    // The topic id is sent as a string extra; from_spmid carries the tab label
                    // chosen above.
                    put(
                        "bundle_topic_id",
                        item.ipId.toString()
                    )
                    put(
                        "from_spmid",
                        historyFrom,
                    )
                }.build(),
                FoundationAlias.getFapp()
            )

            // invoke returns Unit, which is non-null, so the run block executes only when
            // onIpClick is null.
            onIpClick?.invoke(item) ?: run {

                //进行点击上报
                val currentAccountMode = HomeModeStorage.getInstance().currentAccountMode
                // Mode maps 1 to default, 3 or 4 to family, 5 to kid and anything else to empty; a
                // missing id or title is reported as an empty string.
                NeuronReportHelper.reportClick(
                    "ott-platform.history-and-favourite.content-card.0.click",
                    mapOf(
                        "mode" to when (currentAccountMode) {
                            1 -> "default"
                            3, 4 -> "family"
                            5 -> "kid"
                            else -> ""
                        },
                        "primary_tab" to historyBtn,
                        "secondary_tab" to "",
                        "content_type" to "10",
                        "content_id" to (item.ipId ?: ""),
                        "title" to (item.ipTitle ?: ""),
                        "spmid" to historyFrom,
                        "from_spmid" to historyFrom,
                        "option" to "1"
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChildStarItemViewHolder {
        val view = inflater.inflate(LayoutIds.item_child_star_small, parent, false)
        return ChildStarItemViewHolder(view)
    }
}
