package com.galrator.tv.yst.ui.main.content

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleBaseModel
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicAdapter
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ConvertDataUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.LoadMoreUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.MakeSubDataUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageParseUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageRepository
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailMemoryDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.refresh.RefreshSubViewData
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.BookScheduleRepository
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureBizBinder
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference
import java.util.Random
import kotlinx.coroutines.launch

/**
 * The choiceness ("dynamic") tab (route /main/dynamic): the category's mod page parsed into
 * two-picture and four-picture modules by DynamicViewModel and drawn by DynamicAdapter. A card
 * opens its target; the refresh module reloads the page.
 */
class DynamicFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker, FirstItemAttachedListener {

    private var categoryMeta: CategoryMeta? = null
    private var zoneId = 1
    private var tabAnimator: TabMenuAnimator? = null
    private var needReload = false
    private var isNeedRefreshData = false
    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * One value for the page's life, sent with the page's reports.
     */
    private val scmid: String by lazy { Random().nextLong().toString() }

    private val viewModel: DynamicViewModel by lazy {
        val makeSubData = MakeSubDataUseCase()
        val loadMore = LoadMoreUseCase(ConvertDataUseCase(makeSubData), ModuleDetailRepository(DetailRemoteDataSource()))
        val factory = DynamicViewModel.newFactory(
            requireActivity().application,
            makeSubData,
            loadMore,
            RankDetailRepository(DetailRemoteDataSource(), RankDetailMemoryDataSource()),
            BookScheduleRepository(),
            ModPageParseUseCase(ModPageRepository(ModPageRemoteDataSource()), makeSubData, loadMore),
        )
        androidx.lifecycle.ViewModelProvider(this, factory)[DynamicViewModel::class.java]
    }

    private val itemCallback = object : ChoicenessItemCallback {
        override fun pageHasFocus(): Boolean = view?.hasFocus() == true

        override fun onItemClick(model: ChoicenessCardItemModel?, parent: ChoicenessModuleBaseModel, index: Int, position: Int) {
            if (KeyReduceHelper.reduceSpeed(300)) return
            // The refresh module's card asks for a new page.
            if (model is RefreshSubViewData) {
                getData()
                return
            }
            val data = model?.raw ?: return
            jump(data, activity, categoryMeta?.tid ?: 0, categoryMeta?.spmid ?: "")
        }
    }

    private val dynamicAdapter by lazy {
        DynamicAdapter(
            WeakReference(requireActivity()),
            itemCallback,
            viewModel.exposureKeySet,
            WeakReference(this),
        )
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        categoryMeta = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable("content_page_category")
        categoryMeta?.let { zoneId = it.tid }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = null
        recyclerView.adapter = dynamicAdapter
        exposeHelper = RecyclerViewItemExposeHelper(viewModel.exposureKeySet).apply {
            setRecyclerItemExposeListener(recyclerView) { position -> onItemShow(position) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.modPageViewDataFlow.collect { list ->
                    if (list.isEmpty()) {
                        isNeedRefreshData = true
                        setRefreshError()
                        return@collect
                    }
                    isNeedRefreshData = false
                    dynamicAdapter.setPageParams(scmid, viewModel.regionScenePage, categoryMeta)
                    dynamicAdapter.items = list
                    dynamicAdapter.notifyDataSetChanged()
                    setRefreshComplete()
                    recyclerView.post { exposeHelper?.handleCurrentVisibleItems() }
                }
            }
        }
    }

    private fun onItemShow(position: Int) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        (holder as? TwoPictureBizBinder.TwoPictureBizViewHolder)?.exposureReport(viewModel, scmid)
    }

    override fun onLazyLoad() {
        getData()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    private fun getData() {
        setRefreshing()
        viewModel.cancelCurrentJob()
        viewModel.loadModPageData(zoneId)
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            getData()
        }
    }

    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            iMain?.showTopBarBg(categoryMeta?.areaBg.isNullOrBlank())
        } else {
            showTab(true)
            recyclerView?.scrollToPosition(0)
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onLoginChanged(loginType: LoginType) {
        if (loginType != LoginType.MY_INFO && loginType != LoginType.TV_VIP_INFO) {
            needReload = true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?, container: View?): Boolean {
        // After a failed load, OK retries while this page holds focus.
        if (event?.action == KeyEvent.ACTION_UP && isNeedRefreshData &&
            (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            if (view?.findFocus() != null) {
                return refreshData()
            }
        }
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView, { showTab(it) })
        return super<IMainPagerFragment>.dispatchKeyEvent(event, container)
    }

    override fun refreshData(): Boolean {
        getData()
        return true
    }

    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        iMain?.go2Title()
        showTab(true, 0L)
    }

    override fun onScrollTop(scrollTop: Boolean) {
        iMain?.showTopBarBg(!scrollTop)
    }

    override fun showTab(show: Boolean, delay: Long) {
        tabAnimator?.setShowState(show, delay)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun shouldExpandTabOnResume(): Boolean = tabAnimator?.getShowState() ?: true

    override fun getRequestFocus(): View? {
        if (recyclerView?.isComputingLayout == true || recyclerView?.visibility != View.VISIBLE) {
            return null
        }
        return recyclerView?.layoutManager?.findViewByPosition(0)
    }

    override fun getTranslationContent(): View? = recyclerView

    override fun fixTopBar(): Boolean = super<IMainPagerFragment>.fixTopBar()

    override fun redDotEnable(): Boolean = super<IMainPagerFragment>.redDotEnable()

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)

    override fun needShowBackTip(): Boolean = super<IMainPagerFragment>.needShowBackTip()

    override fun getBackTip(): String? = super<IMainPagerFragment>.getBackTip()

    override fun isRouteErrorFragment(): Boolean = super<IMainPagerFragment>.isRouteErrorFragment()

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    override fun getPageSpmid(): String = categoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("region", categoryMeta?.name)
        bundle.putString("regionid", categoryMeta?.realId?.toString())
        bundle.putString("is_vip", AccountHelper.isTvVip().toString())
        val currentItem = iMain?.getCurrentItem() ?: -1
        if (currentItem != -1) {
            bundle.putInt("location", currentItem + 1)
        }
        return bundle
    }

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun onFirstItemAttached(itemView: View) {
    }

    private val iMain: IMain?
        get() = activity as? IMain
}
