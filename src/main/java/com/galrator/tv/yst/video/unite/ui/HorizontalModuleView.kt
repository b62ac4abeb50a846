/*
 * Shows a module as a horizontal video card list, with an optional row of group tabs under it when
 * the current list is split into pages. bindData loads a RecommendItem into moduleData, the shared
 * store that every other method reads for page index, card list and current position. Then it
 * builds the card adapter, picks a click handler and binder, and shows or hides the group row.
 * dispatchKeyEvent handles D-pad keys itself: left and right go through moveFocusInList and
 * handleEdgeFocus, which can switch to the next or previous page through switchGroup, while up and
 * down move focus between the two lists. The CustomFocusCallback methods decide which card or tab
 * takes focus when the module is entered or left, and report an exposure event once per data
 * source.
 */
package com.galrator.tv.yst.video.unite.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityUtils2
import app.core.AutoPlayCallback
import app.core.ChildModeGuard
import app.core.GroupItem2
import app.core.IdRes9
import app.core.IntCallback2
import app.core.IntValueHolder
import app.core.LayoutRes10
import app.core.ModuleData2
import app.core.PlayControlReporter
import app.core.RecommendItem
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.ui.item.AutoPlayCardItem
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.ui.item.ListGroupBinder
import com.galrator.tv.yst.video.unite.ui.item.TextPlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import tv.danmaku.android.log.BLog

/**
 * Horizontal list module with optional tabs.
 */
