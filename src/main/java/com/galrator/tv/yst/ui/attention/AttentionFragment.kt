/*
 * Shows one uploader's videos as a four-column TV grid: a full-width header row, then for each
 * non-empty group (the "最新更新" cards, then the "更早视频" cards) a label row followed by its cards.
 * create stores the uploader mid in the arguments. onViewCreated(recyclerView) registers the
 * binders, creates the callback and starts loadData. The response comes back through
 * UpSpaceCallback to onUpDataLoaded, which replaces the adapter list on page 1 and appends to it
 * on later pages. The adapter's item list is shared state: the span lookup, item decoration,
 * scroll listener, column math and click handling all index it by layout position. Card clicks and
 * the header's space button both route to "/continuous" and send click reports.
 */
package com.galrator.tv.yst.ui.attention

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.auth.LabelData
import com.galrator.tv.yst.api.auth.UpSpaseData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.AttentionGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.addOne
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * Adapter items run in order: the UpSpaseData header at position 0, then for each group an
 * optional LabelData followed by its cards. Position checks throughout this class rely on that
 * order.
 */
class AttentionFragment : BaseAttentionRecyclerViewFragment(), AdapterListener {
    private var upCallback: UpSpaceCallback? = null
    /**
     * Uploader id read from the "bundle_key_mid" argument; it is sent with each request and in
     * every route opened from this screen.
     */
    private var mid: String? = null
    /**
     * Column count of the grid; header and label rows span all of them.
     */
    private var spanCount: Int = 4
    /**
     * Page sent with each request; reload resets it to 1, and a value of 1 makes onUpDataLoaded
     * rebuild the list instead of appending.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true
    private var isLoading: Boolean = false
    /**
     * Name text outside the list: hidden while the header row is the first visible item, shown
     * once it scrolls away.
     */
    private var upNameView: TextView? = null
    private var upData: UpSpaseData? = null
    private var gridLayoutManager: AttentionGridLayoutManger? = null
    /**
     * Label rows are created once and reused by later loads; in the appending branch a null label
     * is what decides that a new label row is added.
     */
    private var latestLabel: LabelData? = null
    private var earlierLabel: LabelData? = null
    /**
     * Adapter index of the earlier-group label, or -1 until one is placed; getColumn counts
     * earlier cards from the index after it.
     */
    private var earlierLabelPosition: Int = -1
    /**
     * Layout position saved by saveFocusedPosition, -1 when none was saved.
     */
    private var lastFocusedPosition = -1

    /**
     * Shared by every callback below; its items are replaced on page 1 and appended to on later
     * pages.
     */
    private val adapter by lazy { MultiTypeAdapter() }

    companion object {
        /**
         * Puts the mid under the key that onViewCreated(recyclerView) reads back.
         */
        fun create(mid: String): AttentionFragment {
            val bundle = Bundle().apply {
                putString("bundle_key_mid", mid)
            }
            return AttentionFragment().also {
                it.arguments = bundle
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        upNameView = view.findViewById(R.id.up_name)
        upNameView?.visibility = View.GONE

        recyclerView?.setHasFixedSize(true)
        (recyclerView as TvRecyclerView).setOnInterceptListener(object :
            TvRecyclerView.OnInterceptListener {
            // Only DPAD_UP is inspected, and 3 is returned for every key whichever branch runs.
            override fun onIntercept(
                keyEvent: KeyEvent,
                recyclerView: TvRecyclerView,
                focus: View
            ): Int {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    val pos = focus.getTag(R.id.position)
                    if (pos is Int) {
                        // prePos is the last position of the first card row. With 0 or at least 4
                        // latest cards it stays 5, covering header 0, label 1 and cards 2 to 5.
                        // With 2 latest cards it becomes 5 - (4 - 2) = 3, so only positions 2 and
                        // 3 count. Pressing up from any position up to prePos scrolls back to the
                        // header.
                        var prePos = 5
                        val latestCount = upData?.latest?.size ?: 0
                        if (latestCount in 1..3) {
                            prePos -= (4 - latestCount)
                        }
                        if (pos <= prePos) {
                            recyclerView.scrollToPosition(0)
                        }
                    }
                }
                return 3
            }
        })

        gridLayoutManager = AttentionGridLayoutManger(activity, spanCount)
        // Header and label rows take all spanCount columns, so each starts a row of its own; every
        // card takes one column.
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = adapter.items[position]
                if (data is UpSpaseData || data is LabelData) {
                    return spanCount
                }
                return 1
            }
        }

        recyclerView?.layoutManager = gridLayoutManager

