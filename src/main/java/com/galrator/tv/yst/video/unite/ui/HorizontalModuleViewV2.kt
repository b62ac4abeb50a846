/*
 * Binds a RecommendItem into a horizontal strip of play cards (videoList) and, when the data needs
 * paging, a second strip of page tabs (groupList). bindData loads the module data, finds which tab
 * and card are flagged as recommended, sets up exposure reporting, chooses a text or image card
 * binder, and scrolls both strips to their starting positions. hideCustomFocus relies on the
 * recommended positions that bindData computes, so it does nothing useful until a bind has run.
 * scrollToPositionWhenReady checks once per animation frame until the card strip is laid out and
 * visible, then reports the items on screen through the shared exposure helper.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.GroupItem2
import app.core.LayoutRes10
import app.core.ModuleData2
import app.core.RecommendItem
import com.bilibili.api.BiliConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.ui.item.ListGroupBinder
import com.galrator.tv.yst.video.unite.ui.item.TextPlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import kotlin.jvm.JvmOverloads
import tv.danmaku.android.log.BLog

class HorizontalModuleViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val _textCardMode: Boolean = false,
    _tabInfo: TabModuleView.TabPlayInfo? = null
) : HorizontalModuleView(context, attrs, _textCardMode, _tabInfo) {

    companion object

    /**
     * One helper serves the view for its whole life; bindData removes its scroll listener before
     * adding a new one so that repeated binds do not stack listeners.
     */
    private val exposeHelper = RecyclerViewItemExposeHelper()

    /**
     * Reads the card from the tag of the bound item view, so a position with no laid-out holder or
     * a tag that is not an AutoPlayCard is skipped silently. Every report sends the all-cards show
     * event, and a blank cardType also sends the missing-card event with the same params.
     */
    private fun reportCardExposure(item: Play, position: Int) {
        val view = videoList.findViewHolderForAdapterPosition(position)?.itemView
        val card = view?.tag as? AutoPlayCard ?: return
        val params = moduleData.buildTrackParams(item.playSceneModule ?: "")
        params["play_scene_card"] = card.playSceneCard ?: ""
        // Home mode 1 maps to "default" and 5 to "kid"; any other value, including unknown ones,
        // is reported as "family".
        params["mode"] = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        // Effect ad params come from the card that is currently playing, not from the card being
        // exposed.
        val extCard = moduleData.getDataSource()
            ?.playerContainer
            ?.videoPlayDirectorService
            ?.currentVideo
            ?.extra as? AutoPlayCard
        EffectAdReportHelper.appendEffectAdParams(params, extCard, true, true)
        NeuronReportHelper.reportExposure("ott-platform.play-control.card.all.show", params)
        if (AutoPlayUtils.isBlank(card.cardType)) {
            NeuronReportHelper.reportExposure("ott-platform.ott-detail.group.misscard.show", params)
        }
    }

    /**
     * -1 means no recommended item; both fields are reset and refilled by findRecommendPositions
     * on each bind.
     */
    private var recommendVideoPosition: Int = -1
    private var recommendGroupPosition: Int = -1

    /**
     * Controls hideTitle, showTitle and the title hiding in bindData; when false, those calls
     * leave the title as it is.
     */
    var hideTopWhenNotFocused: Boolean = false

    /**
     * The loops do not break, so the last match wins: if tabs 1 and 3 are both recommended,
     * recommendGroupPosition ends as 3. Every page tab is cast to GroupItem2 and every card to
     * AutoPlayCard, so another element type throws.
     */
    private fun findRecommendPositions() {
        recommendGroupPosition = -1
        recommendVideoPosition = -1
        for (index in 0 until moduleData.buildPageTabs().size) {
            val tabCard = (moduleData.buildPageTabs()[index] as GroupItem2).playCard
            if (hasRecommendCid(tabCard)) {
                recommendGroupPosition = index
            }
        }
        for (index in 0 until moduleData.getCardList().size) {
            val card = moduleData.getCardList()[index] as AutoPlayCard
            if (hasRecommendCid(card)) {
                recommendVideoPosition = index
            }
        }
    }

    /**
     * Only the first cid is checked; a null card, a null autoPlay, or an empty or missing cidList
     * all give false.
     */
    private fun hasRecommendCid(card: AutoPlayCard?): Boolean {
        if (card == null) {
            return false
        }
        return card.autoPlay?.cidList?.getOrNull(0)?.isRecommend == true
    }

    /**
     * Flattened OGV gives the title a px_10 bottom margin and the card strip a px_20 bottom
     * padding; every other case sets both to 0. The bottom padding is replaced rather than added
     * to, and layoutParams are written back only when the margin actually changes.
     */
    private fun applyTitleLayout(item: Play, card: AutoPlayCard?) {
        val isFlattenedOgv = AutoPlayUtils.isOGV(card?.cardType) &&
                PlayControl186Config.isOgvExpGroup2ForCard(card?.cardType) &&
                PlayControl186Config.shouldFlattenOgv() &&
                !isSpecialPlay(item)
        (tvTitle?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
            val targetMargin = if (isFlattenedOgv) resources.getDimensionPixelSize(DimenRes6.px_10) else 0
            if (marginParams.bottomMargin != targetMargin) {
                marginParams.bottomMargin = targetMargin
                tvTitle?.layoutParams = marginParams
            }
        }
        val extraBottomPadding = if (isFlattenedOgv) resources.getDimensionPixelSize(DimenRes6.px_20) else 0
        videoList.setPadding(
            videoList.paddingLeft,
            videoList.paddingTop,
            videoList.paddingRight,
            extraBottomPadding
        )
    }

    fun hideTitle() {
        if (hideTopWhenNotFocused) {
            tvTitle?.visibility = View.GONE
        }
    }

    fun showTitle() {
        if (hideTopWhenNotFocused) {
            tvTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * The page-tab strip wins over the card strip when both have a recommended position. The
     * smooth scroll only starts here, so findViewByPosition returns a view only if that item is
     * already laid out; otherwise nothing gets focus.
     */
    override fun hideCustomFocus() {
        val layoutManager: RecyclerView.LayoutManager?
        val view = if (recommendGroupPosition >= 0) {
            layoutManager = groupList.layoutManager
            layoutManager?.smoothScrollToPosition(groupList, null, recommendGroupPosition)
            Log.d("recommend_position", "group $recommendGroupPosition")
            groupList.layoutManager?.findViewByPosition(recommendGroupPosition)
        } else if (recommendVideoPosition >= 0) {
            layoutManager = videoList.layoutManager
            layoutManager?.smoothScrollToPosition(videoList, null, recommendVideoPosition)
            Log.d("recommend_position", "video $recommendVideoPosition")
            videoList.layoutManager?.findViewByPosition(recommendVideoPosition)
        } else {
            Log.d("recommend_position", "noRecommend")
            null
        }
        view?.requestFocus()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real change between two nonzero heights counts, so the first layout (oldh == 0)
        // does not trigger scrolling in the parent.
        val isHeightChange = h > 0 && oldh > 0 && h != oldh

        // Takes effect only when the direct parent is a BottomVerticalViewV2.
        if (isHeightChange) {
            (parent as? BottomVerticalViewV2)?.scrollFocusedToEnd()
        }
    }

    override fun bindData(
        item: ModuleData2?,
        pair: Pair<Boolean, AutoPlayCard?>,
        tabInfo: TabModuleView.TabPlayInfo?,
        playItem: Play
    ) {
        // Any other data type leaves the previous binding untouched.
        if (item !is RecommendItem) {
            return
        }
        // Must run before findRecommendPositions and the list reads below, since they all read the
        // newly set play list.
        moduleData.setPlayList(item)
        findRecommendPositions()
        exposeHelper.removeScrollListener()
        exposeHelper.setRecyclerItemExposeListener(videoList) { position ->
            reportCardExposure(playItem, position)
        }
        playCardPair = pair
        tvTitle?.text = moduleData.buildListName()
        applyTitleLayout(playItem, pair.second)
        if (hideTopWhenNotFocused) {
            tvTitle?.visibility = View.GONE
        }
        // A new adapter is built on each bind. Episode-type modules use the text card binder and
        // all others use the image card binder.
        val videoAdapter2 = MultiTypeAdapter()
        videoAdapter2.items = moduleData.getCardList()
        val handler = CardClickHandler(item, playItem, moduleData)
        val binder = if (moduleData.isEpisodeTypeForBottomItem()) {
            TextPlayCardBinder(
                moduleData.getSelectedCard(),
                handler,
                true,
                _textCardMode,
                moduleData.getListType(),
                tabInfoProvider,
                true,
                playItem.playSceneModule?:"",
                moduleData.needsPagingForCurrent()
            )
        } else {
            ImagePlayCardBinder(
                moduleData.getSelectedCard(),
                handler,
                moduleData.getListType(),
                tabInfoProvider,
                0,
                playItem.playSceneModule?:""
            )
        }
        videoAdapter2.register(AutoPlayCard::class.java, binder)
        videoList.adapter = videoAdapter2
        videoAdapter = videoAdapter2

        val selectPosition = moduleData.resolveCurrentPosition()
        val currentCard = item.playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val currentCardType = currentCard?.cardType
        // Scroll order: the scroll-to-first rule first, then the selected position, then 0. For
        // example, with the rule off and selectPosition -1, the strip scrolls to 0.
        val shouldScrollToFirst = PlayControl186Config.isUgcExpGroup2ForCard(currentCardType) && !moduleData.isEpisodeTypeForBottomItem() && (moduleData.getDataSource()?.scrollToFirst == true)
        BLog.d("Zyp", "HorizontalModuleViewV2 setData: shouldScrollToFirst=$shouldScrollToFirst, selectedPos=$selectPosition, cardType=$currentCardType, isTextCard=${moduleData.isEpisodeTypeForBottomItem()}")
        if (shouldScrollToFirst) {
            videoLM.scrollToPositionWithOffset(0, 0)
            BLog.d("Zyp", "HorizontalModuleViewV2 setData: scrolled to position 0")
        } else if (selectPosition >= 0) {
            videoLM.scrollToPositionWithOffset(selectPosition, 0)
            BLog.d("Zyp", "HorizontalModuleViewV2 setData: scrolled to selectedPos=$selectPosition")
        } else {
            videoLM.scrollToPositionWithOffset(0, 0)
            BLog.d("Zyp", "HorizontalModuleViewV2 setData: selectedPos invalid, scrolled to position 0")
        }
        // In paging mode, the page index drives the card binder's value, the tab binder's
        // selection and the tab strip's scroll, so all three start on the same page. The early
        // return keeps the cleanup below from running.
        if (moduleData.needsPagingForCurrent()) {
            groupList.visibility = View.VISIBLE
            val pageIndex = moduleData.getPageIndex()
            binder.value = pageIndex
            videoBinder = binder
            val groupAdapter2 = MultiTypeAdapter()
            groupAdapter2.items = moduleData.buildPageTabs()
            val groupBinder2 = ListGroupBinder(
                pageIndex,
                this,
                _textCardMode,
                handler,
                moduleData.getListType(),
                tabInfoProvider,
                playItem.playSceneModule ?: ""
            )
            groupAdapter2.register(GroupItem2::class.java, groupBinder2)
            groupList.adapter = groupAdapter2
            groupAdapter = groupAdapter2
            groupBinder = groupBinder2
            groupLM.scrollToPositionWithOffset(pageIndex, 0)
            return
        }
        // Without paging, all group state is cleared so that no adapter or binder from a previous
        // bind stays attached.
        groupList.visibility = View.GONE
        videoBinder = null
        groupList.adapter = null
        groupAdapter = null
        groupBinder = null
    }

    /**
     * Reports the visible items once the list is shown and laid out,
     * retrying on the next animation frame at most 6 times.
     */
    fun scrollToPositionWhenReady(retryCount: Int = 0) {
        // The strip counts as ready only when it is VISIBLE, shown through its ancestors, has a
        // nonzero size and has part of it on screen. A first call with 0 can check up to seven
        // times before it reports anyway.
        val rect = Rect()
        val visible = videoList.getGlobalVisibleRect(rect)
        if (videoList.visibility == View.VISIBLE && videoList.isShown && videoList.width > 0 && videoList.height > 0 && visible) {
            handleVisibleItems()
        } else if (retryCount < 6) {
            videoList.postOnAnimation {
                retryScrollToPosition(retryCount)
            }
        } else {
            handleVisibleItems()
        }
    }

    /**
     * Each retry raises the count by one, so the chain of posted frames always ends.
     */
    private fun retryScrollToPosition(retryCount: Int) {
        scrollToPositionWhenReady(retryCount + 1)
    }

    fun handleVisibleItems() {
        exposeHelper.handleCurrentVisibleItems()
    }

    override fun getLayout(): Int {
        return LayoutRes10.layout_horizontal_module_view_v2
    }

    /**
     * Reads the list type from the current module data each time, so it follows the latest bind.
     */
    val moduleListType: Int?
        get() = moduleData.getListType()

    /**
     * Used only by applyTitleLayout, where such plays never get the flattened OGV layout.
     */
    private fun isSpecialPlay(play: Play) = play.groupId == 1 && play.listType == 1
}
