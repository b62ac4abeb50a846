/*
 * Shows a horizontal row of VIP purchase-window cards. Each card opens a season's video page and
 * reports its clicks and exposure to NeuronReportHelper. All items use the same card type, chosen
 * from the window type: "ogv" gives focusable title-and-cover cards, and any other value gives
 * cover-only cards. The ogv cards share a few values with the reporting code: the season id stored
 * in the view tag, the mutable report map and track id, and currentFocus. Binding writes
 * currentFocus, and the exposure check in onViewAttachedToWindow reads it.
 */
package com.galrator.tv.yst.widget

import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds8
import app.core.LayoutIds2
import app.core.ResourceIds4
import app.core.ViewIds2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.route.schemeUri

class VipBuyRecommendAdapter(
    windowType: String?,
    internalTrackId: String?,
    items: List<VipWindow.WindowExtra>?,
    map: Map<String, String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Falls back to a non-"ogv" marker when no window type is given
    private val windowType: Any = windowType ?: 4

    /**
     * A null item list becomes an empty list, so getItemCount returns 0 and no cards are created.
     */
    val dataList = items ?: ArrayList<VipWindow.WindowExtra>()

    /**
     * Holds the position of the ogv card that last gained focus. Exposure reporting reads it to
     * decide whether cards past the third are reported.
     */
    var currentFocus = 0

    /**
     * This is a var, and the click and exposure handlers read it when they fire, so replacing it
     * changes the parameters sent in later reports.
     */
    var map: Map<String, String> = map

    /**
     * The click lambda reads this property at click time, not at bind time. A null value is sent
     * as an empty string.
     */
    var internalTrackId: String? = internalTrackId

    /**
     * Only types 1 and 0 come from getItemViewType. Any value other than 1 creates a cover-only
     * card sized from dataList.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return OgvPayWindowVH.create(parent)
        } else {
            return ExtraPayWindowVH.create(parent, dataList)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        // The season id stays in the tag so that the click handler and onViewAttachedToWindow can
        // send it as card_source.
        holder.itemView.tag = item.seasonId
        if (holder.itemViewType == 1) {
            val vh: OgvPayWindowVH? = (holder as? OgvPayWindowVH)
            vh?.let {
                // Each bind creates a new amplifier and captures it in this holder's focus
                // listener. It springs the card scale and elevation toward scaleEnd while the card
                // is focused.
                val amplifier = SpringCardAmplifier(
                    scaleUpdateListener = { scale ->
                        it.itemView.scaleX = scale
                        it.itemView.scaleY = scale
                    },
                    elevationUpdateListener = { elevation ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            it.itemView.elevation = elevation
                        }
                    },
                    scaleEnd = 1.0784f
                )
                // The ab166CardEnlarge flag switches the cards to a transparent background with a
                // bordered title.
                if (TvUtils.ab166CardEnlarge) {
                    holder.itemView.setBackgroundColor(TvUtils.getColor(ResourceIds4.transparent))
                    it.tvTitle.setBackgroundResource(DrawableIds8.selector_bottom_border_8corner_background)
                }
                it.tvTitle.text = item.title
                BiliImageLoader.with(vh.itemView.context).url(item.picUrl).into(it.ivCover)
                holder.itemView.setOnClickListener {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", item.seasonId.toString())
                                put("internal_track_id", internalTrackId.orEmpty())
                                put("bundle_is_class", "false")
                            }
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .build(),
                    )

                    // The report map is copied so the per-card keys never change the shared map.
                    // Location is 1-based, so adapter position 0 is reported as "1".
                    val map2 = HashMap<String, String>()
                    map2.putAll(map)
                    map2["location"] = (vh.bindingAdapterPosition + 1).toString()
                    map2["card_source"] = holder.itemView.tag?.toString() ?: ""
                    map2["button_click"] = ""
                    NeuronReportHelper.reportClick(
                        "ott-platform.vip-buywindow-screen.0.0.click",
                        map2
                    )
                }
                // Focus styling only applies when ab166CardEnlarge is on, but currentFocus is
                // updated in both cases.
                holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (TvUtils.ab166CardEnlarge) {
                        amplifier.onFocusChange(hasFocus)

                        vh.tvTitle.setTextColor(
                            TvUtils.getColor(
                                if (hasFocus) {
                                    ColorResources.black_grey_100
                                } else {
                                    ColorResources.white_text
                                }
                            )
                        )
                        // The focused text size is divided by the same 1.0784 used as scaleEnd, so
                        // the title keeps its size on screen. For example, 28 px becomes about
                        // 25.96 px, and the 1.0784 card scale brings it back to about 28 px.
                        if (hasFocus) {
                            vh.tvTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                TvUtils.getDimensionPixelSize(DimenIds.px_28) / 1.0784f
                            )
                        } else {
                            vh.tvTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                TvUtils.getDimensionPixelSize(DimenIds.px_28).toFloat()
                            )
                        }
                    }
                    if (hasFocus) {
                        // This is the position from the bind call, not bindingAdapterPosition read
                        // at focus time.
                        currentFocus = position
                    }
                }
            }
        } else {
            val vh: ExtraPayWindowVH? = (holder as? ExtraPayWindowVH)
            vh?.let {
                BiliImageLoader.with(it.itemView.context).url(item.picUrl).into(it.ivCover)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Every position gets the same type. The fallback marker 4 is not a String, so it never equals
     * "ogv" and all items get type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (windowType == "ogv") {
            return 1
        } else {
            return 0
        }
    }

    /**
     * Only ogv cards send exposure reports. Cover-only cards do not match the cast, so nothing is
     * reported for them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vh: OgvPayWindowVH? = (holder as? OgvPayWindowVH)
        vh?.let {
            // Cards beyond the first three are only reported once focus has moved that far
            if (currentFocus < 2 && it.bindingAdapterPosition > 2) {
                return
            }
            val map2 = LinkedHashMap<String, String>()
            map2.putAll(map)
            map2["location"] = (it.bindingAdapterPosition + 1).toString()
            map2["card_source"] = holder.itemView.tag?.toString() ?: ""
            map2["button_click"] = ""
            NeuronReportHelper.reportExposure("ott-platform.vip-buywindow-screen.0.0.show", map2)
        }
    }

    class OgvPayWindowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(
                parent: ViewGroup
            ): OgvPayWindowVH {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.item_vip_buy_ogv, parent, false)
                val vh = OgvPayWindowVH(itemView)
                return vh
            }
        }

        /**
         * The lazy delegates call findViewById once per holder and cache the view for later binds.
         */
        val tvTitle: TextView by lazy { itemView.findViewById<TextView>(ViewIds2.tv_title) }
        val ivCover: BiliImageView by lazy { itemView.findViewById<BiliImageView>(ViewIds2.iv_cover) }
    }

    class ExtraPayWindowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(
                parent: ViewGroup,
                dataList: List<VipWindow.WindowExtra>
            ): ExtraPayWindowVH {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.item_vip_buy_extra, parent, false)
                // The card width is fixed when the holder is created, based on the item count: one
                // item gets px_672, two get px_318, and three or more get px_200.
                itemView.layoutParams.apply {
                    width = when {
                        dataList.size == 1 -> {
                            TvUtils.getDimensionPixelSize(DimenIds.px_672)
                        }

                        dataList.size == 2 -> {
                            TvUtils.getDimensionPixelSize(DimenIds.px_318)
                        }

                        else -> {
                            TvUtils.getDimensionPixelSize(DimenIds.px_200)
                        }
                    }
                }
                val vh = ExtraPayWindowVH(itemView)
                return vh
            }
        }

        val ivCover: BiliImageView by lazy { itemView.findViewById<BiliImageView>(ViewIds2.iv_cover) }
    }
}