        TvUtils.getDimensionPixelSize(R.dimen.px_9)
        val paddingTopValue = TvUtils.getDimensionPixelSize(R.dimen.px_30)
        val paddingRightValue = TvUtils.getDimensionPixelSize(R.dimen.px_81)
        val paddingLeftValue = TvUtils.getDimensionPixelSize(R.dimen.px_73)
        val itemRowSpace = TvUtils.getDimensionPixelSize(R.dimen.px_41)
        TvUtils.getDimensionPixelSize(R.dimen.px_22)
        val firstItemBottom = TvUtils.getDimensionPixelSize(R.dimen.px_3)

        // The top padding value is reused for the bottom edge.
        recyclerView?.setPadding(paddingLeftValue, paddingTopValue, paddingRightValue, paddingTopValue)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Offsets depend on the row type. The header at position 0 gets only a bottom gap,
                // and the first label at position 1 gets a large top gap. Later labels get a
                // smaller top gap, and cards get horizontal gaps chosen by column.
                val pos = parent.getChildLayoutPosition(view)
                var left = 0
                var right = 0
                var top = 0
                var bottom = 0
                if (pos != 0) {
                    if (pos == 1) {
                        top = TvUtils.getDimensionPixelSize(R.dimen.px_71)
                        bottom = TvUtils.getDimensionPixelSize(R.dimen.px_25)
                    } else {
                        if (adapter.items[pos] is LabelData) {
                            top = TvUtils.getDimensionPixelSize(R.dimen.px_20)
                            bottom = TvUtils.getDimensionPixelSize(R.dimen.px_25)
                        } else {
                            // getColumn gives 0 to 3 for cards in a known group and -1 otherwise;
                            // columns 0 and -1 get no horizontal offset. For example, the latest
                            // card at position 4 is in column (4 - 2) % 4 = 2 and gets only the
                            // px_8 left gap.
                            val column = getColumn(pos)
                            //按所在列设置左右间距
                            when (column) {
                                1 -> {
                                    Log.d("AttentionFragment", "pos: $pos, column: $column")
                                    right = TvUtils.getDimensionPixelSize(R.dimen.px_24)
                                    left = TvUtils.getDimensionPixelSize(R.dimen.px_19)
                                }
                                2 -> {
                                    left = TvUtils.getDimensionPixelSize(R.dimen.px_8)
                                }
                                3 -> {
                                    left = TvUtils.getDimensionPixelSize(R.dimen.px_13)
                                }
                            }
                            if (pos % spanCount != 0 && pos + 1 % spanCount != 0) {
                                bottom = itemRowSpace
                            }
                        }
                    }
                } else {
                    bottom = firstItemBottom
                }
                outRect.set(left, top, right, bottom)
            }
        })

        // The cast holds because the layout manager assigned above is an
        // AttentionGridLayoutManger.
        val manger = recyclerView?.layoutManager as AttentionGridLayoutManger

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Header visibility is re-evaluated only when scrolling stops; firstPos is
                // negative when no child is laid out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstPos = manger.findFirstVisibleItemPosition()
                    if (firstPos < 0) return
                    if (adapter.items[firstPos] is UpSpaseData) {
                        setHeaderVisible(false)
                    } else {
                        setHeaderVisible(true)
                    }
                }
            }
        })
        (recyclerView as TvRecyclerView).setDisableHorizontalTouch(true)
    }

    /**
     * Clears the fragment's callback field before the view is torn down; the callback itself only
     * holds the fragment weakly.
     */
    override fun onDestroyView() {
        upCallback = null
        super.onDestroyView()
    }

    /**
     * Only AutoPlayCard items react. The card opens continuous play starting from itself, then a
     * click is reported with option 5 if its reportTitle tag is "最新更新" and option 6 otherwise.
     */
    override fun onItemClick(position: Int, view: View?) {
        val data = adapter.items[position]
        if (data is AutoPlayCard) {
            openCard(data)
            val isLatest = "最新更新" == data.getTag("reportTitle")
            if (isLatest) {
                val map = mapOf("option" to "5", "up_mid" to (data.uploader?.upMid?.toString() ?: ""), "avid" to data.cardId.toString())
                NeuronReportHelper.reportClick("ott-platform.ott-follow.follow-list.all.click", map)
            } else {
                val map = mapOf("option" to "6", "up_mid" to (data.uploader?.upMid?.toString() ?: ""), "avid" to data.cardId.toString())
                NeuronReportHelper.reportClick("ott-platform.ott-follow.follow-list.all.click", map)
            }
        }
    }

    /**
     * If the item at position 1 to 4 holds focus, the list jumps to the top with zero offset so
     * the header shows again. AttentionGridLayoutManger is a GridLayoutManager and so passes the
     * LinearLayoutManager check. The method returns -1 in every case.
     */
    override fun getFocusedPosition(): Int {
        recyclerView?.focusedChild?.let { view ->
            val viewHolder = recyclerView?.getChildViewHolder(view)
            val pos: Int? = viewHolder?.layoutPosition
            if (pos == 1 || pos == 2 || pos == 3 || pos == 4) {
                val layoutManager = recyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.let {
                        it.scrollToPositionWithOffset(0, 0)
                    }
                }
            }
        }
        return -1
    }

    /**
     * This overload gets the root view and only reveals the hint image and sort hint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.hint_img).visibility = View.VISIBLE
        val tv = view.findViewById<TextView>(R.id.hint_sort)
        tv.visibility = View.VISIBLE
    }

    /**
     * Resetting page to 1 makes the next response rebuild the whole list instead of appending.
     */
    override fun reload() {
        super.reload()
        page = 1
        loadData()
    }

    /**
     * Binders must be registered and the adapter attached before data can arrive, and upCallback
     * must exist before loadData enqueues it. UpSpaseData, LabelData and ICardInfo each map to one
     * binder, so cards from both groups share SmallCardItemBinder, which holds the fragment
     * weakly.
     */
    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        mid = arguments?.getString("bundle_key_mid")

        adapter.register(UpSpaseData::class.java, UpHeaderBinder(mid))
        adapter.register(LabelData::class.java, LabelBinder())
        val smallCardItemBinder = SmallCardItemBinder(WeakReference(this))
        adapter.register(ICardInfo::class.java, smallCardItemBinder)
        adapter.items = arrayListOf()
        recyclerView.adapter = adapter
        setRefreshing()
        upCallback = UpSpaceCallback(WeakReference(this))
        loadData()
    }

    /**
     * Handles one page of data. A null result shows the empty tip. An empty response while the
     * adapter is also empty shows the tip only on page 1. hasMore turns false once page reaches
     * totalPage, and groupByDate runs before latest and earlier are read.
     */
    private fun onUpDataLoaded(upData: UpSpaseData?) {
        if (this.adapter == null) {
            return
        }
        if (upData == null) {
            setRefreshComplete()
            mLoadingView?.setRefreshNothing()
            mLoadingView?.showEmptyTips(R.string.nothing_show)
            return
        }
        setRefreshComplete()
        isLoading = false
        this.upData = upData
        upNameView?.text = upData.name
        val totalPage = upData.totalPage
        if (adapter.itemCount == 0 && upData.isEmpty) {
            if (page == 1) {
                setRefreshComplete()
                mLoadingView?.setRefreshNothing()
                mLoadingView?.showEmptyTips(R.string.nothing_show)
            }
            return
        }
        if (page >= totalPage) {
            hasMore = false
        }
        upData.groupByDate()
        // Page 1 replaces all adapter items with set. For example, 3 latest and 2 earlier cards
        // give header 0, latest label 1, cards 2 to 4, earlier label 5 and cards 6 to 7, leaving
        // earlierLabelPosition at 5.
        if (page == 1) {
            val newItems = ArrayList<Any>()
            upData.let { newItems.add(it) }

            //最新更新
            var groupCards = ArrayList<AutoPlayCard>()
            if (upData.latest.isNotEmpty()) {
                if (latestLabel == null) {
                    latestLabel = LabelData("近期更新")
                }
                latestLabel?.let { newItems.add(it) }
                upData.latest.forEach {
                    // The reportTitle tag is what onItemClick and getColumn use to tell the groups
                    // apart.
                    it.putTag("reportTitle", "最新更新")
                    groupCards.add(it)
                }
                newItems.addAll(groupCards)
                groupCards.clear()
            }

            //更早视频
            if (upData.earlier.isNotEmpty()) {
                if (earlierLabel == null) {
                    earlierLabel = LabelData("更早视频")
                }
                earlierLabel?.let { newItems.add(it) }
                // Records the label's index so getColumn can find the columns of the earlier
                // cards. This happens on every first-page load.
                earlierLabelPosition = newItems.size - 1
                upData.earlier.forEach {
                    it.putTag("reportTitle", "更早视频")
                    groupCards.add(it)
                }
                newItems.addAll(groupCards)
                groupCards.clear()
            }

            adapter.set(newItems)
        } else {

            // Later pages only append. A group's label is added only if that group has none yet,
            // and its cards go after everything already in the list.
            val itemCards = ArrayList<ICardInfo>()
            if (upData.latest.isNotEmpty()) {
                if (latestLabel == null) {
                    latestLabel = LabelData("近期更新").also { adapter.addOne(it) }
                }
                // Each latest card is appended on its own and the list is cleared, so itemCards is
                // empty again before the earlier cards fill it.
                upData.latest.forEach {
                    itemCards.add(it)
                    adapter.add(itemCards)
                    itemCards.clear()
                }
            }

            if (upData.earlier?.isNotEmpty() == true) {
                if (earlierLabel == null) {
                    earlierLabel = LabelData("更早视频").also { adapter.addOne(it) }
                    // Index of the label just appended, which is the last item at that moment.
                    earlierLabelPosition = adapter.items.size - 1
                }
                upData.earlier.forEach {
                    it.putTag("reportTitle", "更早视频")
                    itemCards.add(it)
                }
            }
            // Earlier cards are appended as one batch; when that group is empty the list added is
            // empty.
            adapter.add(itemCards)
        }
    }

    /**
     * Remembers the focused item's layout position for restoreFocus; with no focused child the
     * previous value is kept.
     */
    fun saveFocusedPosition() {
        val focusedChild = recyclerView?.focusedChild
        if (focusedChild != null) {
            val vh = recyclerView?.getChildViewHolder(focusedChild)
            lastFocusedPosition = vh?.layoutPosition ?: -1
        }
    }

    /**
     * Focus goes to the saved position, or to position 2 (the first card after header and label)
     * when none was saved. If that view isn't laid out, the first visible item takes focus
     * instead. Lists with fewer than 3 items are left alone.
     */
    fun restoreFocus() {
        if (adapter.itemCount < 3) return // 确保列表至少有3个条目

        val targetPosition = if (lastFocusedPosition != -1) lastFocusedPosition else 2

        val currentLayoutManager = gridLayoutManager

        // 获取指定位置的 View 并请求焦点
        val targetView = currentLayoutManager?.findViewByPosition(targetPosition)
        if (targetView != null) {
            targetView.requestFocus()
        } else {
            // 找不到时让第一个可见条目请求焦点
            val firstVisibleItemPosition = gridLayoutManager?.findFirstVisibleItemPosition()
            val firstVisibleItemView = gridLayoutManager?.findViewByPosition(firstVisibleItemPosition!!)
            firstVisibleItemView?.requestFocus()

        }
    }

    /**
     * Sends one request for the current page with the account access key, app config values, mid,
     * a timestamp and a 4K flag of 1 or 0; the result arrives through upCallback. The signature
     * comes from the cached account for the uploader mid, and is empty when mid isn't numeric or
     * nothing is cached.
     */
    private fun loadData() {
        isLoading = true
        val upMid = mid?.toLongOrNull()
        val accountInfo = if (upMid != null) {
            BiliAccount.get(FoundationAlias.getFapp())?.loadAccountFromCache(upMid)
        } else {
            null
        }
        val signature = accountInfo?.signature ?: ""
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getUpperData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliConfig.getAppKey(),
                BiliConfig.getBiliVersionCode().toString(),
                BiliConfig.getChannel(),
                mid.toString(),
                BiliConfig.getMobiApp(),
                "android",
                page.toString(),
                "40",
                signature,
                System.currentTimeMillis().toString(),
                if (TvUtils.isSupport4K()) 1 else 0,
                "",
                0,
                0,
                false,
                false
            ).enqueue(upCallback)
    }

    /**
     * Runs the login check on the error and clears isLoading. Only page 1 shows the refresh error,
     * so a failed later page keeps the current list on screen.
     */
    private fun onLoadError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        if (adapter == null) {
            return
        }
        isLoading = false
        if (page == 1) {
            setRefreshError()
        }
    }

    private fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            upNameView?.visibility = View.VISIBLE
        } else {
            upNameView?.visibility = View.GONE
        }
    }

    /**
     * Returns a card's column 0 to 3 within its group. Latest cards start at position 2, after
     * header and label, so position 5 gives (5 - 2) % 4 = 3. Earlier cards count from the slot
     * after earlierLabelPosition, so with the label at 5, position 10 gives (10 - 6) % 4 = 0. The
     * header, labels and untagged cards give -1.
     */
    private fun getColumn(position: Int): Int {
        val item = adapter.items[position]
        if (item is AutoPlayCard) {
            val title = item.getTag("reportTitle")
            if ("最新更新" == title) {
                return (position - 2) % 4
            } else if ("更早视频" == title) {
                if (earlierLabelPosition == -1) {
                    return -1
                }
                return (position - (earlierLabelPosition + 1)) % 4
            } else {
                return -1
            }
        }
        return -1
    }

    /**
     * Does nothing without a context. Otherwise it routes to "/continuous" for this uploader,
     * starting at startAid and marking the source as the uploader space.
     */
    private fun openContinuousPlay(mid: String, context: Context?, startAid: Long) {
        context?.let { ctx ->
            val request = RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", mid)
                    put("type", "up")
                    put("start_aid", startAid.toString())
                    put("from_upper_space", "1")
                }.build()
            BLRouter.routeTo(request, ctx)
        }
    }

    /**
     * Uses the card id as the starting video and sends a missing mid as "".
     */
    private fun openCard(card: AutoPlayCard) {
        activity?.let {
            openContinuousPlay(mid ?: "", it, card.cardId)
        }
    }

    /**
     * Refuses focus requests while the fragment is hidden or the list is empty.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return this.isVisible && adapter.itemCount > 0
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Holds the fragment only through a WeakReference, so a pending request doesn't keep it alive.
     * isCancel reports cancelled once the fragment or its activity is gone, finishing or
     * destroyed, and onError and onSuccess repeat that check before forwarding. A null response or
     * null data reaches onUpDataLoaded as null and shows the empty tip.
     */
    private class UpSpaceCallback(fragmentWr: WeakReference<AttentionFragment>) : BiliApiCallback<GeneralResponse<UpSpaseData>>() {

        private val fragmentRef = fragmentWr
        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return true
            }
            return false
        }

        override fun onError(t: Throwable) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            fragment?.onLoadError(t)
        }

        override fun onSuccess(result: GeneralResponse<UpSpaseData>?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            fragment?.onUpDataLoaded(result?.data)
        }
    }

    /**
     * Header row views: avatar, uploader name, and the button that opens the uploader's continuous
     * play.
     */
    class UpHeaderVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val avatarView: CircleImageView = itemView.findViewById(R.id.up_avatar)
        val nameView: TextView = itemView.findViewById(R.id.up_name)
        val spaceButton: TextView = itemView.findViewById(R.id.btn_goto_space)

        companion object {
            fun create(parent: ViewGroup): UpHeaderVH {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_up_header, parent, false)
                return UpHeaderVH(itemView)
            }
        }
    }

    /**
     * The inflated layout's root must itself be a TextView, because it is cast directly.
     */
    class LabelVH(itemView: View): RecyclerView.ViewHolder(itemView) {

        val labelView: TextView = itemView as TextView

        companion object {
            fun create(parent: ViewGroup): LabelVH {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_attentation_list_label, parent, false)
                return LabelVH(itemView)
            }
        }
    }

    /**
     * The mid is passed in at construction, since the binder has no reference to the fragment.
     */
    class UpHeaderBinder(val mid: String?): ItemViewBinder<UpSpaseData, UpHeaderVH>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UpHeaderVH {
            return UpHeaderVH.create(parent)
        }

        override fun onBindViewHolder(holder: UpHeaderVH, item: UpSpaseData) {
            bindItem(holder, item)
        }

        private fun bindItem(vh: UpHeaderVH, data: UpSpaseData?) {
            vh.avatarView.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))
            TvImageLoader.get().displayImage(ImageUrlHelper.forHeaderAvatarIcon(data?.face), vh.avatarView)
            vh.nameView.text = data?.name
            vh.spaceButton.tag = "right"
            vh.spaceButton.setOnClickListener {
                onSpaceClick(binder = this, view = it)
            }
        }

        /**
         * Resolves the activity from the view's context and does nothing without one. Otherwise it
         * routes to "/continuous" for the uploader with no start video, then sends an InfoEyes
         * event and a Neuron click with option 4, alongside the 5 and 6 sent by card clicks.
         */
        private fun onSpaceClick(binder: UpHeaderBinder, view: View) {
            val activity = TvUtils.getWrapperActivity(view.context) ?: return

            val request = RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("mid", binder.mid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-follow.0.0")
                }.build()

            BLRouter.routeTo(request, activity)
            InfoEyesReportHelper.reportGeneral("tv_follow_click","1", InfoEyesReportHelper.fetchMid(binder.mid ?: "")
            )

            val map = mapOf("option" to "4", "up_mid" to (binder.mid ?: ""))
            NeuronReportHelper.reportClick("ott-platform.ott-follow.follow-list.all.click", map)
        }
    }

    /**
     * Label rows show only the LabelData text.
     */
    class LabelBinder: ItemViewBinder<LabelData, LabelVH>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelVH {
            return LabelVH.create(parent)
        }

        override fun onBindViewHolder(holder: LabelVH, item: LabelData) {
            holder.labelView.text = item.lable
        }

    }
}
