/*
 * Shows a child-mode favourites list as a four-column paged grid and, when there are no
 * favourites, a horizontal row of recommended items instead. Pages are requested from
 * ChildHistoryFavViewModel, and its ShowFavList and ErrorState results come back through the
 * render callback set up in onCreateView. That callback appends cards, works out the page count,
 * switches to the empty view or rolls back the page, then tells the parent
 * ChildVideoHistoryFavFragment the refresh is done. Pressing down near the end of the grid loads
 * the next page. The IChildHisFavEvents methods move D-pad focus between the lists and the
 * parent's tab, keeping the grid position in focusPosition so focus can return there.
 */
package com.galrator.tv.yst.ui.main.content.my.children.subfragments

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.ChildPlayHistory.ChildEmpty
import com.galrator.tv.yst.api.history.ChildPlayHistory.IpItem
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment
import com.galrator.tv.yst.ui.main.content.my.children.binders.ChildStarItemBinder
import com.galrator.tv.yst.ui.main.content.my.children.interfaces.IChildHisFavEvents
import com.galrator.tv.yst.ui.main.content.my.children.state.ChildHistoryFavState
import com.galrator.tv.yst.ui.main.content.my.children.viewmodel.ChildHistoryFavViewModel
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import com.galrator.tv.yst.widget.itembinder.binder.ChildHistoryCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.vallevan.lib.util.getTAG
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

class ChildFavFragment : BaseFragment(), AdapterListener, IChildHisFavEvents {
    
