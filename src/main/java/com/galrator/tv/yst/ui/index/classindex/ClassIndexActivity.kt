/*
 * Hosts a category screen with a vertical category list on the left, a filter and content fragment
 * on the right, and a top bar fragment above both. Creation reads the launch extras, wires the
 * category adapter, subscribes to the view model's live data, then asks the view model to load the
 * index using the account access key and the extras. The labels result creates or reuses the
 * ZoneIndexFragment, and the first labels or error callback unblocks key input. dispatchKeyEvent
 * moves focus by hand between the three regions, keeping focusPosition for the right side and
 * pendingFocusView for leaving the top bar. Account and VIP listeners refresh top bar data; both
 * are added on create and removed in onDestroy.
 */
package com.galrator.tv.yst.ui.index.classindex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlaySpmTracker
import app.core.TopBarIds
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.classindex.Classification
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.topbar.CategoryGetter
import com.galrator.tv.yst.topbar.ITopBubbleFragment
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.index.v2.ZoneIndexFragment
import com.galrator.tv.yst.ui.index.v2.adapter.FilterHorizontalRvAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvHorizontalScrollView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.galrator.tv.yst.widget.scrollToPositionCenter2
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri
import com.vallevan.secondary.R
import com.vallevan.secondary.databinding.ActivityClassIndexBinding
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.max
import tv.danmaku.android.log.BLog

class ClassIndexActivity : BaseActivity(), IPvTracker, CategoryGetter {
    /**
     * Created on first access, which happens in continueCreate through observeViewModel and
     * loadClassIndex.
     */
    private val viewModel: ClassViewModel by lazy { ClassViewModel.obtain(this) }

    /**
     * customStyleId and orderId are filled by extractIntent and passed unchanged to
     * loadClassIndex, so extractIntent must run before the load.
     */
    private var customStyleId: String? = ""
    private var orderId: String? = ""
    /**
     * While true, dispatchKeyEvent consumes every key after forwarding it to the transmitter; both
     * onLabelsLoaded and handleLabelCallbackError set it to false.
     */
    private var isFirstLoad = true
    private var topBubbleFragment: ITopBubbleFragment? = null

    private var accountObserver: AccountObserver? = null

    /**
     * Resolves the binding from the flContent view; here it is read only to inflate the top bar
     * stub in makeSureTopBarFragment.
     */
    private val bindingDelegate = ViewBindingBinder<ActivityClassIndexBinding, ClassIndexActivity>(ActivityClassIndexBinding::class.java) {
        findViewById<View>(R.id.flContent)
    }

    private val mBinding: ActivityClassIndexBinding? by bindingDelegate
    private var contentLayout: FrameLayout? = null

    // 左侧分类列表
    private var categoryRecyclerView: TvRecyclerView? = null
    private var categoryAdapter: ClassCategoryAdapter? = null

    private var sortHeadTip: TextView? = null
    private var zoneScrollView: TvHorizontalScrollView? = null
    private var fragmentContainer: FrameLayout? = null
    private var fakeView: View? = null
    private var zoneIndexFragment: ZoneIndexFragment? = null
    /**
     * View that should get focus again when D-pad down leaves the top bar; set by D-pad up into
     * the top bar and by requestSearchBarFocus.
     */
    private var pendingFocusView: View? = null
    /**
     * Index of the item last focused in the zone fragment before focus went left; D-pad right
     * passes it to focusItem to go back to that item.
     */
    private var focusPosition = 0
    private var backToHome = false
    private var fromSpmid: String? = ""
    private var playControl: String = "0"
    private val categoryExposeHelper by lazy { RecyclerViewItemExposeHelper() }
    private var copyrightIndex = ""

    override fun getContentLayoutId(): Int = R.layout.activity_class_index

