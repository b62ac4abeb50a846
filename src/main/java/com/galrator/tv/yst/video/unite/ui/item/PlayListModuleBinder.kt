/*
 * Binds one PlayList row on the projection end page. Each row shows a title and a horizontal
 * nested list of AutoPlayCard items, drawn by ImagePlayCardBinder. Every bind builds a fresh
 * MultiTypeAdapter and layout manager for the nested TvRecyclerView. It then attaches a
 * RecyclerViewItemExposeHelper whose callback reports each exposed card index through
 * NeuronReportHelper. The report combines the currently playing video's params and card, the row's
 * position among this binder's adapter items, and the exposed card's own type and id.
 */
package com.galrator.tv.yst.video.unite.ui.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes9
import app.core.IntValueHolder
import app.core.LayoutRes10
import app.core.RecommendItem
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.unite.endPage.projection.PlayList
import com.galrator.tv.yst.widget.TvRecyclerView
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Also acts as an IntValueHolder, with value stored in position.
 */
class PlayListModuleBinder(private val playerContainer: PlayerContainer?) :
    ItemViewBinder<PlayList, PlayListModuleBinder.PlayListModuleHolder>(), IntValueHolder {
    /**
     * Backs the value property; nothing else in this class reads it.
     */
    private var position = 0

    /**
     * Builds the report map, falling back to empty strings for anything about the current playback
     * that is absent. For the third card of the second panel, location is "3" and panel_name is
     * "2", both counted from one.
     */
    private fun buildReportParams(
        list: PlayList,
        index: Int,
        addIsButton: Boolean,
        isButtonValue: Int
    ): Map<String, String> {
        val videoDirector = playerContainer?.videoPlayDirectorService
        val currentVideo = videoDirector?.currentVideo
        val playerCardInfo = currentVideo?.extra as? AutoPlayCard
        val directorService = playerContainer?.videoPlayDirectorService
        // The superclass check runs only when a director service exists, and it throws rather than
        // returning null.
        val playerTvPlayerParamsV2 = if (directorService != null) {
            // the requested params type must directly extend Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }

        val playerCardType = playerCardInfo?.cardType
        // Throws if index is outside listCards, so callers must bound index first.
        val cardInfo = list.listCards?.get(index)

        // palylist_id is filled only when AutoPlayUtils.isSerial accepts the playing card's type;
        // otherwise it stays empty.
        val map = mutableMapOf(
            "avid_from" to (playerTvPlayerParamsV2?.avid?.toString() ?: ""), //上报avid = 正在播放avid
            "roomid_from" to (playerTvPlayerParamsV2?.roomId?.toString() ?: ""),
            "cid_from" to (playerTvPlayerParamsV2?.getCid()?.toString() ?: ""),
            "seasonid_from" to (playerTvPlayerParamsV2?.seasonId ?: ""), //上报season_id = 正在播放season_id
            "epid_from" to (playerTvPlayerParamsV2?.epId?.toString() ?: ""),
            "palylist_id_from" to (playerTvPlayerParamsV2?.epId?.toString() ?: ""),
            "palylist_id" to (if (AutoPlayUtils.isSerial(playerCardType)) (playerCardInfo?.cardId?.toString()
                ?: "") else ""),
            "vider_type_from" to (playerTvPlayerParamsV2?.cardType?.toString() ?: ""),
            "from_spmid" to (playerTvPlayerParamsV2?.fromSpmid ?: ""),
            "spmid" to (playerTvPlayerParamsV2?.spmid ?: ""),
            "panel_name" to (adapterItems.indexOf(list) + 1).toString(), //面板索引
            "location" to (index + 1).toString(), //第几个
            "card_type" to (cardInfo?.cardType?.toString() ?: ""),
            "card_id" to (cardInfo?.cardId?.toString() ?: "")
        )

        // is_button is added only on request; exposure reports pass false, so they never carry it.
        if (addIsButton) {
            map["is_button"] = isButtonValue.toString()
        }

        return map
    }

    private fun reportExposure(
        moduleAdapter: MultiTypeAdapter,
        binder: PlayListModuleBinder,
        item: PlayList,
        i: Int,
    ) {
        // The adapter's items are the same listCards assigned during binding, so this bound also
        // keeps the get in buildReportParams in range.
        if (i < 0 || i >= moduleAdapter.items.size) {
            return
        }
        NeuronReportHelper.reportExposure(
            "ott-screencast.endpage.endpage.all.show",
            binder.buildReportParams(
                item,
                i,
                addIsButton = false,
                isButtonValue = 0
            )
        )
    }

    override fun onBindViewHolder(holder: PlayListModuleHolder, item: PlayList) {
        holder.nameView.text = item.listName ?: ""
        // A null listCards still passes this test and reaches the branch that hides the nested
        // list, while an empty list skips the whole block.
        if (item.listCards?.size != 0) {
            val autoPlayCardItem =
                AutoPlayCardItem(RecommendItem(null, null, -1, playerContainer, -1, false, null), true)
            val cardsListAdapter = MultiTypeAdapter()
            // Requires a non-null playerContainer; with null, the forced context access throws.
            holder.cardsView.layoutManager = LinearLayoutManager(playerContainer?.context!!, LinearLayoutManager.HORIZONTAL, false)
            holder.cardsView.adapter = cardsListAdapter
            cardsListAdapter.register(
                AutoPlayCard::class.java,
                ImagePlayCardBinder(
                    null,
                    autoPlayCardItem,
                    2,
                    null,
                    0,
                    "",
                    true,
                    showProjSubtitle = true
                )
            )
            if (item.listCards != null) {
                BLog.i("PlayListModuleBinder", "mData size: ${item.listCards?.size}")
                holder.cardsView.visibility = View.VISIBLE
                cardsListAdapter.items = item.listCards!!
                val itemExposeHelper = RecyclerViewItemExposeHelper()
                // The callback captures this row's item and nested adapter, so reported indices
                // refer to this row's cards.
                itemExposeHelper.setRecyclerItemExposeListener(holder.cardsView) { i ->
                    reportExposure(cardsListAdapter, this, item, i)
                }
                // A recycled holder may still hold the helper from an earlier bind, so
                // removeScrollListener is called on it before it is replaced.
                holder.exposeHelper?.removeScrollListener()
                holder.exposeHelper = itemExposeHelper
            } else {
                holder.cardsView.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates with the parent's context rather than the supplied inflater, and passes false so
     * the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayListModuleHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes10.layout_projection_end_page_widget_list_item, parent, false)
        return PlayListModuleHolder(view)
    }

    /**
     * Caches the title and nested list views, plus the expose helper from the latest bind.
     */
    class PlayListModuleHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(IdRes9.list_name)
        val cardsView: TvRecyclerView = itemView.findViewById(IdRes9.list_cards)
        var exposeHelper: RecyclerViewItemExposeHelper? = null
    }

    /**
     * Reads and writes the private position field, with no check on the range.
     */
    override var value: Int
        get() = position
        set(value) {
            position = value
        }
}