    var rvChild: TvRecyclerView? = null  //儿童版收藏列表
    var rvEmptyContent: TvRecyclerView? = null  //收藏为空时推荐的星球
    var clEmptyContent: ConstraintLayout? = null  //空状态[即收藏为0的状态]下对应的RECYCLERVIEW和TEXTVIEW父容器
    private var flFavContainer: FrameLayout? = null
    //播放类型和播放样式的转化
    val convertMap = mapOf(1 to 1, 4 to 5, 5 to 2, 17 to 3, 18 to 3, 26 to 4)
    var loadingView: LoadingImageView? = null
    /**
     * Page of favourites last requested; it starts at 1, refreshData resets it, loadMore raises it
     * and an ErrorState lowers it again.
     */
    var currentPage = 1
    /**
     * Adapter position in rvChild saved when focus leaves the grid for the tab, so
     * requestCurrentFragmentFocus can put focus back on the same card; refreshData resets it to 0.
     */
    var focusPosition = 0
    /**
     * Total page count computed in addFavData from the server's total and page size; loadMore
     * stops requesting once currentPage reaches it.
     */
    var mMaxPage = 1
    var deleteFavMode = false
    var mShouldFocus = false
    val favAdapter by lazy { MultiTypeAdapter() }
    val emptyAdapter by lazy { MultiTypeAdapter() }
    private val mViewModel by viewModels<ChildHistoryFavViewModel>()
    var lmEmptyContent: LinearLayoutManager? = null
    var layoutManager: GridLayoutManager? = null
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null
    private var mEmptyExposeHelper: RecyclerViewItemExposeHelper? = null
    /**
     * Tells ChildHistoryCardItemBinder what extra text to draw on each card: only cards that
     * AutoPlayUtils.isOGV accepts get a subtitle, and the info and portrait lines are never
     * filled.
     */
    val cardInfoProvider = object : CardInfoProvider {
        override fun getCardSubTitle(item: ICardInfo): String? {
            return when (item) {
                is AutoPlayCard -> {
                    if (AutoPlayUtils.isOGV(item.cardType)) {
                        item.subtitle
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        override fun getCardInfo(item: ICardInfo): String? {
            return null
        }
        override fun getCardPortrait(item: ICardInfo): String? {
            return null
        }
        override fun showCardLabel(item: ICardInfo): Boolean {
            // The label is hidden for cards isOGV accepts; items that are not AutoPlayCard pass a
            // null card type to isOGV.
            return !AutoPlayUtils.isOGV((item as? AutoPlayCard)?.cardType)
        }
    }

    /**
     * Only a view that is a direct child of rvChild counts. Its adapter position is compared with
     * SPAN_COUNT: position 3 is still the first row of four and gives true, position 4 starts the
     * second row and gives false.
     */
    fun focusInTop(): Boolean {
        rvChild ?: return false
        val focusedChild: View = activity?.currentFocus ?: return false
        if (focusedChild.parent == rvChild) {
            // 焦点位于第一行时返回true
            val focusedIndex = rvChild?.getChildAdapterPosition(focusedChild) ?: 0
            return focusedIndex < SPAN_COUNT
        }
        return false
    }

    /**
     * Skipped when there is no view or the view lifecycle is below STARTED; the reload runs in the
     * view lifecycle scope, so it is cancelled along with the view.
     */
    override fun refreshCurrentFragmentData(isForcedFresh: Boolean) {
        //视图未创建或未处于可见状态时不刷新
        if (view == null || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            refreshData()
        }
    }
    /**
     * Starts over from page 1: both lists scroll back to the top and are emptied, page 1 is
     * requested and the loading view is shown. The empty-state container is hidden until a
     * response with a total of zero shows it again through renderEmptyState.
     */
    fun refreshData() {
        //这里因为会涉及到清空数据显示刷新
        currentPage = 1
        focusPosition = 0
        rvChild?.scrollToPosition(0)
        rvEmptyContent?.scrollToPosition(0)
        clearData()
        mViewModel.reqFavList(currentPage)
        loadingView?.setRefreshing()
        clEmptyContent?.visibility = View.GONE
    }
    /**
     * 清除所有数据
     */
    fun clearData() {
        (favAdapter.items as? MutableList<Any>)?.clear()
        (emptyAdapter.items as? MutableList<Any>)?.clear()
        favAdapter.notifyDataSetChanged()
        emptyAdapter.notifyDataSetChanged()
    }

     private val px42 = TvUtils.getDimensionPixelSize(R.dimen.px_42)
     private val px21 = TvUtils.getDimensionPixelSize(R.dimen.px_21)
     private val px48 = TvUtils.getDimensionPixelSize(R.dimen.px_48)
     private val px78 = TvUtils.getDimensionPixelSize(R.dimen.px_78)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            inflater.inflate(R.layout.fragment_child_card_list, container, false)
        rvChild = view.findViewById(R.id.recycler_view_child)
        rvEmptyContent = view.findViewById(R.id.rv_child_empty_stars)
        clEmptyContent = view.findViewById(R.id.cl_child_empty_page)
        // The empty-state row shows the IpItem entries taken from the response's ChildEmpty, drawn
        // by ChildStarItemBinder.
        rvEmptyContent?.apply {
            adapter = emptyAdapter
        }
        emptyAdapter.apply {
            register(IpItem::class.java, ChildStarItemBinder())
            items = ArrayList()
        }
        rvEmptyContent?.apply {
            gainFocusCustom = "remember"
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Gap to the right of and below each recommended item.
                    outRect.set(0, 0, px48, px78)
                }
            })
        }
        lmEmptyContent = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {}
        rvEmptyContent?.layoutManager = lmEmptyContent
        rvChild?.isVerticalScrollBarEnabled = false
        rvChild?.isHorizontalScrollBarEnabled = false
        flFavContainer = view.findViewById(R.id.fl_child_history_container)
        flFavContainer?.let {
            loadingView = LoadingImageView.attachTo(it)
        }
        favAdapter.items = ArrayList()
        // Every ICardInfo item in the favourites grid goes to this binder. It gets a weak
        // reference to this fragment and the cardInfoProvider above.
        ChildHistoryCardItemBinder(
            WeakReference(this),
            cardInfoProvider = cardInfoProvider
        ).also {
            favAdapter.register(ICardInfo::class.java, it)
        }
        rvChild?.apply {
            adapter = favAdapter
            gainFocusCustom = "remember" //记住曾经的焦点位置
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Gap to the right of and below each favourite card in the grid.
                    outRect.set(0, 0, px21, px42)
                }
            })
        }
        // The grid is SPAN_COUNT columns wide. Exceptions thrown while laying out or recycling
        // children are caught and logged instead of being passed on.
        layoutManager = object : GridLayoutManager(activity, SPAN_COUNT, RecyclerView.VERTICAL, false) {

            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: Exception) {
                    BLog.e(getTAG(), "onLayoutChildren: ${e.message}")
                }
            }
            override fun removeAndRecycleViewAt(index: Int, recycler: RecyclerView.Recycler) {
                try {
                    super.removeAndRecycleViewAt(index, recycler)
                } catch (e: Exception) {
                    BLog.e(getTAG(), "removeAndRecycleViewAt: ${e.message}")
                }
            }
        }
        rvChild?.layoutManager = layoutManager
        rvChild?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // Up: if focus is not in the first row and FocusFinder finds no view above, for
            // example because that row is not laid out, the list scrolls up 50 pixels by hand.
            // Down: the focused card's adapter position decides whether to preload.
            override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (!focusInTop()) {
                        val f = FocusFinder.getInstance()
                            .findNextFocus(recyclerView, focused, View.FOCUS_UP)
                        if (f == null) {
                            //只判断提升层的焦点，横向滚动判断rv内容做处理
                            recyclerView.scrollBy(0, -50)
                        }
                    }
                }else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    var focusIndex = 0
                    val focused: View? = rvChild?.findFocus()
                    if (focused != null) {
                        focusIndex = rvChild?.getChildAdapterPosition(focused) ?: 0
                    }
                    // Preloads once focus is within the last 24 items, which at four columns is
                    // six rows; with 60 items loaded, position 36 or later triggers loadMore,
                    // which itself drops repeated calls while a page is loading.
                    if(focusIndex >= (favAdapter.itemCount - 4 * 6) ) {
                        //预加载逻辑
                        loadMore()
                    }
                }
                return 3
            }
        })
        /**
         *  这里是UI观察和历史页面refresh的解耦[Children模式]
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // The render callback handles each state the view model emits. Both the success and
            // error branches tell the parent fragment its refresh is finished.
            mViewModel.renderWithoutDistinct(viewLifecycleOwner.lifecycleScope) {
                    when(it) {
                        is ChildHistoryFavState.ShowFavList -> {
                            addFavData(it.page, it.itemCount, it.totalCount, it.favItems, it.emptyContent)
                            // The exposure helpers are created only once, on the first successful
                            // result, because initExposeHelper checks for null.
                            initExposeHelper()
                            //收藏列表加载完毕后 通知变更状态上下面fragment
                            val parent = parentFragment
                            if(parent is ChildVideoHistoryFavFragment) {
                                parent.setRefreshComplete()
                            }
                        }
                        is ChildHistoryFavState.ErrorState -> {
                            // Undoes the increment made by loadMore so the failed page is
                            // requested again next time; for example, a failed page 3 sets
                            // currentPage back to 2. Page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--
                            }
                            showErrorHint(it.errorContent)
                            //收藏列表加载完毕后 通知变更状态上下面fragment
                            val parent = parentFragment
                            if(parent is ChildVideoHistoryFavFragment) {
                                parent.setRefreshComplete()
                            }
                        }
                        else -> try {
                            // Any other state is only logged through returnNothing.
                            returnNothing()
                        } catch (e: Exception) {
                        }
                    }
                }
            // The first load is started from this coroutine once the render callback has been set
            // up.
            refreshData()
        }
        loadingView?.setRefreshing()
        return view
    }

    /**
     * Prefers the first favourite card, falls back to the first recommended item and returns null
     * when both lists are empty. The focus request is posted so it runs after the scroll to
     * position 0 has been laid out.
     */
    override fun getDefaultFocusView(): View? {
        if (favAdapter.items.isEmpty()) {
            if (emptyAdapter.items.isEmpty()) {
                BLog.e(getTAG(), "Both of them are empty??")
                return null
            } else {
                rvEmptyContent?.apply {
                    scrollToPosition(0)
                    post {
                        val view = layoutManager?.findViewByPosition(0)
                        view?.requestFocus()
                    }
                }
                return rvEmptyContent
            }
        }else {
            rvChild?.apply {
                scrollToPosition(0)
                post {
                    val view = layoutManager?.findViewByPosition(0)
                    view?.requestFocus()
                }
            }
            return rvChild
        }
    }

    /**
     * 加载更多数据
     */
    fun loadMore() {
        // A new page is requested only when no load is showing and pages remain; for example, on
        // page 3 of 3 the call is only logged. The page number is raised before the request, and
        // an ErrorState lowers it again.
        if (loadingView?.isLoading() != true && currentPage < mMaxPage) {
            loadingView?.setRefreshing()
            currentPage++
            mViewModel.reqFavList(currentPage)
        } else {
            BLog.w(
                getTAG(),
                "Loading:${loadingView?.isLoading()},PageStatus:$currentPage/$mMaxPage"
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addFavData(page: Int, count: Int, size: Int, favDataWithoutEmpty: List<AutoPlayCard>?, emptyContent: ChildEmpty?) {
        if (size > 0) {
            //默认滑动到第一项
            if (page == 1) {
                rvChild?.apply { post { scrollToPosition(0) } }
            }
            // Rounds the page count up: a total of 45 with 20 per page gives 45 / 20 + 1 = 3
            // pages, while 40 with 20 per page gives exactly 2.
            if (size % count == 0) {
                mMaxPage = (size / count).coerceAtLeast(1)
            } else {
                mMaxPage = size / count + 1
            }
            BLog.e(getTAG(),"Max Page currently:$mMaxPage")
            BLog.e(getTAG(),"Current Thread:${Thread.currentThread()}")
            // Cards are appended, so later pages follow the ones already shown; refreshData clears
            // the list before page 1 is requested again.
            favDataWithoutEmpty?.let { favAdapter.add(it) }
        } else {
            //说明是数据空的监听
            renderEmptyState(emptyContent)
        }
        // Ends the loading state in both branches, which lets loadMore and the focus methods act
        // again.
        loadingView?.setRefreshComplete()
    }

    /**
     * The card is read from favAdapter by the clicked position. A click report is sent before
     * navigating, and a null card is reported with "null" fields but does not navigate.
     */
    override fun onItemClick(position: Int, view: View?) {
        val activity = TvUtils.getWrapperActivity(view?.context) ?: return
        val pos = view?.getTag(R.id.position)
        val card = view?.getTag(R.id.item_data)
        val cardChild = favAdapter.items[position] as? AutoPlayCard
        val accountMode = HomeModeStorage.getInstance().currentAccountMode
        // Account modes other than those listed are reported with an empty mode.
        val mode = when(accountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.content-card.0.click", mapOf(
                "mode" to mode,
                "primary_tab" to "收藏",
                "secondary_tab" to "",
                "content_type" to convertMap[cardChild?.cardType].toString(),
                "content_id" to cardChild?.cardId.toString(),
                "title" to cardChild?.title.toString(),
                "option" to "1",
                "spmid" to "ott-platform.history-and-favourite.0.0.fav",
                "from_spmid" to "ott-platform.history-and-favourite.0.0.fav"
            )
        )
        if(cardChild != null) {
            // For cards isOGV accepts, a JumpInfo carrying the first cid entry's video id is
            // attached to the card before goto; without a video id the card's jump is left
            // unchanged.
            if(AutoPlayUtils.isOGV(cardChild.cardType)) {
                val id = cardChild.autoPlay?.cidList?.firstOrNull()?.videoId
                id?.let {
                    val jumpInfo = AbstractPlayCard.JumpInfo()
                    jumpInfo.VideoId = it
                    cardChild.jump = jumpInfo
                }
            }
            activity?.let { act ->
                with(AutoPlayUtils) {
                    cardChild.goto(act, false, null, "ott-platform.history-and-favourite.0.0.fav", null, 0)
                }
            }
        }
    }

    /**
     * Shows the empty-state container and appends the recommended IpItem list to emptyAdapter; a
     * null emptyContent or ipList leaves the row empty.
     */
    private fun renderEmptyState(emptyContent: ChildEmpty?) {
        clEmptyContent?.visibility = View.VISIBLE
        emptyAdapter.apply {
            val ipList = emptyContent?.ipList as? MutableList<Any>
            if (ipList != null) {
                (items as? MutableList<Any>)?.addAll(ipList)
            }
        }
        emptyAdapter.notifyDataSetChanged()
    }
    /**
     * The error text from the view model is only logged; the user sees a fixed message on the
     * loading view.
     */
    private fun showErrorHint(errorHint: String?) {
        BLog.e(getTAG(), errorHint)
        loadingView?.setRefreshError(
            true,
            "加载失败,请检查网络并重新进入页面"
        )
    }

    /**
     * Sets up one exposure helper for the favourites grid and one for the recommendation row. Each
     * key getter builds a string from an item's title and subtitle (or id and title) for the
     * helper to tell items apart, and the listener reports every exposed index with fixed spmid
     * values and the kid mode.
     */
    fun initExposeHelper() {
        if (null == mExposeHelper) {
            mExposeHelper = RecyclerViewItemExposeHelper()
            mExposeHelper?.setKeyGetter(object : IExposeKeyGetter {
                override fun getKey(index: Int): String {
                    val cardChild = favAdapter.items.getOrNull(index) as? AutoPlayCard
                    return "${cardChild?.getCardTitle()}-${cardChild?.getCardSubTitle()}"
                }
            })
            mExposeHelper?.setRecyclerItemExposeListener(rvChild) { index ->
                val pos = favAdapter.items.getOrNull(index)
                val cardChild = pos as? AutoPlayCard
                // An index with no AutoPlayCard behind it is reported with content id 0 and an
                // empty title.
                val id = cardChild?.cardId ?: 0L
                NeuronReportHelper.reportExposure(
                    "ott-platform.history-and-favourite.content-card.0.show", mapOf(
                        "spmid" to "ott-platform.history-and-favourite.0.0.fav",
                        "from_spmid" to "ott-platform.history-and-favourite.0.0.fav",
                        "primary_tab" to "收藏",
                        "secondary_tab" to null.toString(),
                        "content_type" to convertMap[cardChild?.cardType].toString(),
                        "content_id" to "$id",
                        "title" to (cardChild?.getCardTitle() ?: ""),
                        "mode" to "kid"
                    )
                )
            }
        }
        if (null == mEmptyExposeHelper){
            mEmptyExposeHelper = RecyclerViewItemExposeHelper()
            mEmptyExposeHelper?.setKeyGetter(object : IExposeKeyGetter {
                override fun getKey(index: Int): String {
                    val ipItem = emptyAdapter.items.getOrNull(index) as? IpItem
                    return "${ipItem?.ipId ?: ""}-${ipItem?.ipTitle ?: ""}"
                }
            })
            mEmptyExposeHelper?.setRecyclerItemExposeListener(rvEmptyContent) { index ->
                val ipItem = emptyAdapter.items.getOrNull(index) as? IpItem
                NeuronReportHelper.reportExposure(
                    "ott-platform.history-and-favourite.content-card.0.show", mapOf(
                        "spmid" to "ott-platform.history-and-favourite.0.0.fav",
                        "from_spmid" to "ott-platform.history-and-favourite.0.0.fav",
                        "primary_tab" to "收藏",
                        "secondary_tab" to null.toString(),
                        "content_type" to "10",
                        "content_id" to "${ipItem?.ipId ?: ""}",
                        "title" to (ipItem?.ipTitle ?: ""),
                        "mode" to "kid"
                    )
                )
            }
        }
    }
    companion object {
        private const val TAG = "ChildFavFragment"
        //每行排列的数量
        private const val SPAN_COUNT = 4
        //下面是后台的类型,并不是实际上的类型
        private const val CARD_UGC = 1 // 个人视频类型
        private const val CARD_OGV = 5 // 正版影视
        private const val CARD_CLASS = 26 // 课程
        private const val CARD_SERIES_A = 17
        private const val CARD_SERIES_B = 18
        private const val CARD_STREAM = 4
        //下面是实际类型
        private const val TYPE_UGC = 1 // 个人视频类型
        private const val TYPE_OGV = 2 // 正版影视
        private const val TYPE_CLASS = 4 // 课程
        private const val TYPE_SERIES = 3 // 系列
        private const val TYPE_STREAM = 5 //直播
        fun newInstance() = ChildFavFragment()
        const val ADVANCED_SETTING_FOCUS_TAG = "advanced_setting_focus_tag"
    }
    /**
     * Called from the render callback for states it does not handle.
     */
    fun returnNothing() {
        BLog.e(getTAG(), "Your Intents are probably wrong")
    }

    /**
     * @param mainFrag 对应到儿童版收藏是 [ChildVideoHistoryFavFragment]
     */
    override fun requestCurrentFragmentFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        // While a page is loading, focus is not moved but the request still counts as handled.
        if(loadingView?.isLoading() == true) {
            return true
        }
        // With no favourites but some recommendations, focus goes to the first recommendation;
        // otherwise it goes to the grid, even when the grid is empty.
        if(favAdapter.itemCount == 0 && emptyAdapter.itemCount != 0) {
            return requestRightEmptyFocus(mainFrag)
        }else {
            //否则在这里聚焦feed流
            rvChild?.apply {
                // Tries to put focus back on the card saved in focusPosition, and if that view is
                // not laid out, on the first card. Each attempt that succeeds asks the parent to
                // select its tab. The method returns true in every case.
                scrollToPosition(focusPosition)
                post {
                    val target = layoutManager?.findViewByPosition(focusPosition)
                    if (null != target) {
                        val isFocusSuc = target.requestFocus()
                        if (isFocusSuc) {
                            mainFrag.get()?.apply {
                                //UI焦点对准tab
                                findAndSelectTab() //UI焦点对准
                            }
                        }
                    } else {
                        val topTarget = layoutManager?.findViewByPosition(0)
                        if (null != topTarget) {
                            val isFocusSuc = topTarget.requestFocus()
                            if(isFocusSuc) {
                                //UI焦点对准tab
                                mainFrag.get()?.apply {
                                    //UI焦点对准tab
                                    findAndSelectTab() //UI焦点对准
                                }
                            }
                        }
                        //这里处理 View 尚未layout 的情况
                        BLog.e(getTAG(), "Target is null!Check your code!")
                    }
                }
            }
        }
        return true
    }

    /**
     * Decides which list holds focus. Returns true when either one does, so the parent leaves the
     * left key to this fragment, and false when neither does.
     */
    override fun requestLeftRecyclerViewFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        //先判断是哪一个rv有焦点
        var contentFeedFocusView: View? = rvChild?.findFocus()
        var emptyFocusView = rvEmptyContent?.findFocus()
        if(contentFeedFocusView != null) {
            rvChild?.post {
                //焦点不会一定保持在第一个的 所以要判断一下
                val nextPosition = FocusFinder.getInstance().findNextFocus(rvChild, contentFeedFocusView, View.FOCUS_LEFT)
                if(null != nextPosition) {
                    //相对于高频再交由系统处理多格子焦点丢失问题
                    nextPosition.requestFocus()
                }else {
                    focusPosition = rvChild?.getChildAdapterPosition(contentFeedFocusView!!) ?: 0
                    //对准tab
                    //为tab移去焦点
                    mainFrag.get()?.focusTab()
                }
            }
            return true
        }else if(emptyFocusView != null) {
            val currentFocusPosition = rvEmptyContent?.getChildAdapterPosition(emptyFocusView!!) ?: -1
            // In the recommendation row the first item hands focus to the tab, and later items
            // move to the previous item, smooth-scrolling to it when it is not laid out.
            if(currentFocusPosition == 0) {
                //对准tab
                mainFrag.get()?.focusTab()
                //为tab移去焦点
            }else if(currentFocusPosition > 0){
                //缓解焦点不移动的情况
                val target = lmEmptyContent?.findViewByPosition(currentFocusPosition - 1)
                if(null != target) {
                    target.requestFocus()
                }else{
                    rvEmptyContent?.smoothScrollToPosition(currentFocusPosition - 1)
                }
            }
            return true
        }else {
            return false
        }
    }

    /**
     * Scrolls the recommendation row to the start and focuses its first item after layout, asking
     * the parent to select its tab on success. It returns true whether or not focus moved,
     * including while loading.
     */
    override fun requestRightEmptyFocus(mainFrag: WeakReference<ChildVideoHistoryFavFragment>): Boolean {
        if(loadingView?.isLoading() == true) {
            return true
        }else if(rvEmptyContent != null) {
            rvEmptyContent?.apply {
                scrollToPosition(0)
                post {
                    val targetToFocus = lmEmptyContent?.findViewByPosition(0)
                    if(null != targetToFocus) {
                        val isFocusSuc = targetToFocus.requestFocus()
                        if(isFocusSuc) {
                            //UI焦点对准tab
                            mainFrag.get()?.findAndSelectTab()
                        }else {
                            //聚焦失败
                            BLog.e(getTAG(), "Target is null!Check your code!")
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * True while the loading view shows a load in progress, which is the same check loadMore and
     * the focus methods use.
     */
    override fun isCurrentFragmentLoading(): Boolean {
        return loadingView?.isLoading() == true
    }

}
