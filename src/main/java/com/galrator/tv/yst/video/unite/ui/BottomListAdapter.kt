/*
 * Adapter for the module rows under the player. It turns each ModuleData2 item into a view-type
 * code, picks a view class from that code and the player config, and binds the item together with
 * state read from the shared PlayerContainer. Both playerContainer and autoPlay are read when
 * holders are created and bound, so their values at that moment decide the views. setData replaces
 * the whole list, logs a summary and refreshes every row. Clicks from the buttons bar go out
 * through callback.
 */
package com.galrator.tv.yst.video.unite.ui

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.BottomButtonBar
import app.core.BottomButtonsItem
import app.core.FlattenItem
import app.core.ModuleData2
import app.core.PlaybackListener2
import app.core.RankModuleData
import app.core.RecommendItem
import app.core.TabModuleData
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.unite.v2.NewTabModuleView
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class BottomListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the buttons bar's clicks: search becomes onStart, index becomes onSourceChanged(i),
     * and back-home becomes onStop.
     */
    var callback: PlaybackListener2? = null
    /**
     * Null counts as an empty list, so getItemCount returns 0.
     */
    private var items: List<ModuleData2>? = null
    /**
     * When null, tab rows get no container, the auto-play flag binds as false, and view selection
     * falls through to the non-decoupled branches.
     */
    var playerContainer: PlayerContainer? = null
    /**
     * Read only to set the title visibility of a PROJHorizontalModelView at position 0.
     */
    var autoPlay: Boolean = true
    /**
     * Returns null without a container, so NewHorizontalModuleView rows then bind with no tab
     * info.
     */
    private fun createTabSource(): TabModuleView.TabPlayInfo? {
        val container = playerContainer ?: return null
        return PlayerTabSource(container)
    }

    /**
     * Exposes the player's current episode to tab views. Values are read from the director service
     * on every call, so they follow whatever is playing now.
     */
    private class PlayerTabSource(
        private val container: PlayerContainer,
    ) : TabModuleView.TabPlayInfo {
        override fun getEpId(): Long? {
            return currentTvPlayableParams()?.epId
        }
        override fun getPlayerContainer3(): PlayerContainer? {
            return container
        }

        override fun getEpType(): Int {
            // -1 when there is no director service or when the current params are not
            // TvPlayableParams.
            return currentTvPlayableParams()?.epType ?: -1
        }

        private fun currentTvPlayableParams(): TvPlayableParams? {
            val service = container.videoPlayDirectorService ?: return null
            // TvPlayableParams has to extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                // The check depends only on class structure. On every call that finds a service,
                // it either always throws or never throws.
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // The safe cast yields null when the current params are some other PlayableParams
            // type.
            return service.currentPlayableParamsV2 as? TvPlayableParams
        }
    }

    /**
     * These codes must match onCreateViewHolder: 1 tab, 6 flatten, 4 buttons, 5 rank. Everything
     * else, including a plain RecommendItem, gets 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)) {
            is TabModuleData -> 1
            is FlattenItem -> 6
            is BottomButtonsItem -> 4
            is RankModuleData -> 5
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // Null when the current video's extra is not an AutoPlayCard. It is handed to the
                // tab view only at creation, so it stays fixed while that holder is reused.
                val currentCardId = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                if (playerContainer?.playerParams?.config?.isDecouplingPlayer == true) {
                    BottomTabVh(NewTabModuleView(parent.context, null, 0, playerContainer, currentCardId))
                } else {
                    BottomTabVh(TabModuleView(parent.context, null, playerContainer, currentCardId))
                }
            }
            4 -> BottomButtonsVh(BottomButtonBar(parent.context))
            5 -> RankModuleVh(RankModuleView(parent.context))
            6 -> BottomListVh(NewHorizontalModuleView(parent.context))
            else -> {
                // Decoupling takes priority, e.g. a decoupled player in child mode still gets
                // HorizontalModuleViewV2. Each chosen view must be a HorizontalModuleView to fit
                // BottomListVh.
                if (playerContainer?.playerParams?.config?.isDecouplingPlayer == true) {
                    BottomListVh(HorizontalModuleViewV2(parent.context))
                } else if (TvUtils.isProjectionNew() || BiliConfig.isChildMode()) {
                    BottomListVh(PROJHorizontalModelView(parent.context))
                } else {
                    BottomListVh(HorizontalModuleView(parent.context))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BottomListVh -> {
                // False when no container is set.
                val isAutoPlay = playerContainer?.let { AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it) } ?: false
                val autoPlayInfo = Pair(isAutoPlay, playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
                val data = items?.get(position)
                // A FlattenItem is unwrapped to its inner item, e.g. a FlattenItem wrapping a
                // RecommendItem binds that RecommendItem. Other items pass through unchanged.
                val item = (data as? FlattenItem)?.item ?: data
                val recommendItem = item as? RecommendItem
                // Items that are not RecommendItem, or that have no play, get a fresh default
                // Play.
                val play = recommendItem?.play ?: Play()
                holder.view.bindData(
                    data = item,
                    playCardPair = autoPlayInfo,
                    tabInfo = (holder.view as? NewHorizontalModuleView)?.let {
                        // Tab info is built only for NewHorizontalModuleView holders, which type 6
                        // creates. Other views get null.
                        createTabSource()
                    },
                    play = play
                )
                // Title visibility is set from autoPlay only at position 0; at other positions it
                // is left as it was.
                if (holder.view is PROJHorizontalModelView && position == 0) {
                    (holder.view as PROJHorizontalModelView).setTitleVisible(autoPlay)
                }
            }
            is BottomTabVh -> holder.view.setData(items?.get(position))
            is BottomButtonsVh -> {
                val data = items?.get(position)
                val buttonsItem = data as? BottomButtonsItem
                val input = buttonsItem?.playerContainer
                // Fills in the container only when the item lacks one. This changes the item
                // itself, so later binds see it, and an existing container is kept.
                if (input == null && buttonsItem != null) buttonsItem.playerContainer = playerContainer
                holder.view.setData(buttonsItem)
                // Listeners are set again on every bind, so a recycled bar reports to this
                // adapter's current callback.
                holder.view.setOnSearchClick { callback?.onStart() }
                holder.view.setOnIndexClick { i -> callback?.onSourceChanged(i) }
                holder.view.setOnBackHomeClick { callback?.onStop() }
            }
            is RankModuleVh -> {
                val data = items?.get(position)
                // The rank view receives null data when the item is not RankModuleData.
                holder.view.bind(data as? RankModuleData, playerContainer)
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun setData(data: List<ModuleData2>?) {
        items = data

        // Builds a one-line summary for the log, e.g. "[Tab(listTypes=1, 2,size=2),
        // Rank(name=Hot,size=3)]"; a null list logs "null".
        val prettyData = data?.joinToString(prefix = "[", postfix = "]") { item ->
            describeItem(item)
        } ?: "null"

        Log.w(
            "ViewV2Chain",
            "BottomListAdapter.setData: currentCardId=" +
                "${(playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardId}, data=$prettyData"
        )
        // Refreshes the whole list with no diffing, so every visible holder is bound again.
        notifyDataSetChanged()
    }

    fun setEnabled(enabled: Boolean) {
        // Writes the companion flag, so the new value applies to every adapter instance.
        isEnabled = enabled
    }

    /**
     * Tab listTypes skip null entries; a tab with no item data shows an empty list and size 0.
     * Unknown types log only their class name.
     */
    private fun describeItem(item: ModuleData2): String = when (item) {
        is TabModuleData -> "Tab(listTypes=${item.itemData?.mapNotNull { it.play?.listType }?.joinToString() ?: ""},size=${item.itemData?.size ?: 0})"
        is FlattenItem -> "Flatten(listType=${item.item.play?.listType},groupId=${item.item.play?.groupId},name=${item.item.play?.listName},selected=${item.item.selected})"
        is RecommendItem -> "Module(listType=${item.play?.listType},groupId=${item.play?.groupId},name=${item.play?.listName},selected=${item.selected})"
        is BottomButtonsItem -> "BottomButtons(size=${item.buttons?.size ?: 0})"
        is RankModuleData -> "Rank(name=${item.listName},size=${item.rankCards?.size ?: 0})"
        else -> item.javaClass.simpleName
    }

    class BottomListVh(val view: HorizontalModuleView) : RecyclerView.ViewHolder(view) {
        init {
            // Each row fills the list's width and wraps its content height; the other holders use
            // the same layout.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    class BottomTabVh(val view: TabModuleView) : RecyclerView.ViewHolder(view) {
        init {
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    class RankModuleVh(val view: RankModuleView) : RecyclerView.ViewHolder(view) {
        init {
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    class BottomButtonsVh(val view: BottomButtonBar) : RecyclerView.ViewHolder(view) {
        init {
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Shared across all instances; only setEnabled can change it.
         */
        var isEnabled: Boolean = false
            private set
    }
}