    /**
     * Order matters: extractIntent fills the ids before loadClassIndex, and setupCategoryList
     * creates categoryAdapter before the list observer can run, since that observer skips its work
     * when the adapter is null.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        categoryRecyclerView = findViewById(R.id.rcv_left)
        initTopFragment()
        contentLayout = findViewById(R.id.content_layout)
        sortHeadTip = findViewById(R.id.zone_sort_head_tip)
        zoneScrollView = findViewById(R.id.zone_scroll_view)
        fragmentContainer = findViewById(R.id.fragment_container)

        fakeView = findViewById(R.id.fake_view)
        // Focus is parked on the placeholder view before any data has arrived.
        fakeView?.requestFocus()

        extractIntent()
        setupCategoryList()
        observeViewModel()
        viewModel.loadClassIndex(
            BiliAccount.get(this).accessKey,
            customStyleId,
            orderId,
        )
        // The null check stops a second subscription of the same observer on the account topics.
        if (accountObserver == null) {
            accountObserver = AccountObserver()
            BiliAccount.get(this).subscribe(
                accountObserver,
                Topic.SIGN_IN,
                Topic.ACCOUNT_INFO_UPDATE,
                Topic.SIGN_OUT,
            )
        }
        AccountHelper.addTvVipInfoListener(vipInfoListener)
    }

    /**
     * Refreshes top bar data on account info update or sign out; SIGN_IN is subscribed as well but
     * only reaches the log line.
     */
    private inner class AccountObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if (Topic.ACCOUNT_INFO_UPDATE == topic || Topic.SIGN_OUT == topic) {
                topBubbleFragment?.requestTopBarRemoteData()
            }
            BLog.i("BiliAccount onChange topic=$topic")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2341 with RESULT_OK moves focus to the history and favorite bubble in
        // the top bar.
        if (requestCode == 2341 && resultCode == RESULT_OK) {
            topBubbleFragment?.requestHistoryFavBubbleFocus()
        }
    }

    private fun extractIntent() {
        backToHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
        customStyleId = BundleUtil.getString(intent.extras, "bundle_custom_style_id", "")

        orderId = BundleUtil.getString(intent.extras, "bundle_order_id", "")
        fromSpmid = BundleUtil.getString(intent.extras, "bundle_from_spmid", "")
        copyrightIndex =
            BundleUtil.getString(intent.extras, "bundle_has_copyright", "")
        // These lines write shared PlaySpmTracker state, so later play reports from any screen see
        // this screen's category and source.
        playControl = PlaySpmTracker.parsePlayControl(intent.extras)
        PlaySpmTracker.categoryId = "-3"
        PlaySpmTracker.fromSpmid = fromSpmid ?: ""
    }

    private fun observeViewModel() {
        // Each emission replaces all items, copies selectedIndex into the adapter's focusPosition
        // and rebinds everything. Centring is posted 500 ms later, after the rebind. The expose
        // helper is cleared so that visible rows report again.
        viewModel.classificationLiveData.observe(this) { list ->
            categoryAdapter?.items = list!!
            categoryAdapter?.focusPosition = viewModel.selectedIndex
            categoryAdapter?.notifyDataSetChanged()
            HandlerThreads.getHandler(0).postDelayed({ scrollToCenter() }, 500)
            categoryExposeHelper.clean()
            categoryExposeHelper.handleCurrentVisibleItemsAlways(500)
        }

        viewModel.indexLabelLiveData.observe(this) { labels -> onLabelsLoaded(labels) }

        viewModel.errorLiveData.observe(this) { handleLabelCallbackError() }
    }

    /**
     * Keeps only labels whose values are non-empty, in their original order. The keyword comes
     * from the last label of type 2, even if that label is dropped for having no values. For
     * example, labels A(values=[x]), B(values=[]) and C(type 2, keyword "k", values=[]) give
     * filterLabels [A] and keyword "k".
     */
    private fun onLabelsLoaded(labels: List<IndexLabel>?) {
        toggleSearchVisibility(true)
        val filterLabels = ArrayList<IndexLabel>()
        var keyword = ""
        for (label in labels!!) {
            val subLabels = label.values
            if (subLabels != null && subLabels.isNotEmpty()) {
                filterLabels.add(label)
            }

            if (label.type == 2) {
                keyword = label.keyword ?: ""
            }
        }

        // A fragment already held under the tag is reused and switched in place. The exposure
        // report is sent only when a new fragment is created.
        val existing = supportFragmentManager.findFragmentByTag("zoneIndexFragment") as? ZoneIndexFragment
        if (existing != null) {
            zoneIndexFragment = existing
            existing.switchToClassIndex(filterLabels, keyword)
        } else {
            zoneIndexFragment = ZoneIndexFragment.newClassInstance(filterLabels, keyword, true)
            zoneIndexFragment?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, "zoneIndexFragment")
                    .commitAllowingStateLoss()
            }

            NeuronReportHelper.reportExposure(
                "ott-platform.ott-index.0.0.show",
                mutableMapOf(
                    "category_id" to "-3",
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to (fromSpmid ?: ""),
                    "play_control" to playControl,
                    "ogv_copyright_index" to copyrightIndex,
                ),
            )
        }
        isFirstLoad = false
    }

    /**
     * Errors also clear isFirstLoad, so keys are not blocked after a failed load.
     */
    private fun handleLabelCallbackError() {
        isFirstLoad = false
        TvUtils.showErrorDialog(
            WeakReference<Activity>(this),
            true,
            R.string.loading_error,
        )
    }

    /**
     * Clips the category list to its own size. If the list is already laid out this happens at
     * once; otherwise it happens on the next layout change, and the listener removes itself so it
     * runs only once.
     */
    private fun initTopFragment() {
        categoryRecyclerView?.let { rv ->
            if (ViewCompat.isLaidOut(rv) && !rv.isLayoutRequested) {
                ViewCompat.setClipBounds(rv, Rect(0, 0, rv.width, rv.height))
            } else {
                rv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        ViewCompat.setClipBounds(view, Rect(0, 0, view.width, view.height))
                    }
                })
            }
        }
        makeSureTopBarFragment()
    }

    /**
     * Reuses a fragment already in the top bar container. Otherwise it inflates the stub if the
     * container view is missing, resolves the fragment through the router and adds it with a
     * synchronous commit, so it is attached before topBubbleFragment is set.
     */
    private fun makeSureTopBarFragment() {
        val frameId = TopBarIds.top_bubble_fragment_container
        val fragment = supportFragmentManager.findFragmentById(frameId)
        if (fragment != null) {
            topBubbleFragment = fragment as? ITopBubbleFragment
        } else {
            if (findViewById<FragmentContainerView?>(frameId) == null) {
                mBinding?.stubTopBarFragmentContainer?.inflate()
            }

            val request = RouteRequest.Builder(schemeUri("/main/topbar")).extras { }.build()
            val fragmentInfo = BLRouter.findFragment(request)
            val newFragment = fragmentInfo?.let {
                Fragment.instantiate(FoundationAlias.getFapp(), it.clazz.name, it.args)
            }

            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(frameId, newFragment!!, "top_bubble_fragment_container")
                .commitNowAllowingStateLoss()

            topBubbleFragment = newFragment as? ITopBubbleFragment
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    private fun scrollToCenter() {
        // Centres the category list on the view model's selected index without animation.
        categoryRecyclerView?.scrollToPositionCenter2(viewModel.selectedIndex, false)
    }

    /**
     * The transmitter sees every event, even blocked ones. Only ACTION_DOWN is handled here, and
     * with no focused view the default dispatch runs. Any branch that does not return falls
     * through to super at the end.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        if (isFirstLoad) {
            return true
        }

        if (event?.action == KeyEvent.ACTION_DOWN) {
            val currentFocus = currentFocus ?: return super.dispatchKeyEvent(event)
            when (event.keyCode) {
                // Back is swallowed while the fragment loads, leaves the screen from the category
                // list, and from the right side leaves only if handleUpKey returns true; otherwise
                // it is still consumed.
                KeyEvent.KEYCODE_BACK -> {
                    // 页面加载中
                    if (zoneIndexFragment?.isLoading() == true) {
                        return true
                    }

                    if (leftFocusView?.hasFocus() == true) {
                        onBackPressed()
                        return true
                    }
                    if (fragmentContainer?.hasFocus() == true) {
                        // 内容区去向上按键判断
                        if (zoneIndexFragment?.handleUpKey() == true) {
                            onBackPressed()
                        }
                        return true
                    }
                }

                // Left is throttled to one event per 200 ms and ignored on the category list. It
                // is handled only from a view tagged as a filter row left edge or from a
                // CardImageVH card; other views get the default dispatch.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (zoneIndexFragment?.isLoading() == true) {
                        return true
                    }

                    // 过滤按键长按
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }

                    if (leftFocusView?.hasFocus() == true) {
                        return true
                    }

                    // 既不在筛选区左边缘也不在卡片上时交给系统处理
                    if (!(currentFocus.getTag(R.id.tag_index_left_edge) as? CharSequence == "left_edge" || currentFocus.tag == "CardImageVH")) {
                        return super.dispatchKeyEvent(event)
                    }

                    // 每次向左调分类容易丢失焦点， 先更新下最新焦点locale
                    focusPosition = zoneIndexFragment?.getPositionOf(currentFocus) ?: 0
                    // 针对性去除handleFocusChange的UI
                    if (currentFocus.getTag(R.id.tag_index_left_edge) as? CharSequence == "left_edge") {
                        (currentFocus.parent as? RecyclerView)?.adapter?.let {
                            if (it is FilterHorizontalRvAdapter) {
                                it.resetFocus()
                            }
                        }
                    }

                    // If the category item is not bound or refuses focus, the key falls through to
                    // the default dispatch.
                    if (requestLeftFocus()) {
                        return true
                    }
                }

                // Right is handled only while the category list has focus. The adapter is enabled
                // before focusItem and disabled again if the fragment could not take focus, and in
                // that case the key falls through.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (zoneIndexFragment?.isLoading() == true) {
                        return true
                    }

                    // 过滤按键长按
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }

                    if (leftFocusView?.hasFocus() == true) {
                        if (zoneIndexFragment?.isEmptyState() == true) {
                            return true
                        }

                        if (zoneIndexFragment?.isLoading() == true) {
                            return true
                        }

                        categoryAdapter?.isEnabled = true
                        if (zoneIndexFragment?.focusItem(focusPosition) == true) {
                            return true
                        }
                        categoryAdapter?.isEnabled = false
                    }
                }

                // From the top bar, down goes first to the saved pendingFocusView and then to the
                // selected category item.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (zoneIndexFragment?.isLoading() == true) {
                        return true
                    }

                    // 过滤按键长按
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }

                    if (topBubbleFragment?.hasFocus() == true) {
                        if (pendingFocusView?.requestFocus() == true) {
                            return true
                        } else if (requestLeftFocus()) {
                            return true
                        }
                    }
                }

                // Up from the first visible category child saves the current view and moves to the
                // top bar when it is visible. The key is consumed even when the top bar is hidden.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // 分区焦点在左侧并且在第一个触发
                    if (leftFocusView?.hasFocus() == true && categoryRecyclerView?.getChildAt(0) == leftFocusView) {
                        if (topBubbleFragment?.isVisibleState() == true) {
                            pendingFocusView = currentFocus
                            topBubbleFragment?.requestDefaultFocus()
                        }
                        return true
                    }

                    // 焦点在筛选区第一排时移到顶栏
                    if (fragmentContainer?.hasFocus() == true) {
                        // Up inside the content is throttled to one event per 400 ms before the
                        // first-row check.
                        if (KeyReduceHelper.reduceSpeed(400)) {
                            return true
                        }

                        val filterRv = fragmentContainer?.findViewById<RecyclerView>(R.id.filter_rv)
                        if (filterRv != null) {
                            val manager = filterRv.layoutManager as? LinearLayoutManager
                            val vh = manager?.findViewByPosition(0)
                            // Runs only when the first filter row holds focus. The row's highlight
                            // is reset, and the row's selected index is read from its
                            // R.id.selected tag (0 when missing) so down can return to that item.
                            if (manager != null && vh?.hasFocus() == true) {
                                (vh as? RecyclerView)?.adapter?.let {
                                    if (it is FilterHorizontalRvAdapter) {
                                        it.resetFocus()
                                    }
                                }

                                (vh as? RecyclerView)?.let { rowRv ->
                                    val currentFocusPosition = rowRv.getTag(R.id.selected)?.toString()?.toInt() ?: 0
                                    pendingFocusView = rowRv.findViewHolderForAdapterPosition(currentFocusPosition)?.itemView
                                }

                                val view = this
                                // Restoring the search bar, clearing every row's focus state and
                                // recovering the fragment layout are delayed 300 ms, after focus
                                // has moved to the top bar.
                                HandlerThreads.getHandler(0).postDelayed(
                                    {
                                        view.toggleSearchVisibility(true)
                                        disposeExceptionFocus(manager)
                                        view.zoneIndexFragment?.recoveryLayout()
                                    },
                                    300,
                                )
                                topBubbleFragment?.requestDefaultFocus()
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // 重置筛选区各行的焦点状态
    private fun disposeExceptionFocus(manager: LinearLayoutManager) {
        // Checks at least three positions. findViewByPosition gives null for positions that are
        // not laid out, and the safe cast skips them; for example, childCount 2 checks positions
        // 0, 1 and 2.
        for (i in 0 until max(3, manager.childCount)) {
            val vh = manager.findViewByPosition(i)
            (vh as? RecyclerView)?.adapter?.let {
                if (it is FilterHorizontalRvAdapter) {
                    it.resetFocus()
                }
            }
        }
    }

    /**
     * The bound item view at the adapter's focusPosition. It is null when the list is empty or
     * that position has no view holder, such as when it is scrolled off screen.
     */
    private val leftFocusView: View?
        get() {
            val itemCount = categoryAdapter?.itemCount ?: 0
            if (itemCount == 0) {
                return null
            }

            val categoryRecyclerView = this.categoryRecyclerView ?: return null
            val position = categoryAdapter?.focusPosition ?: 0
            val vh = categoryRecyclerView.findViewHolderForAdapterPosition(position)
            return vh?.itemView
        }

    /**
     * The item view is cast to ViewGroup, so category item layouts must be view groups. On success
     * the adapter is disabled and each SideLeftRedSelectLinearLayout child is marked selected.
     */
    fun requestLeftFocus(): Boolean {
        val leftFocusView = this.leftFocusView
        if (leftFocusView != null && leftFocusView.requestFocus()) {
            categoryAdapter?.isEnabled = false

            val frameLayout = leftFocusView as ViewGroup
            val count = frameLayout.childCount

            for (i in 0 until count) {
                val child = frameLayout.getChildAt(i)
                if (child is SideLeftRedSelectLinearLayout) {
                    child.isSelected = true
                }
            }
            return true
        }
        return false
    }

    fun getFilterContainer(): FrameLayout? {
        return fragmentContainer
    }

    override fun onBackPressed() {
        // 去往首页逻辑
        if (backToHome) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main"))
                    .extras { }
                    .build(),
                this,
            )
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    // 填充分类列表
    private fun setupCategoryList() {
        // Registers one binder for Classification items and starts with an empty list with stable
        // ids. Real items arrive through the classification observer.
        val adapter = ClassCategoryAdapter()
        categoryAdapter = adapter
        adapter.register(Classification::class)
            .to(ClassCategoryBinder())
            .withKotlinClassLinker { _, _ -> ClassCategoryBinder::class }
        adapter.items = ArrayList()
        adapter.setHasStableIds(true)
        categoryRecyclerView?.adapter = adapter
        // Exposure reports use the item's name, or an empty label when the position is outside the
        // list.
        categoryExposeHelper.setRecyclerItemExposeListener(categoryRecyclerView) { position ->
            val label =
                (categoryAdapter?.items?.getOrNull(position) as? Classification)?.name
                    ?: ""
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-index.screening-condition.all.show",
                mutableMapOf(
                    "category_id" to "-3",
                    "model_type" to "2",
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to PlaySpmTracker.fromSpmid,
                    "label_name" to label,
                    "ogv_copyright_index" to copyrightIndex,
                ),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes from the same three topics used in continueCreate and clears the field so
        // this runs only once.
        accountObserver?.let {
            BiliAccount.get(applicationContext)
                .unsubscribe(
                    it,
                    Topic.SIGN_IN,
                    Topic.ACCOUNT_INFO_UPDATE,
                    Topic.SIGN_OUT,
                )
            accountObserver = null
        }
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
    }

    /**
     * Initialised at construction, so the same lambda instance is passed to both
     * addTvVipInfoListener and removeTvVipInfoListener; any VIP change refreshes top bar data.
     */
    private var vipInfoListener: (TvVipInfo?) -> Unit = {
        topBubbleFragment?.requestTopBarRemoteData()
    }

    fun requestFakeFocus() {
        fakeView?.let { ViewUtils.requestFocus(it) }
    }

    override fun getPvEventId(): String = "ott-platform.ott-index.0.0.pv"

    override fun getPvExtra(): Bundle = Bundle()

    override fun getCurrentCategory(): String = "课堂"

    /**
     * Moves focus to the top bar and saves focusView, so that D-pad down from the top bar returns
     * to it.
     */
    fun requestSearchBarFocus(focusView: View) {
        topBubbleFragment?.requestDefaultFocus()
        pendingFocusView = focusView
    }

    fun toggleSearchVisibility(visible: Boolean) {
        topBubbleFragment?.setVisible(visible)
    }

    /**
     * Makes the next D-pad right from the category list focus the first item.
     */
    fun resetFocusPosition() {
        focusPosition = 0
    }

    companion object
}