open class HorizontalModuleView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val tabMode: Boolean,
    protected var tabInfoProvider: TabModuleView.TabPlayInfo?
) : LinearLayout(context, attrs, defStyleAttr), CustomFocusCallback, IntCallback2 {

    /**
     * Looked up with a nullable find, so the title is only set when the inflated layout has this
     * view.
     */
    protected var tvTitle: TextView? = null
    /**
     * The lateinit views and layout managers are assigned in initView, which runs from init, so
     * every later method can use them.
     */
    protected lateinit var videoList: RecyclerView
    protected lateinit var groupList: RecyclerView
    protected lateinit var videoLM: LinearLayoutManager
    protected lateinit var groupLM: LinearLayoutManager

    protected var videoAdapter: MultiTypeAdapter? = null

    protected var groupAdapter: MultiTypeAdapter? = null

    /**
     * The item binder of the current card adapter, as its IntValueHolder; it is kept only while
     * paging is active, and its value is the page index the cards belong to.
     */
    protected var videoBinder: IntValueHolder? = null

    /**
     * Set only while the group row is shown; the null-safe calls on it turn tab highlighting into
     * a no-op otherwise.
     */
    protected var groupBinder: ListGroupBinder? = null

    /**
     * Set by bindData; the Boolean picks show_type "3" (true) or "2" (false) for the first
     * exposure, and the card's cardType decides the OGV check in onValue.
     */
    protected var playCardPair: Pair<Boolean, AutoPlayCard?>? = null

    /**
     * Kept per view, so once this view has reported, later reports use show_type "1" or "0" even
     * for a new data source.
     */
    private var contentExposed = false
    /**
     * Set after the episode-panel event is sent, so that event goes out at most once for the life
     * of this view.
     */
    private var episodeExposed = false

    // 逻辑处理
    protected val moduleData = ModuleDataStore()
    private var autoSwitch = true  //分组变化时是否自动切换视频列表
    /**
     * The last page tab and the last card whose first cid is a recommendation, or -1 when none;
     * refreshRecommendPositions fills them and hideCustomFocus reads them.
     */
    private var groupPosition = -1
    private var videoPosition = -1

    /**
     * Chains to the next constructor with null attrs.
     */
    constructor(
        context: Context,
        tabMode: Boolean = false,
        tabInfoProvider: TabModuleView.TabPlayInfo? = null
    ) : this(
        context,
        null,
        tabMode,
        tabInfoProvider
    )

    /**
     * Passes 0 as defStyleAttr to the primary constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        tabMode: Boolean,
        tabInfoProvider: TabModuleView.TabPlayInfo?
    ) : this(
        context,
        attrs,
        0,
        tabMode,
        tabInfoProvider
    )

    /**
     * The primary-constructor properties, including tabMode, are set before this block runs, so
     * getLayout can use them here.
     */
    init {
        initView()
    }

    /**
     * 处理列表已到达边缘的焦点移动
     * @param rvList 当前的列表
     * @param action 移动方向 (0=左移, 1=右移)
     */
    private fun handleEdgeFocus(rvList: RecyclerView, action: Int) {
        // Left or right has already hit the first or last card. On the card list this becomes a
        // page change; on the group row it only shakes when no focusable view lies in that
        // direction.
        if (rvList == videoList) {
            // 横向列表
            var pos = moduleData.getPageIndex()

            // groupId 列表是横向的，需要处理向左和向右
            val newPos: Int = when (action) {
                // Example with 4 page tabs: page 2 and action 1 give 3, page 3 and action 1 stay
                // at 3 and shake, page 0 and action 0 stay at 0 and shake.
                0 -> if (pos > 0) pos - 1 else pos // 左移：上一个分组
                1 -> if (pos < moduleData.buildPageTabs().size - 1) pos + 1 else pos // 右移：下一个分组
                else -> pos
            }

            // From here pos is reused as the card index to focus: 0 when moving right and 19 when
            // moving left.
            if (pos != newPos) {
                pos = 0
                if (action == 0) {
                    // 左移切换到上一个分组时，聚焦其索引为 19 的卡片
                    pos = 19
                }
                // The page is switched and scrolled to the target card first. Focus is requested
                // in a posted task, because the card view only exists once the new items have been
                // laid out.
                switchGroup(newPos, pos)
                groupBinder?.setSelectedPosition(moduleData.getPageIndex())
                groupLM.scrollToPositionWithOffset(newPos, 0)
                HandlerThreads.post(0) {
                    focusPendingCard(this, pos)
                }
            } else {
                // There is no page beyond this one, so the focused view shakes and focus stays
                // where it is.
                ViewShakable.get()
                    .shake((context as Activity).currentFocus, false)
            }
        } else {
            // 处理 groupId 列表 (横向列表)
            try {
                // The search is limited to the focused view's parent, so a null result means there
                // is no neighbour inside this list in that direction.
                val currentFocus = (context as Activity).currentFocus
                val direction = when (action) {
                    0 -> View.FOCUS_LEFT     // 左移
                    1 -> View.FOCUS_RIGHT    // 右移
                    else -> null
                }
                if (direction != null && currentFocus != null) {
                    val nextFocus = FocusFinder.getInstance()
                        .findNextFocus(currentFocus.parent as ViewGroup, currentFocus, direction)
                    if (nextFocus == null) {
                        // 已经到达边界（超出 RecyclerView 范围），触发抖动效果
                        ViewShakable.get().shake(currentFocus, false)
                    }
                    // 如果找到下一个焦点视图，说明焦点还能在 RecyclerView 内部移动，不触发抖动
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }

    /**
     * Does nothing when the card at pos is not laid out, for example when index 19 is past the end
     * of a shorter page.
     */
    private fun focusPendingCard(
        moduleView: HorizontalModuleView,
        pos: Int
    ) {
        moduleView.videoList.layoutManager?.findViewByPosition(pos)?.let {
            it.requestFocus()
        }
    }

    /**
     * When several entries are recommendations, the last index wins; for example, tabs 1 and 3
     * both match, so groupPosition ends at 3.
     */
    private fun refreshRecommendPositions() {
        groupPosition = -1
        videoPosition = -1
        for (i in 0 until moduleData.buildPageTabs().size) {
            if (isRecommendCard(moduleData.buildPageTabs()[i].playCard)) {
                groupPosition = i
            }
        }
        for (i in 0 until moduleData.getCardList().size) {
            if (isRecommendCard(moduleData.getCardList()[i])) {
                videoPosition = i
            }
        }
    }

    private fun isRecommendCard(card: AutoPlayCard?): Boolean =
        card?.autoPlay?.cidList?.firstOrNull()?.isRecommend == true

    /**
     * The early return on exposureReported makes this fire once per data source, even though
     * requestCustomFocus calls it on every focus request.
     */
    private fun reportPlayControlExposure(retry: Boolean) {
        val dataSource = moduleData.getDataSource() ?: return
        if (dataSource.exposureReported) {
            return
        }
        val play = dataSource.getPlay()
        // The last card of the play list, or null when the list is empty. contentTriple checks it
        // to tell recommended episode content apart.
        val lastCard =
            play?.listCards?.takeIf { it.size >= 1 }?.let { it[it.size - 1] }
        val epType = play?.isEpType() == true
        val (content, collectionId, isSerialPage) = contentTriple(play, lastCard, epType)
        val cardType = playCardPair?.first
        // Example: cardType true on the first report gives "3". A later report on a new data
        // source gives "1" when retry is true and "0" otherwise.
        val showType = when (cardType) {
            true -> if (!contentExposed) "3" else if (retry) "1" else "0"
            false -> if (!contentExposed) "2" else if (retry) "1" else "0"
            else -> if (retry) "1" else "0"
        }
        val params = mutableMapOf<String, String>()
            .apply {
                put("content", content)
                put("show_type", showType)
                put("is_serial_page", isSerialPage)
                put(
                    "module_style",
                    if (PlayControl186Config.ogvUseCrossControl) "2" else "1"
                )
            }
        // Falls back to the raw listType when the mapping returns null; a null listType then
        // becomes the string "null".
        val moduleType =
            PlayControlReporter.mapModuleType(
                play?.listType,
                play?.groupId,
                dataSource.getPlayerContainer(),
                moduleData.needsPagingForCurrent()
            ) ?: play?.listType
        params["module_type"] = moduleType.toString()
        if (collectionId != null) {
            params["collection_id"] = collectionId
        }
        val playableParams =
            dataSource.getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (playableParams != null) {
            params["spmid"] = playableParams.spmid.toString()
        }
        PlayControlReporter.appendPlayControlParams(params, dataSource.getPlayerContainer())
        val currentCard =
            dataSource.getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        EffectAdReportHelper.appendEffectAdParams(params, currentCard, true, true)
        NeuronReportHelper.reportExposure("ott-platform.play-control.content.0.show", params)
        // The same mapping is run again without the fallback, so the episode-panel event is only
        // sent for mapped types.
        val epModuleType =
            PlayControlReporter.mapModuleType(
                play?.listType,
                play?.groupId,
                dataSource.getPlayerContainer(),
                moduleData.needsPagingForCurrent()
            )
        if (!episodeExposed && epModuleType != null) {
            if (epModuleType in 101..106) {  //如果是ogv剧集，则另发一个上报
                val epParams = mutableMapOf<String, String>().apply {
                    put("module_type", epModuleType.toString())
                    put(
                        "play_control_version",
                        PlayControlReporter.getPlayControlVersion(dataSource.getPlayerContainer()).toString()
                    )
                }
                NeuronReportHelper.reportExposure("ott-platform.play-control.episode-panel.0.show", epParams)
                episodeExposed = true
            }
        }
        // Both flags are set only after the events are sent; a return before this point leaves
        // them unchanged for the next call.
        dataSource.exposureReported = true
        contentExposed = true
    }

    /**
     * The branches are checked in order and the first match wins; for example, an episode play
     * whose last card is a recommendation gives "7", not "1".
     */
    private fun contentTriple(
        play: Play?,
        lastCard: AutoPlayCard?,
        epType: Boolean
    ): Triple<String, String?, String> = when {
        epType &&
            lastCard?.autoPlay?.cidList?.firstOrNull()?.isRecommend == true ->
            Triple("7", null, "0")

        play?.isEpType() == true -> Triple("1", null, "0")
        play?.isUgcSeasonType == true -> Triple("3", null, "0")
        play?.isRecommendType() == true -> Triple("6", null, "0")
        // For serial lists, the first jump of the first card gives the collection_id, and
        // is_serial_page becomes "1".
        play?.isSerialType == true -> {
            val card = play?.listCards?.get(0)
            val jump = card?.jumps?.get(0)
            Triple("10", jump?.jumpId.toString(), "1")
        }

        else -> Triple("", null, "0")
    }

    /**
     * Shows page pos in the card list. targetIndex -1 means pick the card automatically: the
     * current position on the anchor page, or 0 on any other page.
     */
    private fun switchGroup(pos: Int, targetIndex: Int = -1) {
        // A null or empty page leaves the list as it was.
        val list = moduleData.selectPage(pos) ?: return
        if (list.isEmpty()) return

        // 根据参数或默认逻辑确定真实 item 索引
        val realIndex =
            targetIndex.takeIf { it != -1 } ?: if (pos == moduleData.getAnchorPage())
                moduleData.resolveCurrentPosition() else 0

        fun updateList() {
            // The binder's page value is set before the items change, so rebinding sees the new
            // page.
            videoBinder?.value = pos
            videoAdapter?.items = list
            videoAdapter?.notifyDataSetChanged()
            videoLM.scrollToPositionWithOffset(realIndex, 0)
        }

        // Changing the adapter during a RecyclerView layout pass throws, so in that case the
        // update is posted to run after layout.
        if (videoList.isComputingLayout) {
            videoList.post { updateList() }
        } else {
            updateList()
        }
    }

    /**
     * The view hands itself to ListGroupBinder as the IntCallback2, so the page index may come in
     * here. It switches pages only when it differs from the current page and autoSwitch is on.
     */
    override fun onValue(value: Int) {
        val oldPos = moduleData.getPageIndex()
        val dView = rootView.findViewById<View>(IdRes9.bv_recommend)
        val isShow = dView != null && dView.tag == true
        val playCardIsOGV = AutoPlayUtils.isOGV(playCardPair?.second?.cardType)
        val isFlattenOGV = playCardIsOGV && PlayControl186Config.shouldFlattenOgv()
        // The overlay is treated as shown when a view with that id exists in the root view and its
        // tag is true.
        if (isShow && isFlattenOGV) {  //弹层显示且为OGV平铺分组则不切换分组
            return
        }
        if (oldPos != value && autoSwitch) {
            switchGroup(value)
        }
    }

    /**
     * Called when focus enters the module. When entered from outside the player view with paging
     * active, the current page tab gets focus. Otherwise a card gets focus, chosen by a pending
     * jump position, then by first-card mode, then by the current position.
     */
    override fun requestCustomFocus(isFromPlayerView: Boolean, retry: Boolean) {
        // Reading the jump position consumes it, so it steers only one focus request; -1 means
        // none is pending.
        var reqPos = moduleData.consumeJumpRecommendPosition()
        val target = if (!isFromPlayerView && moduleData.needsPagingForCurrent()) {
            findFocusView(groupList, moduleData.getPageIndex())
        } else {
            val dataSource = moduleData.getDataSource()
            val video = dataSource?.getPlayerContainer()?.videoPlayDirectorService?.currentVideo
            val card = video?.extra as? AutoPlayCard
            val isUgcExpGroup2 = PlayControl186Config.isUgcExpGroup2ForCard(card?.cardType)
            // First-card mode: a card in the UGC experiment group, a list that is not episode
            // type, and scrollToFirst set together give focus to index 0.
            val epMode: Boolean =
                isUgcExpGroup2 && (!moduleData.isEpisodeTypeForBottomItem() && dataSource?.scrollToFirst == true)
            if (reqPos == -1) {
                reqPos = if (epMode) 0 else moduleData.resolveCurrentPosition()
            }
            findFocusView(videoList, reqPos)
        }
        // Focus, the guard reset and the exposure report all happen even when no target view is
        // found.
        target?.requestFocus()
        ChildModeGuard.state.setActive(false)
        reportPlayControlExposure(retry)
    }

    override fun setCustomFocusEnabled(enabled: Boolean) {
    }

    /**
     * On leaving, the list goes back to the anchor page, and both lists are scrolled to the
     * current card and anchor tab so the next entry starts from there.
     */
    override fun clearCustomFocus() {
        if (moduleData.needsPagingForCurrent() && moduleData.getPageIndex() != moduleData.getAnchorPage()) {
            switchGroup(moduleData.getAnchorPage())
        }

        val videoPos = moduleData.resolveCurrentPosition()
        if (videoPos >= 0) {
            videoLM.scrollToPositionWithOffset(videoPos, 0)
        }

        val groupPos = moduleData.getAnchorPage()
        if (groupPos >= 0) {
            groupBinder?.setSelectedPosition(groupPos)
            groupLM.scrollToPositionWithOffset(groupPos, 0)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // When not in tab mode and the key-rate limiter asks for it, the event is swallowed and
        // does nothing.
        if (!tabMode && KeyReduceHelper.reduceSpeed()) return true
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                //属于左移
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    // 获取当前焦点所在的视图
                    val focusedChild = focusedChild
                    // focusedChild is the direct child that holds focus, so this is true when
                    // focus is inside one of the lists. Returning true keeps the system focus
                    // search from also moving focus.
                    if (focusedChild is RecyclerView) {
                        moveFocusInList(focusedChild, 0) // 0 = 左移
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                //属于右移
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    val focusedChild = focusedChild
                    if (focusedChild is RecyclerView) {
                        moveFocusInList(focusedChild, 1) // 1 = 右移
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // 按键弹起的时候就要执行
                if (event?.action == KeyEvent.ACTION_UP) {
                    // Up is handled on key release. From the group row it re-highlights the
                    // current tab and focuses the current card; in any other case it returns false
                    // without calling super.
                    if (groupList.hasFocus()) {//处理当前选中的item的放大和缩小
                        groupBinder?.setSelectedPosition(moduleData.getPageIndex())
                        findFocusView(videoList, moduleData.resolveCurrentPosition())?.requestFocus()
                        return true
                    }
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                //处理逻辑，只需要video_rv_list聚焦之后才会响应
                if (event?.action == KeyEvent.ACTION_UP) {
                    // Down moves from the cards to the current page tab, but only while paging is
                    // active. Passing -1 to setSelectedPosition clears the tab highlight while the
                    // row has focus.
                    if (videoList.hasFocus() && moduleData.needsPagingForCurrent()) {//只有当前选中组的焦点存在,再做相关的处理
                        groupBinder?.setSelectedPosition(-1)
                        findFocusView(groupList, moduleData.getPageIndex())?.requestFocus()
                        return true
                    }
                    return false
                }
            }
        }
        return super.dispatchKeyEvent(event)

    }

    /**
     * 移动 RecyclerView 中的列表焦点
     * @param rvList 要移动焦点的 RecyclerView (videoList 或 groupList)
     * @param action 移动方向 (0=左移, 1=右移)
     */
    protected fun moveFocusInList(rvList: RecyclerView, action: Int) {
        // 获取当前列表中的焦点视图
        val currentFocusView = rvList.focusedChild ?: return
        // The position comes from the layout manager, so it is an adapter index, not a child
        // index.
        val layoutManager = rvList.layoutManager ?: return

        // 获取当前焦点位置
        val focusedPos = layoutManager.getPosition(currentFocusView)
        var targetPos = -1
        when (action) {
            // Action 0: index 0 counts as the edge. Action 1: itemCount - 1 counts as the edge.
            // Any other action value does nothing.
            0 -> {
                // 向左移动
                if (focusedPos > 0) {
                    targetPos = focusedPos - 1
                    // RecyclerView 中滚动到目标位置，这会触发新 item 的焦点
                    layoutManager.smoothScrollToPosition(rvList, null, targetPos)
                } else {
                    // 已经在最左边，触发边缘处理（抖动或切换分组）
                    handleEdgeFocus(rvList, action)
                }
            }

            1 -> {
                // 向右移动
                if (focusedPos < layoutManager.itemCount - 1) {
                    targetPos = focusedPos + 1
                    // RecyclerView 中滚动到目标位置，这会触发新 item 的焦点
                    layoutManager.smoothScrollToPosition(rvList, null, targetPos)
                } else {
                    // 已经在最右边，触发边缘处理（抖动或切换分组）
                    handleEdgeFocus(rvList, action)
                }
            }
        }
    }

    /**
     * The recommended tab has priority over the recommended card. findViewByPosition runs right
     * after a smooth scroll starts, so an item that is not laid out yet gives null and nothing
     * gets focus.
     */
    override fun hideCustomFocus() {
        var view: View? = null
        if (groupPosition >= 0) {
            //需要实现逻辑，聚焦到对应的选中的位置
            groupList.layoutManager?.smoothScrollToPosition(groupList, null, groupPosition)
            view = groupList.layoutManager?.findViewByPosition(groupPosition)
            Log.d("recommend_position", "group ${groupPosition}")
        } else if (videoPosition >= 0) {
            videoList.layoutManager?.smoothScrollToPosition(videoList, null, videoPosition)
            view = videoList.layoutManager?.findViewByPosition(videoPosition)
            Log.d("recommend_position", "video ${videoPosition}")
        } else {
            Log.d("recommend_position", "noRecommend")
        }
        view?.requestFocus()
    }

    /**
     * Subclasses can override this to change the layout that initView inflates; tabMode picks
     * between the two built-in layouts.
     */
    open fun getLayout(): Int {
        return if (tabMode) LayoutRes10.layout_module_list_for_tab else LayoutRes10.layout_module_list
    }

    /**
     * 获取焦点视图，优先使用选中位置的视图
     */
    protected fun findFocusView(rvList: RecyclerView, selectedPos: Int): View? {
        // Returns the view at selectedPos when it is laid out, and scrolls it fully into view if
        // needed. Otherwise it returns the first completely visible item. Example: selectedPos 7
        // with items 2 to 5 fully visible scrolls to 7 and returns its view; selectedPos -1
        // returns the view at 2.
        val layoutManager = rvList.layoutManager

        BLog.d("Hmv", "getFocusView: selectedPos=$selectedPos")

        // 优先尝试获取选中位置的视图
        var focusedView: View? = null
        if (selectedPos >= 0) {
            focusedView = layoutManager?.findViewByPosition(selectedPos)
            BLog.d("Hmv", "getFocusView: found view at selectedPos=$selectedPos, view=$focusedView")
        }

        // 处理 LinearLayoutManager 的特殊逻辑
        if (layoutManager is LinearLayoutManager) {
            // Returns -1 when no item is completely visible, so the fallback lookup then gives
            // null.
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            BLog.d("Hmv", "getFocusView: firstCompletelyVisiblePosition=$firstPos")

            if (focusedView != null) {
                val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
                // 检查选中项是否在可见范围内
                val isInRange = selectedPos in firstPos..lastPos
                BLog.d("Hmv", "getFocusView: lastCompletelyVisiblePosition=$lastPos, selectedPos in range=$isInRange")

                if (!isInRange) {
                    BLog.d("Hmv", "getFocusView: scrolling to selectedPos=$selectedPos")
                    layoutManager.scrollToPosition(selectedPos)
                }
            } else {
                // 选中项视图不存在时，使用第一个完全可见项
                BLog.d("Hmv", "getFocusView: focusedView is null, using firstPosition=$firstPos")
                focusedView = layoutManager.findViewByPosition(firstPos)
            }
        }

        BLog.d("Hmv", "getFocusView: final focusedView=$focusedView")
        return focusedView
    }

    protected open fun initView() {
        val layout = getLayout()
        // Inflates into this view itself, so the ids below are found among its children.
        View.inflate(context, layout, this)
        tvTitle = findViewById(IdRes9.video_tv_title)
        videoList = findViewById(IdRes9.video_rv_list)
        groupList = findViewById(IdRes9.group_rv_list)
        videoLM = TopLayoutManager(context, RecyclerView.HORIZONTAL, false)
        videoList.layoutManager = videoLM
        groupLM = TopLayoutManager(context, RecyclerView.HORIZONTAL, false)
        groupList.layoutManager = groupLM
        // Item animations are turned off on the group row only.
        groupList.itemAnimator = null
        orientation = VERTICAL

        // Add scroll listener to handle focus loss after scrolling
        videoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Records whether the card list had focus when a fling began to settle. Once scrolling
            // stops, focus lost during the scroll goes back to the first completely visible card.
            private var wasFocused = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Check if we lost focus after scrolling
                    if (wasFocused && !videoList.hasFocus()) {
                        // Re-request focus to the appropriate view
                        val focusView = findFocusView(videoList, -1)
                        focusView?.requestFocus()
                        wasFocused = false
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    wasFocused = videoList.hasFocus()
                }
            }
        })
    }

    /**
     * The height spec is UNSPECIFIED, so the display height is only a hint and the module measures
     * to the full height of its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                DisplayUtil.getDisplayMetrics().heightPixels,
                MeasureSpec.UNSPECIFIED
            )
        )
    }

    /**
     * In tab mode, while an episode list plays from a tab of a different type, this selects and
     * scrolls to the card whose first cid's related value equals the tab's episode id.
     */
    fun scrollToSelectedTab() {
        if (!tabMode) {
            return
        }
        val dataSource = moduleData.getDataSource()
        val play = dataSource?.getPlay()
        val playListType = play?.listType
        // Only handle episode type (listType = 9)
        if (playListType != 9) {
            return
        }
        // Get current tab's listType from tabInfoProvider
        val tabListType = tabInfoProvider?.getEpType() ?: return
        // If already on episode tab, no need to scroll
        if (playListType == tabListType) {
            return
        }
        // Find the position of the currently playing item in tab content using epId
        val currentEpId = tabInfoProvider?.getEpId() ?: return
        // Find matching item in moduleData.getCardList() by matching epId in related field of Cid
        val targetIndex = moduleData.getCardList().indexOfFirst { card ->
            card.autoPlay?.cidList?.firstOrNull()?.related == currentEpId
        }
        // With no match, targetIndex is -1; that -1 is stored as the selection and the list
        // scrolls to 0.
        moduleData.setSelectedIndex(targetIndex)
        videoLM.scrollToPositionWithOffset(Math.max(targetIndex, 0), 0)
    }

    fun setAutoSwitch(autoSwitch: Boolean) {
        this.autoSwitch = autoSwitch
    }

    /**
     * Ignores any data that is not a RecommendItem. setPlayList must run first, because every
     * later step reads moduleData.
     */
    open fun bindData(
        data: ModuleData2?,
        playCardPair: Pair<Boolean, AutoPlayCard?>,
        tabInfo: TabModuleView.TabPlayInfo?,
        play: Play
    ) {
        if (data !is RecommendItem) {
            return
        }
        moduleData.setPlayList(data, play)
        // The recommended positions are computed again from the new data.
        refreshRecommendPositions()
        this.playCardPair = playCardPair

        tvTitle?.text = moduleData.buildListName()
        val videoAdapter = MultiTypeAdapter().apply {
            items = moduleData.getCardList()
        }
        val dataSource = moduleData.getDataSource()
        val playableParams =
            dataSource?.getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val isProjection = playableParams?.isProjection() ?: false
        // In child mode, unless the current playable is a projection, clicks go to
        // CardClickHandler; every other case uses AutoPlayCardItem, with the new style turned off
        // when the host activity asks for it.
        val itemClick: AutoPlayCallback = if (BiliConfig.isChildMode() && !isProjection) {
            CardClickHandler(dataSource, play, moduleData)
        } else {
            AutoPlayCardItem(dataSource, cardCallback = moduleData).also { item ->
                // 检查父Activity是否实现了IPlayerStyleController接口
                val parent = ActivityUtils2.findActivity(context)
                if (parent is IPlayerStyleController) {
                    item.setNewStyleForbidden(parent.forbidNewStyle())
                }
            }
        }
        var videoBinder: IntValueHolder
        // Episode-type lists use the compact text binder, and all others use the image binder.
        // Either one is stored in the local videoBinder for the paging setup below.
        val itemBinder: ItemViewBinder<*, *> = if (moduleData.isEpisodeTypeForBottomItem()) {
            TextPlayCardBinder(
                moduleData.getSelectedCard(),
                itemClick,
                compact = true,
                useLargeHeight = tabMode,
                listType = moduleData.getListType(),
                tabModule = tabInfoProvider,
                hideRecommended = moduleData.needsPagingForCurrent()
            ).also { videoBinder = it }
        } else {
            ImagePlayCardBinder(
                moduleData.getSelectedCard(),
                itemClick,
                displayMode = moduleData.getListType(),
                tabCallback = tabInfoProvider,
                moduleType = 0
            ).also { videoBinder = it }
        }
        // The cast is needed because the binder is typed with a wildcard; both branches build
        // binders registered for AutoPlayCard items.
        @Suppress("UNCHECKED_CAST")
        videoAdapter.register(AutoPlayCard::class.java, itemBinder as ItemViewDelegate<AutoPlayCard, *>)
        videoList.adapter = videoAdapter
        this.videoAdapter = videoAdapter

        val pos = moduleData.resolveCurrentPosition()

        val card = dataSource?.getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val isUgcExpGroup2 = PlayControl186Config.isUgcExpGroup2ForCard(card?.cardType)
        // Unlike requestCustomFocus, this check does not exclude episode-type lists, so such a
        // list can start at 0 here.
        val epMode: Boolean = isUgcExpGroup2 && (dataSource?.scrollToFirst == true)
        if (epMode) {
            videoLM.scrollToPositionWithOffset(0, 0)
        } else {
            if (pos >= 0) {
                videoLM.scrollToPositionWithOffset(pos, 0)
            } else {
                videoLM.scrollToPositionWithOffset(0, 0)
            }
        }
        // Paging: the group row is shown with the current page selected, and the binder is kept so
        // switchGroup can update its page value. Without paging, all group state is cleared, so
        // later group calls become no-ops.
        if (moduleData.needsPagingForCurrent()) {
            groupList.visibility = View.VISIBLE
            val classify = moduleData.getPageIndex()
            videoBinder.value = classify
            this@HorizontalModuleView.videoBinder = videoBinder
            val groupAdapter = MultiTypeAdapter()
            groupAdapter.items = moduleData.buildPageTabs()
            val groupBinder = ListGroupBinder(classify, this, tabMode, itemClick, moduleData.getListType(), tabInfoProvider)
            groupAdapter.register(GroupItem2::class.java, groupBinder)
            groupList.adapter = groupAdapter
            this.groupAdapter = groupAdapter
            this.groupBinder = groupBinder
            groupLM.scrollToPositionWithOffset(classify, 0)
        } else {
            groupList.visibility = View.GONE
            this.videoBinder = null
            groupList.adapter = null
            groupAdapter = null
            groupBinder = null
        }
    }

    companion object

}
