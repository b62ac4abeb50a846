/*
 * Shows a titled horizontal row of ranking cards in the player's control area and handles D-pad
 * stepping, focus restoring, click routing and analytics for it. bind() takes module data and a
 * player container, resets the remembered selection when the playing card changes, attaches an
 * exposure listener and installs a RankCardAdapter. Its view holders report focus back into
 * selectedPosition. The custom-focus callbacks use that position, or the visible items when it is
 * out of range, to scroll to and focus the remembered card. Clicks report an event, then route to
 * a rank tab page for "more" cards or to playback for seasons, with every report built on the
 * shared fields from buildReportParams.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildModeGuard
import app.core.DimenRes6
import app.core.DrawableIds5
import app.core.PlayControlReporter
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.RankModuleData
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.RankCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import java.util.Arrays
import tv.danmaku.biliplayerv2.PlayerContainer

/** RANK 模块 */
class RankModuleView(context: Context) : LinearLayout(context), CustomFocusCallback {

    private val titleView: BoldTextView
    private val recyclerView: RecyclerView
    private val layoutManager: TopLayoutManager
    private val exposeHelper = RecyclerViewItemExposeHelper()
    /**
     * Last module passed to bind, kept so requestCustomFocus can report module exposure without
     * new data.
     */
    private var currentData: RankModuleData? = null
    /**
     * Index of the last card that gained focus. The adapter's focus callback sets it, and bind
     * resets it to 0 when the playing card changes or the index no longer fits the list.
     */
    private var selectedPosition = 0
    /**
     * Card id of the video that was playing at the previous bind, or -1 when unknown. The
     * selection reset only fires when both the old and new ids are known and differ.
     */
    private var lastCardId = -1L

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutRes10.layout_rank_module_view, this, true)
        titleView = findViewById(IdRes9.tv_rank_module_title)
        recyclerView = findViewById(IdRes9.rv_rank_list)
        layoutManager = TopLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // Adds right-hand spacing after every item except the last, so with 4 items positions 0–2
        // get the gap and position 3 sits flush. Views without an adapter position, such as ones
        // being removed, get no offset.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
                    outRect.right = resources.getDimensionPixelSize(DimenRes6.px_18)
                }
            }
        })
    }

    /**
     * Scrolls the target card to the leading edge before looking it up. Returns null when the list
     * is empty or the view at that position is not currently attached.
     */
    private fun getFocusTargetView(): View? {
        val position = getTargetFocusPosition()
        return if (position in 0 until layoutManager.itemCount) {
            layoutManager.scrollToPositionWithOffset(position, 0)
            layoutManager.findViewByPosition(position)
        } else null
    }

    /**
     * Fallback order is the remembered selection, then the first fully visible item, then the
     * first partly visible item, then 0. The result is therefore never negative, although it is 0
     * even for an empty list.
     */
    private fun getTargetFocusPosition(): Int {
        val itemCount = layoutManager.itemCount
        if (selectedPosition in 0 until itemCount) return selectedPosition
        var pos = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (pos != RecyclerView.NO_POSITION) return pos
        pos = layoutManager.findFirstVisibleItemPosition()
        if (pos != RecyclerView.NO_POSITION) return pos
        return 0
    }

    /**
     * Returns null when the module has no player container, so callers skip the report entirely.
     * Otherwise it returns a new mutable map in which every missing source value becomes an empty
     * string, so callers can add their own keys.
     */
    private fun buildReportParams(moduleData: RankModuleData, card: RankCard): MutableMap<String, String>? {
        val container = moduleData.playerContainer ?: return null
        val autoPlayCard = container.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val playableParams = container.videoPlayDirectorService?.currentPlayableParamsV2
        val scmid = (container.context as? IScmidProvider)?.getScmid()
            ?: (container.playerParams?.playerDataSource as? CommonPlayerDataSource)?.reportData?.scmid
        val params = mutableMapOf<String, String>(
            "play_scene_page" to (autoPlayCard?.playScenePage ?: ""),
            "play_scene_module" to (moduleData.playSceneModule ?: ""),
            "play_scene_card" to (card.playSceneCard ?: ""),
            "scmid" to (scmid ?: ""),
            "from_spmid" to (playableParams?.getFromSpmid() ?: ""),
            "spmid" to (playableParams?.getSpmid() ?: ""),
            "spmid_from" to (playableParams?.getLiveSpmid() ?: ""),
            "internal_track_id" to (autoPlayCard?.internalTrackId ?: ""),
            "mode" to when (BiliConfig.getHomeModeStorage()) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            },
        )
        // The config and ad helpers append further keys to the same map after the base fields are
        // set.
        PlayControl186Config.appendTrackParams(params, autoPlayCard?.cardType)
        EffectAdReportHelper.appendEffectAdParams(params, autoPlayCard, true, true)
        return params
    }

    /**
     * Yields an empty string whenever the container, params or data source is missing or the data
     * source is not a CommonPlayerDataSource.
     */
    private fun getFromSpmid(container: PlayerContainer?): String {
        return (container?.playerParams?.playerDataSource as? CommonPlayerDataSource)?.reportData?.fromSpmid ?: ""
    }

    private fun getTrackId(container: PlayerContainer?): String {
        return (container?.playerParams?.playerDataSource as? CommonPlayerDataSource)?.reportData?.trackId ?: ""
    }

    /**
     * Collapses an empty session id to null so callers can leave out the feed_session extra
     * instead of sending an empty value.
     */
    private fun getFeedSession(container: PlayerContainer?): String? {
        val sessionId = container?.playerServiceManager
            ?.getService(VideoPlayerService::class.java)?.getMainImpl()?.autoPlaySessionId
        return if (sessionId.isNullOrEmpty()) null else sessionId
    }

    /**
     * Treats the play-scene string as a JSON object and returns its integer card_type as text. For
     * example, {"card_type":3} gives "3". Null, empty or unparsable input, and any exception while
     * reading, give "".
     */
    private fun parseCardType(source: String?): String {
        if (source.isNullOrEmpty()) return ""
        return runCatching {
            JSON.parseObject(source).getIntValue("card_type").toString()
        }.getOrDefault("")
    }

    /**
     * Click reports build on the shared fields and add the channel-entry flag, avid, from_avid and
     * the card type parsed from playSceneCard. Nothing is sent without a container.
     */
    private fun reportCardClick(moduleData: RankModuleData, card: RankCard) {
        val container = moduleData.playerContainer ?: return
        val playableParams = container.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val params = buildReportParams(moduleData, card) ?: return
        params["is_channel_entry"] = if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0"
        params["avid"] = playableParams?.avid?.toString() ?: ""
        params["card_type"] = parseCardType(card.playSceneCard)
        params["from_avid"] = playableParams?.fromAvid ?: ""
        NeuronReportHelper.reportClick("ott-platform.play-control.card.all.click", params)
    }

    /**
     * Called per card from the scroll-exposure listener, so it may send once for each time a card
     * comes into view.
     */
    private fun reportCardExposure(moduleData: RankModuleData, card: RankCard) {
        val params = buildReportParams(moduleData, card) ?: return
        NeuronReportHelper.reportExposure("ott-platform.play-control.card.all.show", params)
    }

    /**
     * Sends the module-level exposure at most once per RankModuleData, because the
     * exposureReported flag is set only after a successful send. The serial/bangumi check takes
     * precedence, so such content reports "3" even when isShowing is true.
     */
    private fun reportModuleExposure(moduleData: RankModuleData, isShowing: Boolean) {
        if (moduleData.exposureReported) return
        val container = moduleData.playerContainer ?: return
        val showType = when {
            AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container) -> "3"
            isShowing -> "1"
            else -> "0"
        }
        // Uses the mapped module type when the reporter gives one, and otherwise the raw listType.
        val mappedModuleType = PlayControlReporter.mapModuleType(moduleData.listType, moduleData.groupId, container)
        val params = mutableMapOf<String, String>(
            "content" to "11",
            "show_type" to showType,
            "is_serial_page" to "0",
            "module_style" to if (PlayControl186Config.ogvUseCrossControl) "2" else "1",
            "module_type" to (mappedModuleType ?: moduleData.listType).toString(),
        )
        val playableParams = container.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        // spmid is added only when the current playable params are TvPlayableParams, so the key is
        // absent in other cases.
        if (playableParams != null) params["spmid"] = playableParams.spmid.toString()
        PlayControlReporter.appendPlayControlParams(params, container)
        EffectAdReportHelper.appendEffectAdParams(
            params,
            container.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
            true,
            true,
        )
        NeuronReportHelper.reportExposure("ott-platform.play-control.content.0.show", params)
        moduleData.exposureReported = true
    }

    /**
     * Indices outside the card list, or a null list, are ignored without reporting.
     */
    private fun reportExposureAt(moduleData: RankModuleData, index: Int) {
        val card = (moduleData.rankCards ?: emptyList()).getOrNull(index) ?: return
        reportCardExposure(moduleData, card)
    }

    /**
     * Moves focus to the remembered or first visible card. requestPre is passed on as the module's
     * "showing" flag for its one-time exposure report.
     */
    override fun requestCustomFocus(requestNext: Boolean, requestPre: Boolean) {
        getFocusTargetView()?.requestFocus()
        currentData?.let { reportModuleExposure(it, requestPre) }
    }

    /**
     * Has no effect for this view.
     */
    override fun setCustomFocusEnabled(enabled: Boolean) = Unit

    /**
     * Hiding the custom focus still moves real focus onto the target card.
     */
    override fun hideCustomFocus() {
        getFocusTargetView()?.requestFocus()
    }

    /**
     * Restores the scroll position of the target card without requesting focus.
     */
    override fun clearCustomFocus() {
        getTargetFocusPosition().takeIf { it >= 0 }?.let { layoutManager.scrollToPositionWithOffset(it, 0) }
    }

    /**
     * Only key-down left/right presses are intercepted. Presses on a focused card step one
     * position and smooth-scroll there, and the event is consumed so the default focus search does
     * not run.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        ) {
            val focusedChild = recyclerView.focusedChild ?: return super.dispatchKeyEvent(event)
            val currentPosition = layoutManager.getPosition(focusedChild)
            val targetPosition = if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) currentPosition - 1 else currentPosition + 1
            // At an edge, such as pressing left on position 0 (target -1) or right on the last
            // item, the event goes to the default handling so focus can leave the row.
            if (targetPosition !in 0 until layoutManager.itemCount) {
                return super.dispatchKeyEvent(event)
            }
            layoutManager.smoothScrollToPosition(recyclerView, null, targetPosition)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The order of steps matters here. The new and previous card ids are compared before
     * lastCardId is overwritten, and the selection is clamped after the new list is known. For
     * example, if lastCardId is 100 and the new card is 200, selection returns to 0, but on the
     * first bind (lastCardId -1) it is kept.
     */
    fun bind(moduleData: RankModuleData?, container: PlayerContainer?) {
        moduleData ?: return
        val resolvedContainer = container ?: moduleData.playerContainer
        val currentCardId = (resolvedContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardId ?: -1L
        val rankCardsSummary = (moduleData.rankCards ?: emptyList()).take(5).joinToString { card ->
            if (card.moreCard != null) "more:${card.moreCard?.jumpCardId ?: 0}" else card.seasonId.toString()
        }
        if (lastCardId != -1L && currentCardId != -1L && currentCardId != lastCardId) {
            selectedPosition = 0
        }
        // Fills the module's container only when it has none. The click handlers use
        // resolvedContainer instead, which prefers the container passed to this call.
        if (moduleData.playerContainer == null) {
            moduleData.playerContainer = container
        }
        currentData = moduleData
        titleView.text = moduleData.listName
        // Clamps a stale selection. For example, a selectedPosition of 6 with 4 cards, or any
        // position with an empty list, becomes 0.
        if (selectedPosition >= (moduleData.rankCards ?: emptyList()).size) {
            selectedPosition = 0
        }
        lastCardId = currentCardId

        // Drops the previous scroll listener before registering one for the new data, so rebinding
        // does not stack listeners that report cards from an old module.
        exposeHelper.removeScrollListener()
        exposeHelper.setRecyclerItemExposeListener(recyclerView, { index -> reportExposureAt(moduleData, index) })

        // Uses the container resolved at bind time. Before any routing it sets the back-route flag
        // and the child-mode guard flags, and it hides the control layer unless the current card
        // is a detail card.
        val clickListener: (RankCard) -> Unit = { card ->
            val container = resolvedContainer
            val currentVideo = container?.videoPlayDirectorService?.currentVideo
            val autoPlayCard = currentVideo?.extra as? AutoPlayCard
            BackRouteHelper.mActionMap["re"] = "1"
            ChildModeGuard.state.setEnabled(true)
            ChildModeGuard.setRankFocusPending(true)
            if (autoPlayCard != null && !autoPlayCard.isDetail) {
                container?.controlContainerService?.hide()
            }
            if (card.moreCard != null) {
                // "More" cards open the rank tab page with the jump category, card id and rank id
                // taken from the more card.
                reportCardClick(moduleData, card)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/rank/tab"))
                        .extras {
                            put("category", card.moreCard?.jumpId.toString())
                            put("cardId", card.moreCard?.jumpCardId.toString())
                            put("subCategory", card.moreCard?.rankId.toString())
                            put("internal_track_id", autoPlayCard?.internalTrackId.orEmpty())
                            put("track_id", getTrackId(container))
                            put("from_spmid", getFromSpmid(container))
                            // feed_session is added only when a non-empty session id exists.
                            getFeedSession(container)?.let { put("feed_session", it) }
                        }.build(),
                    context,
                )
            } else {
                // The click is reported for every regular card, but navigation to playback happens
                // only when seasonId is positive.
                reportCardClick(moduleData, card)
                if (card.seasonId > 0) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", card.seasonId.toString())
                                put("bundle_cover", "true")
                                put("from", getFromSpmid(container))
                                put("track_id", getTrackId(container))
                                put("internal_track_id", autoPlayCard?.internalTrackId.orEmpty())
                                put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend.orEmpty())
                                getFeedSession(container)?.let { put("feed_session", it) }
                            }.build(),
                        context,
                    )
                }
            }
        }
        // Ignores negative positions and records the focused index, which later focus requests
        // return to.
        val focusListener: (Int) -> Unit = { position ->
            if (position >= 0) {
                val focusedCard = (moduleData.rankCards ?: emptyList()).getOrNull(position)
                selectedPosition = position
            }
        }
        // A new adapter is created on each bind, so all holders are rebound with the current
        // lambdas and module.
        recyclerView.adapter = RankCardAdapter(moduleData.rankCards ?: emptyList(), clickListener, focusListener)
    }

    /**
     * Each bind replaces the item's click listener, so a recycled view always fires for the card
     * it currently shows.
     */
    private class RankCardAdapter(
        private val items: List<RankCard>,
        private val onCardClick: ((RankCard) -> Unit)?,
        private val onItemSelected: ((Int) -> Unit)?,
    ) : RecyclerView.Adapter<RankCardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankCardViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes10.item_rank_card, parent, false)
            return RankCardViewHolder(view, onItemSelected)
        }

        override fun onBindViewHolder(holder: RankCardViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
            holder.itemView.setOnClickListener { onCardClick?.invoke(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * One holder serves both layouts, the regular card and the "more" card, and switches between
     * them only through visibility, so each branch of bind must reset what the other branch
     * changed.
     */
    private class RankCardViewHolder(
        itemView: View,
        private val onItemSelectedCallback: ((Int) -> Unit)?,
    ) : RecyclerView.ViewHolder(itemView) {

        private val container: View = itemView.findViewById(IdRes9.ll_rank_card_container)
        private val cover: BiliImageView = itemView.findViewById(IdRes9.iv_rank_cover)
        private val numberCornermark: BiliImageView = itemView.findViewById(IdRes9.iv_rank_number)
        private val svipBadge: ScalableImageView = itemView.findViewById(IdRes9.iv_rank_svip)
        private val titleBg: View = itemView.findViewById(IdRes9.v_rank_title_bg)
        private val title: BoldTextView = itemView.findViewById(IdRes9.tv_rank_title)
        private val moreFocusStroke: View = itemView.findViewById(IdRes9.v_more_card_focus_stroke)
        private val moreCardBg: View = itemView.findViewById(IdRes9.v_more_card_bg)
        private val moreCardLayout: View = itemView.findViewById(IdRes9.cl_more_card)
        private val moreCardCover: BiliImageView = itemView.findViewById(IdRes9.biv_more_card)
        private val moreCardTitle: TextView = itemView.findViewById(IdRes9.tv_more_card_title)
        private val moreCardSubtitle: TextView = itemView.findViewById(IdRes9.tv_more_card_subtitle)

        /**
         * The more-card branch hides every regular-card view, shows the more-card views, sets a
         * focus listener that swaps the icon, and returns early. Leaving out any visibility reset
         * would leak views from a recycled holder.
         */
        fun bind(item: RankCard) {
            if (item.moreCard != null) {
                container.setBackgroundResource(android.R.color.transparent)
                cover.visibility = View.GONE
                numberCornermark.visibility = View.GONE
                svipBadge.visibility = View.GONE
                titleBg.visibility = View.GONE
                title.visibility = View.GONE
                moreFocusStroke.visibility = View.VISIBLE
                moreCardBg.visibility = View.VISIBLE
                moreCardLayout.visibility = View.VISIBLE
                moreCardTitle.text = item.moreCard?.title.orEmpty()
                moreCardSubtitle.text = item.moreCard?.subtitle.orEmpty()
                val icon = item.moreCard?.icon
                val iconFocus = item.moreCard?.iconFocus
                // When the icon is empty no load happens, so a recycled view keeps whatever image
                // it last showed.
                if (!icon.isNullOrEmpty()) {
                    BiliImageLoader.with(itemView.context).url(icon).into(moreCardCover)
                }
                itemView.setOnFocusChangeListener { _, hasFocus -> onMoreCardFocusChanged(iconFocus, icon, hasFocus) }
                return
            }

            // Restores the regular background and hides the more-card views that a previous
            // more-card bind may have shown. The number and SVIP marks are set below based on the
            // card data.
            container.setBackgroundResource(DrawableIds5.selector_player_menu_item_ba_stroke5_while)
            cover.visibility = View.VISIBLE
            titleBg.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            moreFocusStroke.visibility = View.GONE
            moreCardBg.visibility = View.GONE
            moreCardLayout.visibility = View.GONE
            itemView.setOnFocusChangeListener { _, hasFocus -> onCardFocusChanged(hasFocus) }
            // Applies rounding for the current focus state, since a recycled view can already be
            // focused when it is bound.
            updateCornerRadii(itemView.hasFocus())

            title.text = item.title
            if (!item.verticalCover.isNullOrEmpty()) {
                BiliImageLoader.with(itemView.context).url(item.verticalCover!!).into(cover)
            } else {
                // Clears the cover so a recycled view does not keep the previous card's image.
                cover.setImageDrawable(null)
            }
            if (!item.numberCornermark.isNullOrEmpty()) {
                numberCornermark.visibility = View.VISIBLE
                BiliImageLoader.with(itemView.context).url(item.numberCornermark!!).into(numberCornermark)
            } else {
                numberCornermark.visibility = View.GONE
            }
            if (!item.svipCornermark.isNullOrEmpty()) {
                svipBadge.visibility = View.VISIBLE
                // The SVIP badge loads through loadUrlWithWrapContent, unlike the other images,
                // which go through BiliImageLoader.
                svipBadge.loadUrlWithWrapContent(item.svipCornermark)
            } else {
                svipBadge.visibility = View.GONE
            }
        }

        /**
         * Reports the position only when focus is gained and the holder is still bound to an
         * adapter position. Rounding is updated on both gain and loss of focus.
         */
        private fun onCardFocusChanged(hasFocus: Boolean) {
            if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onItemSelectedCallback?.invoke(bindingAdapterPosition)
            }
            updateCornerRadii(hasFocus)
        }

        /**
         * Reuses the cover's existing rounding params, or creates them if absent. When focused,
         * the first two radii keep the dimension value and the last two become 0; when not
         * focused, all four are rounded.
         */
        private fun updateCornerRadii(hasFocus: Boolean) {
            val radius = itemView.resources.getDimensionPixelSize(DimenRes6.px_8).toFloat()
            val params = cover.genericProperties.roundingParams ?: RoundingParams()
            if (hasFocus) {
                params.setCornersRadii(radius, radius, 0f, 0f)
            } else {
                params.setCornersRadii(radius, radius, radius, radius)
            }
            cover.genericProperties.roundingParams = params
        }

        /**
         * Reports selection the same way as regular cards, logs the focus and drawable-state
         * details, then reloads the cover icon for the new focus state.
         */
        private fun onMoreCardFocusChanged(iconFocus: String?, icon: String?, hasFocus: Boolean) {
            if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onItemSelectedCallback?.invoke(bindingAdapterPosition)
            }
            Log.d("RankMoreCard", "itemView hasFocus=$hasFocus")
            Log.d("RankMoreCard", "moreCardBg drawableState=${Arrays.toString(moreCardBg.drawableState)}")
            Log.d("RankMoreCard", "moreCardTitle drawableState=${Arrays.toString(moreCardTitle.drawableState)}")
            Log.d("RankMoreCard", "moreCardSubtitle drawableState=${Arrays.toString(moreCardSubtitle.drawableState)}")
            Log.d("RankMoreCard", "moreCardBg.isDuplicateParentStateEnabled=${moreCardBg.isDuplicateParentStateEnabled}")
            Log.d("RankMoreCard", "moreCardLayout.isDuplicateParentStateEnabled=${moreCardLayout.isDuplicateParentStateEnabled}")
            Log.d("RankMoreCard", "moreCardTitle.isDuplicateParentStateEnabled=${moreCardTitle.isDuplicateParentStateEnabled}")
            Log.d("RankMoreCard", "parent FrameLayout duplicateParentState=${(moreCardBg.parent as? ViewGroup)?.isDuplicateParentStateEnabled}")
            // Focused state prefers the focus icon, otherwise falls back to the normal icon
            val url = if (hasFocus && !iconFocus.isNullOrEmpty()) iconFocus else icon
            // When both icon URLs are empty the cover is left unchanged.
            if (!url.isNullOrEmpty()) {
                BiliImageLoader.with(itemView.context).url(url).into(moreCardCover)
            }
        }
    }
}
