/*
 * Shows VIP purchase-window recommendation cards in a RecyclerView, all drawn with one of two
 * layouts chosen by the window type given at construction. When that type equals "ogv", every card
 * is an OgvPayWindowVH with a title and cover that opens the /videoPlay route on click. Otherwise
 * every card is an ExtraPayWindowVH showing only a cover, sized by how many extras there are.
 * Binding stores each card's season id in the item view's tag, which the click and exposure
 * reports read back as card_source. focusedPosition is updated when an ogv card gains focus and
 * decides whether onViewAttachedToWindow reports an exposure.
 */
package com.galrator.tv.yst.ui.vip

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

/**
 * map becomes trackParams, the base of every click and exposure report. A null windowExtras
 * becomes an empty list, so the adapter then shows no items.
 */
class VipBuyRecommendAdapter(
    windowType: String?,
    internalTrackId: String?,
    windowExtras: List<VipWindow.WindowExtra>?,
    map: Map<String, String>
) :
    RecyclerView.Adapter<ViewHolder>() {


    /**
     * Each report copies this into a fresh map before adding location, card_source and
     * button_click, so the reports never write into it.
     */
    var trackParams: Map<String, String>
        private set
    /**
     * Sent to the play route as internal_track_id, with an empty string when null.
     */
    var internalTrackId: String?
        private set
    private val windowExtras: List<VipWindow.WindowExtra>
    // Either the given window type or the number 4 when none was given
    private val windowType: Any
    /**
     * Adapter position of the last ogv card that gained focus; starts at 0.
     */
    var focusedPosition = 0


    init {
        this.windowExtras = windowExtras ?: ArrayList()
        this.trackParams = map
        this.internalTrackId = internalTrackId
        this.windowType = windowType ?: 4
    }

    override fun getItemCount(): Int {
        return windowExtras.size
    }

    override fun getItemViewType(position: Int): Int {
        // Gives the same answer for every position: 1 only when windowType equals the string
        // "ogv". A null type was replaced by the Int 4, which never equals it, so it yields 0.
        return if (windowType == "ogv") 1 else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: VipWindow.WindowExtra = windowExtras[position]
        // Set for both view types before the type check; the ogv reports read it back as
        // card_source, so season id 123 is reported as "123".
        holder.itemView.tag = data.seasonId
        holder.run {
            if (holder.itemViewType == 1) {
                if (holder is OgvPayWindowVH) {
                    holder.tvTitle.text = data.title
                    BiliImageLoader.with(holder.itemView.context)
                        .url(data.picUrl)
                        .into(holder.ivCover)

                    holder.itemView.setOnClickListener {
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/videoPlay"))
                                .extras {
                                    put("bundle_season_id", "${data.seasonId}")
                                    put("internal_track_id", internalTrackId ?: "")
                                    put("bundle_is_class", "false")
                                }.addFlag(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                ).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build()
                        )

                        val reportParams = HashMap<String, String>()
                        reportParams.putAll(trackParams)
                        // bindingAdapterPosition is read at click time, so location is 1-based and
                        // follows later moves; the card at position 0 reports "1".
                        reportParams.put("location", "${holder.bindingAdapterPosition + 1}")
                        reportParams.put("card_source", "${holder.itemView.tag?.toString() ?: ""}")
                        reportParams.put("button_click", "")
                        NeuronReportHelper.reportClick(
                            "ott-platform.vip-buywindow-screen.0.0.click",
                            reportParams
                        )
                    }
                    holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Uses the position captured at bind time, not bindingAdapterPosition,
                            // so the value stays fixed until the card is bound again.
                            focusedPosition = position
                        }
                    }
                }
            } else if (holder is ExtraPayWindowVH) {
                BiliImageLoader.with(holder.itemView.context)
                    .url(data.picUrl)
                    .into(holder.ivCover)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                OgvPayWindowVH.create(parent)
            }

            else -> {
                // The full list is passed so the card width can depend on its size.
                ExtraPayWindowVH.create(parent, windowExtras)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? OgvPayWindowVH)?.let { it ->
            if (focusedPosition < 2 && it.bindingAdapterPosition > 2) {
                // Reached when focusedPosition is below 2 and the card sits past position 2. With
                // focusedPosition 0, a card at position 3 sends no exposure, while a card at
                // position 2 still reports location "3".
                return@let
            }
            val params = mutableMapOf<String, String>()
            params.putAll(trackParams)
            params["location"] = "${it.bindingAdapterPosition + 1}"
            params["card_source"] = "${holder.itemView.tag?.toString() ?: ""}"
            params["button_click"] = ""
            NeuronReportHelper.reportExposure(
                "ott-platform.vip-buywindow-screen.0.0.show",
                params
            )
        }
    }

    class OgvPayWindowVH(itemView: View) : ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup): OgvPayWindowVH {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vip_buy_ogv, parent, false)
                return OgvPayWindowVH(view)
            }
        }

        /**
         * Looked up on first access and then cached by lazy for the holder's life.
         */
        private val titleLazy = lazy { itemView.findViewById<TextView>(R.id.tv_title) }

        private val coverLazy = lazy { itemView.findViewById<BiliImageView>(R.id.iv_cover) }

        val ivCover: BiliImageView
            get() = coverLazy.value

        val tvTitle: TextView
            get() = titleLazy.value
    }

    class ExtraPayWindowVH(itemView: View) : ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup, dataList: List<VipWindow.WindowExtra>): ExtraPayWindowVH {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vip_buy_extra, parent, false)
                // Width follows the list size: a single card gets px_672, two cards get px_318
                // each, and three or more get px_200 each.
                view.layoutParams.width = when (dataList.size) {
                    1 -> {
                        TvUtils.getDimensionPixelSize(R.dimen.px_672)
                    }
                    2 -> {
                        TvUtils.getDimensionPixelSize(R.dimen.px_318)
                    }
                    else -> {
                        TvUtils.getDimensionPixelSize(R.dimen.px_200)
                    }
                }
                return ExtraPayWindowVH(view)
            }
        }
        private val coverLazy = lazy { itemView.findViewById<BiliImageView>(R.id.iv_cover) }

        val ivCover: BiliImageView
            get() = coverLazy.value

    }


}
