/*
 * Adapter for the view-history list: each entry in items supplies a view type that picks its
 * holder, and every holder's item view shares one click listener. On a click, the listener reads
 * the data and position tags from the clicked view and branches on data.dataType. Depending on the
 * type, it opens playback, search or feed, follows a URI, or refreshes the fragment. Along the way
 * it records moduleType, sends Neuron click reports and, after playback routes, a local
 * "search_history_changed" broadcast.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ViewHistoryCardItem
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.ViewHistoryFragment
import com.galrator.tv.yst.ui.main.content.viewhistory.vh.FavoriteViewHolder
import com.galrator.tv.yst.ui.main.content.viewhistory.vh.HistoryTextViewHolder
import com.galrator.tv.yst.ui.main.content.viewhistory.vh.TitleViewHolder
import com.galrator.tv.yst.ui.main.content.viewhistory.vh.ViewHistoryCard
import com.vallevan.lib.ViewIds
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.util.Random

class ViewHistoryAdapter(
    val activity: Activity,
    val regionId: String,
    val fragment: ViewHistoryFragment,
    val regionName: String,
    var searchList: List<String>,
    var spmid: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays -1 until a click sets it: 1 for dataType 1, 2 for dataType 18, or the clicked item's
     * own moduleType for dataType 19.
     */
    var moduleType = -1
    /**
     * Created lazily on the first card report and then reused, so every card click from one
     * adapter instance reports the same "scmid".
     */
    private val sessionId: String by lazy { Random().nextLong().toString() }
    /**
     * Positions in this list drive getItemViewType, binding and the click lookup alike.
     */
    val items: MutableList<ViewHistoryCardItem> = ArrayList()

    /**
     * The item's type must match one of the cases in onCreateViewHolder, or the row gets an empty
     * Space holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Card and history-text holders bind only item.data and are left unbound when it is null;
        // title and favorite holders take the whole item.
        when {
            holder is ViewHistoryCard -> item.data?.let { holder.bind(it) }
            holder is TitleViewHolder -> holder.bind(item)
            holder is FavoriteViewHolder -> holder.bind(item)
            holder is HistoryTextViewHolder -> item.data?.let { holder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewHistoryCardItem.Type.CARD -> ViewHistoryCard.create(parent)
            ViewHistoryCardItem.Type.TITLE -> TitleViewHolder.create(parent)
            ViewHistoryCardItem.Type.MINE -> FavoriteViewHolder.create(parent)
            ViewHistoryCardItem.Type.HISTORY -> HistoryTextViewHolder.create(parent)
            // JUMP rows reuse the card holder layout.
            ViewHistoryCardItem.Type.JUMP -> ViewHistoryCard.create(parent)
            else -> object : RecyclerView.ViewHolder(Space(parent.context)) {}
        }.also {
            // A single shared listener serves all rows, so click handling depends entirely on the
            // tags the clicked view carries.
            it.itemView.setOnClickListener(onClickListener)
        }
    }

    /**
     * Passes this adapter so onItemClick can look the item up in items.
     */
    private val onClickListener = View.OnClickListener { onItemClick(this, it) }


    /**
     * 前往 feed 页
     */
    private fun routeToFeed(activity: Activity) {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/feed")).build(), activity)
    }

    /**
     * 前往搜索
     */
    private fun routeToSearch(data: MainRecommendV3.Data) {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/search"))
            .extras {
                put("bundle_keyword", data.title)
                put("bundle_send_history_change", "0")
            }
            .build())
    }

    private fun routeToVideoPlay(data: MainRecommendV3.Data, activity: Activity) {
        // The generateFrom result has spmid appended, so the final "from" is that result followed
        // directly by spmid.
        val from = (InfoEyesReportHelper.generateFrom("history", false, data.seasonId.toString(), regionId) + spmid)
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_season_id", data.seasonId.toString())
                put("bundle_cid", data.epid.toString())
                put("bundle_progress", data.progress.toString())
                put("bundle_cover", "true")
                put("from", from)
            }
            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .build(), activity)
    }

    private fun onItemClick(adapter: ViewHistoryAdapter, view: View) {
        // If the tag is missing or of another type, data is null and the click is ignored below.
        val data = view.getTag(ViewIds.tagData) as? MainRecommendV3.Data

        // A missing position tag falls back to index 0.
        val clickIndex = view.getTag(ViewIds.tagPosition) as? Int ?: 0
        // The item is looked up before the null check on data.
        val item = adapter.items[clickIndex]

        if (data == null) return

        when (data.dataType) {
            // Plain playback uses the list item's data, not the tagged data, for the season,
            // episode and progress.
            1 -> {
                moduleType = 1
                val itemData = item.data
                routeToVideoPlay(itemData, activity)
                reportCardClick(item)
                sendHistoryChangedBroadcast(activity)
            }

            // Serial playback takes its jump values from data.serial; when serial is null, each of
            // these becomes the string "null".
            18 -> {
                moduleType = 2
                val from = (InfoEyesReportHelper.generateFrom("history", false, data.seasonId.toString(), regionId) + spmid)
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_serial_id", data.seasonId.toString())
                        put("bundle_jump_video_id", data.serial?.jumpEp.toString())
                        put("bundle_cid", data.serial?.jumpCid.toString())
                        put("bundle_serial_type", data.serial?.jumpEpType.toString())
                        put("bundle_progress", data.progress.toString())
                        put("bundle_cover", "true")
                        put("from", from)
                        put("home", "0")
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .build())
                reportCardClick(item)
                sendHistoryChangedBroadcast(activity)
            }

            // The click is reported before routing, so it is logged even when uri is null or
            // empty; any exception thrown by handStrUrl is swallowed.
            19 -> {
                moduleType = item.moduleType
                reportCardClick(item)
                val jumpCardUri = data.uri ?: return
                if (jumpCardUri.isNotEmpty()) {
                    try {
                        RouteHelper(activity).handStrUrl(jumpCardUri)
                    } catch (e: Exception) {
                    }
                }
            }

            // With isFav 1 the fragment refreshes itself; any other value opens the feed. The
            // reported entrance_id is "1" or "2" to match.
            21 -> {
                if (data.isFav == 1) {
                    fragment.startAsyncRefresh()
                } else {
                    routeToFeed(activity)
                }
                /**
                 * Neuron 入口点击埋点上报
                 */
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.entrance.all.click",
                    mapOf(
                        "regionid" to regionId,
                        "region" to regionName,
                        "entrance_id" to if (data.isFav == 1) "1" else "2",
                        "entrance_name" to (data.title ?: "")
                    )
                )
            }

            // The reported location is 1-based: a title at index 2 of searchList reports "3", and
            // a title not in the list gives -1 + 1 = "0".
            20 -> {
                routeToSearch(data)
                /**
                 * Neuron 搜索词点击埋点上报
                 */
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.search.all.click",
                    mapOf(
                        "regionid" to regionId,
                        "region" to regionName,
                        "search_word" to data.title,
                        "location" to (adapter.searchList.indexOf(data.title.orEmpty()) + 1).toString()
                    )
                )
            }
        }
    }

    /**
     * Card click report; regionSceneCard falls back to an empty string when the item has no data.
     */
    private fun reportCardClick(item: ViewHistoryCardItem) {
        val data = item.data
        /**
         * Neuron 卡片点击埋点上报
         */
        val rsCard = data?.regionSceneCard ?: ""
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click",
            mapOf(
                "region_scene_page" to item.regionScenePage,
                "region_scene_module" to item.regionSceneModule,
                "region_scene_card" to rsCard,
                "scmid" to sessionId
            )
        )
    }

    /**
     * Receivers must register for this exact action string to see the change.
     */
    private fun sendHistoryChangedBroadcast(context: Context) {
        val intent = Intent()
        intent.setAction("search_history_changed")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
