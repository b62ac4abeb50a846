/*
 * Runs the TV home screen: a row of tab titles (a MagicIndicator driven by a navigator and its
 * adapter) above a FixedViewPager whose pages come from MainFragmentAdapter, with a top bar
 * holding a routed TopBubbleFragment and a side entrance fed from MainViewModel. onViewCreated
 * wires the views, adapters and EventBus in a fixed order. Region messages, timer refreshes and
 * loadRegion reload or compare the category list and hand it, with this fragment, to
 * MainTabPresenter; titleMap, the position-to-title map most lookups read, is set from outside
 * through setTitleMap. The start-up ad hides the top bar and pager through IPreviewView, and
 * recoverTopView restores them, resuming play or a remembered focus. Child lock and account mode 5
 * keep the top bar and tabs from being shown.
 */
package com.galrator.tv.yst.ui.main

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import app.tv.LaunchOptConfig
import app.tv.MainRefreshEvent
import app.tv.MainTabPresenter
import app.tv.ResourceIds

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.PageViewTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.ad.IPreviewView
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RegionGetMessage
import com.galrator.tv.yst.api.category.RelCategotyBean
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.databinding.ActivityMainControllerBinding
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.IdvLoadCache
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.DelayRegionHandler
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.topbar.view.TopBubbleFragment
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.IAdFinished
import com.galrator.tv.yst.ui.main.broadside.BroadsideEntranceController
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.ui.messagedialog.MessageDialogActivity
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FixedSpeedScroller
import com.galrator.tv.yst.widget.FixedViewPager
import com.galrator.tv.yst.widget.indicator.MagicIndicator
import com.galrator.tv.yst.widget.indicator.MagicIndicatorLeftListner
import com.galrator.tv.yst.widget.indicator.ViewPagerHelper
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.RecyclerNavigator
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.NavigatorAdapter
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.vallevan.lib.IIndividual
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

import java.lang.ref.WeakReference
import java.util.HashMap

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.android.log.BLog

class MainFragment : BaseFragment(), View.OnFocusChangeListener, IPreviewView, ITabViewGetter {
    companion object {
        /**
         * Shared by every instance through the companion; starts true and is only ever set to
         * false, in onDestroy.
         */
        var isAlive: Boolean = true
            private set
    }

    private var magicIndicator: MagicIndicator? = null
    private var navigator: IPagerNavigator? = null
    private var navigatorAdapter: NavigatorAdapter? = null

    private var topBar: View? = null

    private var fragmentAdapter: MainFragmentAdapter? = null
    private var viewPager: FixedViewPager? = null

    private var tvVipIcon: SimpleDraweeView? = null

    private var nameView: TextView? = null

    private var titleContainerView: View? = null

    /**
     * Maps tab position to its title and category; null until setTitleMap is called, and lookups
     * by pager position assume keys run from 0 to size - 1.
     */
    private var titleMap: HashMap<Int, MainTitle>? = null

    private var bgArea: BiliImageView? = null

    private var tabOffset: Int = 0

    private var focusState: Int = 0

    /**
     * Set by markZoneRefresh and cleared on the next onResume.
     */
    private var pendingReload = false

    private var tabType: String = "4"

    /**
     * True while no background URL is set; setBgVisible then keeps the area GONE whatever mask is
     * asked for.
     */
    private var isPlaceholder = true

    /**
     * The three logo fields start empty and are only overwritten by loadLogoList when the
     * "logo_list" config parses to an object.
     */
    private var faceLogo: String? = ""
    private var logo: String? = ""
    private var logoFocus: String? = ""

    private val tabPresenter: MainTabPresenter = MainTabPresenter.create()

    /**
     * Reset to -1 on every onResume; setCurrentTabIndex also records the tid at that position into
     * restoreTid.
     */
    private var currentTabIndex = -1
    private var tabVisible: Boolean = true

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * flows.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Bound against requireView, so it may only be read while the view exists; onDestroy clears
     * it.
     */
    private var mBinding: ActivityMainControllerBinding? by ViewBindingBinder(ActivityMainControllerBinding::class.java) {
        requireView()
    }

    /**
     * The controller captures the broadside view and magicIndicator present at its first use, so
     * it must not be touched before onViewCreated has set magicIndicator.
     */
    private val broadsideLazy by lazy {
        BroadsideEntranceController(mBinding?.llBroadsideEntrance, magicIndicator)
    }

    /**
     * One fixed instance, so DelayRegionHandler can hold it to run loadRegion later and drop it in
     * onDestroy through clearLoadRunnable.
     */
    private val loadRegionRunnable = Runnable { loadRegion() }

    /**
     * Saved by hideTopView when it is asked to clear focus, consulted and cleared by
     * recoverTopView.
     */
    private var lastFocusedView: View? = null
    private var topBubbleFragment: TopBubbleFragment? = null
    private var relCategory: RelCategotyBean? = null

    /**
     * regionIndex keeps the first position reported for the region management tab; regionChanged
     * is raised once that tab is later reported at another position.
     */
    private var regionChanged = false

    /**
     * Lets onResume skip the top bubble refresh on the very first resume when launch optimisation
     * is enabled.
     */
    private var firstResume = true

    private var regionIndex = -1

    private fun loadLogoList() {
        val listJson = BLConfigManager.getStringLatency("logo_list")
        val listData = JSON.parseObject(listJson)
        // The let guard skips all three assignments when parsing gives null, leaving the earlier
        // values.
        listData?.let {
            faceLogo = listData.getString("face_logo")
            logo = listData.getString("logo")
            logoFocus = listData.getString("logo_focus")
        }
    }

    /**
     * 初始化导航标题
     * */
    private fun initTitle(viewPager: ViewPager) {
        magicIndicator?.let {
            // Two matching pairs are chosen together: the recycler navigator with
            // MainTitleRecyclerAdapter, or the common navigator with MainTitleAdapter.
            val isRecycleNeeded = StartupOptConfig.enableMainTabOpt()
            val pagerNavigator: IPagerNavigator = if (isRecycleNeeded) {
                RecyclerNavigator(context, activity)
            } else {
                CommonNavigator(context, activity)
            }
            navigator = pagerNavigator
            pagerNavigator.setSkimOver(true)
            // Each time the navigator becomes visible again, the exposure record is cleared and
            // the tab titles are reported afresh, so exposures count once per appearance.
            navigator?.setOnVisibilityChangedListener { _, visibility ->
                if (visibility == View.VISIBLE) {
                    navigatorAdapter?.clearReportExposeViews()
                    navigatorAdapter?.reportTabTitileExporse()
                }
            }
            val adapter: NavigatorAdapter = if (isRecycleNeeded) {
                MainTitleRecyclerAdapter(
                    this,
                    navigator!!,
                    viewPager,
                    titleMap,
                )
            } else {
                MainTitleAdapter(this, navigator!!, viewPager, titleMap)
            }
            // Order matters: the adapter needs the navigator, the navigator needs the adapter
            // before the indicator takes it, and ViewPagerHelper.bind then ties pager scrolling to
            // the indicator.
            navigatorAdapter = adapter
            navigator?.setAdapter(adapter)
            it.setNavigator(navigator!!)
            ViewPagerHelper.bind(it, this.viewPager)
            val fadeEdgeEnabled = BLConfigManager.getBooleanLatency("tab_fade_165", false)
            navigator?.setEdgeFadeEnabled(fadeEdgeEnabled)
            MessageDialogActivity.bindPageChangeListener(viewPager, WeakReference(activity))

            SetupTimeManager.trace("MainFragment initTitle:ViewPagerHelper.binded")
        }
        // The title row takes the initial focus.
        magicIndicator?.requestFocus()
        // Installed only once; pressing left from the titles is passed to the broadside
        // controller, whose result says whether the key was consumed.
        if (magicIndicator?.magicIndicatorLeftListner == null) {
            magicIndicator?.magicIndicatorLeftListner = (object : MagicIndicatorLeftListner {
                override fun onMagicIndicatorLeft(): Boolean {
                    return broadsideLazy.handleIndicatorLeft()
                }
            })
        }
    }

    /**
     * @return if the tab config needs to be refreshed.
     */
    private fun loadRegion(): Boolean {
        // Acts only while MainFragmentHelper.needRefreshTab is set, and returns the flag as it was
        // on entry. The presenter reloads the category list; if that list is the default one or a
        // refresh after restart is due, an async CategoryManager refresh is started with an empty
        // listener and the flag stays set, so the next call tries again. Otherwise the flag is
        // cleared. Example: flag true, non-default list, no restart refresh needed gives a load, a
        // cleared flag and true; the next call does nothing and returns false.
        BLog.d(TAG, "main fragment load region")
        val helper = MainFragmentHelper
        val needRsh = helper.needRefreshTab
        if (needRsh) {
            IdvLoadCache.resetLoad()
            relCategory = tabPresenter.loadCategory(this)
            if (relCategory?.isDefault == true || CategoryManager.needRefreshAfterRestart()) {
                CategoryManager.refresh(WeakReference(activity), true, object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {}
                })
            } else {
                helper.needRefreshTab = false
            }
        }
        return needRsh
    }

    private fun initTopBubbleFragment() {
        val childFragmentManager = childFragmentManager
        // A container fragment that already exists, as after the child fragment manager restores
        // its children, is reused rather than added twice.
        val existing = childFragmentManager.findFragmentById(ResourceIds.top_bubble_fragment_container)
        if (existing != null) {
            topBubbleFragment = existing as? TopBubbleFragment
        } else {
            val container = view?.findViewById<FragmentContainerView>(ResourceIds.top_bubble_fragment_container)
            // The container sits behind a ViewStub and only exists in the hierarchy after the stub
            // is inflated.
            if (container == null) {
                mBinding?.stubTopBarFragmentContainer?.inflate()
            }
            val request =
                RouteRequest
                    .Builder(schemeUri("/main/topbar"))
                    .extras { }
                    .build()
            // The "/main/topbar" route resolves to a fragment class and arguments, instantiated
            // here by class name.
            topBubbleFragment = BLRouter.findFragment(request)?.let {
                Fragment.instantiate(FoundationAlias.getFapp(), it.clazz.name, it.args)
            } as? TopBubbleFragment

            // Committed synchronously so topBubbleFragment is attached before refreshTopBubble or
            // requestTopBarData use it.
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    ResourceIds.top_bubble_fragment_container,
                    topBubbleFragment!!,
                    "top_bubble_fragment_container",
                )
                .commitNowAllowingStateLoss()
        }
    }

    private fun tryLoadDelayRegion(): Boolean {
        // Any result that is null or not a Boolean counts as false.
        return (DelayRegionHandler.tryLoad(loadRegionRunnable) as? Boolean) ?: false
    }

    /**
     * 展示或影藏顶部导航
     * */
    fun showTopBar(show: Boolean, onPause: Boolean) {
        logReport(
            "showTopBar is being called.",
            mapOf(
                "show" to show,
                "setupOver" to SetupTimeManager.setupOver,
                "isChildLock" to ChildModeManager.isChildLock(),
                "isChildMode" to BiliConfig.isChildMode(),
            ),
            Int.MAX_VALUE,
        )
        BLog.d(
            TAG,
            "return by show? $show, is lock? ${ChildModeManager.isChildLock()}, is child mode ${HomeModeStorage.getInstance().currentAccountMode == 5}",
        )
        // Before setup is over, a call only passes when it hides the bar while in child lock or
        // account mode 5. Example: setup not over, show false, no lock, mode 3 returns; the same
        // with lock on goes on to hide the bar.
        if (!SetupTimeManager.setupOver && (show || (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5))) return
        // Showing is refused under child lock or account mode 5 at any time.
        if (show && (ChildModeManager.isChildLock().orFalse() || HomeModeStorage.getInstance().currentAccountMode == 5)) return
        // The current page shows its tabs before the bar itself appears.
        if (show) {
            (fragmentAdapter?.currentFragment as? IMainPagerFragment)?.showTab(true)
        }
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        topBar?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun onChildModeStart(isLock: Boolean, isStartFromApp: Boolean) {
        BLog.d(TAG, "get start child mode message, is start from app$isStartFromApp")
        // Tab data is rebuilt only when child mode was started from inside the app.
        if (isStartFromApp) {
            // refresh data
            refreshTab(false)
        }

        // Jumps to the first page without animation, but only when the pager has child views.
        if ((viewPager?.childCount ?: 0) > 0) {
            viewPager?.setCurrentItem(0, false)
        }
        showTopBar(false, false)
    }

    /**
     * 根据tid选中某个导航
     * */
    fun selectTabByTid(tid: Int) {
        var indexOfTid = -1
        var indexOfDefault = -1
        // A tab with the tid wins over the default tab; with several tabs sharing the tid, the one
        // kept depends on HashMap iteration order.
        titleMap?.let {
            for (key in it.keys) {
                val value = it[key]
                if (value?.categoryMeta?.tid == tid) {
                    indexOfTid = key
                } else if (value?.categoryMeta?.isDefault == true) {
                    indexOfDefault = key
                }
            }
        }
        // With neither a matching tid nor a default tab, selection is left unchanged.
        if (indexOfTid == -1) {
            if (indexOfDefault == -1) {
                return
            }
            indexOfTid = indexOfDefault
        }
        // The currently shown title is made focusable before the switch, then focus moves to the
        // new title.
        navigator?.getCurrentView(viewPager?.currentItem ?: -1)?.isFocusable = true
        viewPager?.setCurrentItem(indexOfTid, false)
        navigator?.getCurrentView(indexOfTid)?.requestFocus()
    }

    /**
     * 获取导航被选中的位置
     */
    fun getSelectedTitleIndex(): Int {
        // Returns the first selected title's position, or -1 when none is selected or the
        // indicator is missing.
        val count = magicIndicator?.titleContainer?.childCount ?: 0
        var selectedTid = -1
        for (i in 0 until count) {
            if (magicIndicator?.titleContainer?.getChildAt(i)?.isSelected == true) {
                selectedTid = i
            }
            if (selectedTid >= 0) {
                break
            }
        }
        return selectedTid
    }

    /**
     * Returns 2 when the current page has a splash ad inserted, otherwise 1.
     */
    fun getContentPageCount(): Int {
        // With no page built yet the count is 1.
        val count = fragmentAdapter?.instantiatedFragments?.size() ?: 0
        if (count <= 0) {
            return 1
        }
        val star = fragmentAdapter?.currentFragment
        if (star is IIndividual && star.splashAdIsInsert()) return 2
        return 1
    }

    fun isRegionManagementFocused(): Boolean {
        return if (magicIndicator?.hasFocus() == true) {
            val focusView = magicIndicator?.findFocus()
            val tag = focusView?.tag
            tag != "region-management"
        } else {
            false
        }
    }

    /**
     * Example: (5, true) first stores 5; a later (7, true) raises regionChanged; (5, true) again
     * changes nothing; calls with false are ignored.
     */
    fun updateRegionIndex(itemPosition: Int, isRegionManagementTab: Boolean) {
        if (regionIndex != -1) {
            if (isRegionManagementTab && itemPosition != regionIndex) {
                regionChanged = true
            }
        } else if (isRegionManagementTab) {
            regionIndex = itemPosition
        }
    }
    /**
     * 更新标题的展开状态
     * */
    fun updateTitleFocus() {
        // nullOr turns a missing navigator into -1, and a missing view at that index ends the
        // call.
        val currentIndex = navigator?.currentIndex.nullOr(-1)
        val view = navigator?.getCurrentView(currentIndex) ?: return
        val isFocus = view.hasFocus()
        navigatorAdapter?.onFocusChange(currentIndex, view, isFocus)
        // The selection indicator is hidden whenever the current title does not hold focus.
        if (!isFocus) {
            (navigator?.pagerIndicator as? View)?.visibility = View.INVISIBLE
        }
    }

    fun reloadRegion() {
        // Reloads tabs if flagged, then asks for bubble-only top bar data and refreshes the side
        // entrance.
        loadRegion()
        requestTopBarData(true)
        setupBroadsideEntrance()
    }

    override fun getAdView(): View? {
        // ViewStub.inflate removes the stub, so only the first call finds it; later calls inflate
        // a fresh layout and insert it as the root's second child. Any exception is logged and
        // gives null.
        val viewStub = view?.findViewById<ViewStub>(R.id.vs_ad)
        return try {
            viewStub?.inflate() ?: View.inflate(context, R.layout.layout_splash_ad, null).also {
                (view as? ViewGroup)?.addView(it, 1)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "getAdView e: $e")
            null
        }
    }

    override fun hideTopView(clearFocus: Boolean) {
        if (clearFocus) {
            // Focus is remembered only when asked, so recoverTopView can put it back.
            lastFocusedView = activity?.currentFocus
        }
        topBar?.visibility = View.INVISIBLE
        viewPager?.visibility = View.INVISIBLE

        (activity as MainActivity?)?.setAreaBgMaskLayer(true)
    }

    /**
     * 刷新tab配置
     * */
    fun refreshTab(isLock: Boolean) {
        BLog.d(TAG, "main fragment -- refresh tab")
        SetupTimeManager.trace("MainFragment refreshTab:enter")
        // The category list is read from the application context and passed to the presenter with
        // no extra argument and the given isLock.
        val tabCategory = CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
        SetupTimeManager.trace("MainFragment refreshTab:refreshData")
        // update tab config
        tabPresenter.refreshTabs(
            this,
            tabCategory.list!!,
            null,
            isLock,
        )
    }

    fun refreshTabPage() {
        BLog.i("TribeFawkes", "refreshTabPage,lastFocusedView:$lastFocusedView,currentFocus:${activity?.currentFocus}")
        // Marks the adapter installed first, then rebuilds its pages and notifies the pager.
        fragmentAdapter?.setTabInstalled(true)
        val focusedBefore = activity?.currentFocus
        fragmentAdapter?.refreshFragments()
        fragmentAdapter?.notifyDataSetChanged()

        // The rebuild can move focus. If it landed on a tab title, the adapter is told to ignore
        // the next item selection, focus returns to where it was, and the current title is
        // collapsed as unfocused; otherwise focus simply returns.
        if (focusedBefore != activity?.currentFocus) {
            if (activity?.currentFocus is CommonPagerTitleView) {
                navigatorAdapter?.setInterceptItemViewSelected(true)
                focusedBefore?.requestFocus()
                val currentIndex = navigator?.currentIndex.nullOr(-1)
                val view = navigator?.getCurrentView(currentIndex) ?: return
                navigatorAdapter?.onFocusChange(currentIndex, view, false)
                return
            }
            focusedBefore?.requestFocus()
        }
    }

    fun updateTvVipIcon() {
        // GONE frees the icon's space; the icon is also hidden in unlogged home mode even for a TV
        // VIP.
        if (TvUtils.isTvVip() && !BiliConfig.isUnLoginHomeMode()) {
            tvVipIcon?.visibility = View.VISIBLE
        } else {
            tvVipIcon?.visibility = View.GONE
        }
    }

    /**
     * 展示导航栏，并恢复播放
     * */
    fun showContent(needPlay: Boolean = false) {
        // Showing content is refused under child lock or account mode 5.
        if (ChildModeManager.isChildLock().orFalse() || HomeModeStorage.getInstance().currentAccountMode == 5) {
            return
        }
        // Tabs are shown on every built page, not only the current one, so paging later reveals no
        // hidden tabs.
        val fragments = fragmentAdapter?.instantiatedFragments
        if (fragments != null) {
            for (i in 0 until fragments.size()) {
                (fragments.valueAt(i) as? IMainPagerFragment)?.showTab(true)
            }
        }
        topBar?.visibility = View.VISIBLE
        // The current page is recovered through both interfaces it may implement; needPlay reaches
        // only the IIndividual path.
        val current = fragmentAdapter?.currentFragment
        (current as? IIndividual)?.recoverContent(needPlay)
        (current as? IMainPagerFragment)?.recoverContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because registration happens in onViewCreated, which may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The title adapter's pending work is cancelled and the binding dropped before isAlive
        // turns false.
        navigatorAdapter?.cancel()
        mBinding = null
        isAlive = false

        // DelayRegionHandler lets go of loadRegionRunnable so loadRegion cannot run on this
        // destroyed fragment.
        DelayRegionHandler.clearLoadRunnable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pages are released with the view, and the individuation load cache is reset so a new
        // view loads again.
        fragmentAdapter?.release()

        IdvLoadCache.resetLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Page-view tracking watches the pager only while the fragment is shown.
        PageViewTracker.getInstance().observeCurPageChange(viewPager, !hidden)
    }

    /**
     * Handles region messages.
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(regionGetMessage: RegionGetMessage) {
        BLog.i("CategoryManager", "receive region message need refresh msg:${regionGetMessage.msg}")
        // Two messages are handled: the finished region list and a finished tab install.
        if (regionGetMessage.msg == "com.galrator.tv.yst.REGION_GET_FINISH") {
            SetupTimeManager.trace("MainFragment onMessageEvent:RegionGetMessage enter")
            val tabCategory = CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
            val list = tabCategory.list
            val curList = relCategory?.list
            // Nothing happens when either list is missing. The result is 1 when sizes differ, when
            // the default entries are not equal, or when any position differs in name, tid or
            // abValue. Example: old [A tid 1, B tid 2], new [A tid 1, C tid 3] keeps size and
            // default but differs at position 1, so the tabs refresh.
            val type = if (list == null || curList == null) {
                return
            } else if (list.size != curList.size) {
                1
            } else {
                val curDefault = curList.firstOrNull { it.isDefault }
                val newDefault = list.firstOrNull { it.isDefault }
                if (curDefault != newDefault) {
                    1
                } else {
                    var result = 0
                    for (i in 0 until list.size) {
                        val curTab = curList[i]
                        val newTab = list[i]
                        if (curTab?.name != newTab?.name || curTab?.tid != newTab?.tid || curTab?.abValue != newTab?.abValue) {
                            result = 1
                            break
                        }
                    }
                    result
                }
            }
            if (type == 1) {
                // refresh tab display
                MainFragmentHelper.needRefreshTab = true
                // Passed as refreshTab's isLock argument.
                val forceRefresh = StartupOptConfig.enableFeedOpt() && StartupOptConfig.enableRegionOpt()
                refreshTab(forceRefresh)
                relCategory?.isDefault = false
                MainFragmentHelper.needRefreshTab = false
                BLog.e("CategoryManager", "新旧数据不一致需要刷新tab")
            }
        } else if (regionGetMessage.msg == "com.galrator.tv.yst.TAB_INSTALL_SUCCESS") {
            val atomicBoolean = (activity as? MainActivity)?.getTabInstallFlag()
            // The activity's install flag is set even when pages are not rebuilt here.
            atomicBoolean?.set(true)
            // refreshTabPage marks the adapter installed, so once isTabInstalled reports that,
            // repeated messages skip the rebuild.
            if (fragmentAdapter?.isTabInstalled() != true) {
                refreshTabPage()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Voice-control listeners are detached while paused.
        SelsarixVoiceControlManager.fullScreenListener = null
        SelsarixVoiceControlManager.switchListener = null
        navigatorAdapter?.onLifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        SetupTimeManager.trace("MainFragment onResume:enter")

        currentTabIndex = -1

        tryLoadDelayRegion()

        // The flag is only cleared here; nothing else is done with it on resume.
        if (pendingReload) {
            pendingReload = false
        }
        SetupTimeManager.trace("MainFragment onResume:end")

        // With launch optimisation on, the first resume skips the top bubble refresh; otherwise
        // every resume refreshes it.
        if (LaunchOptConfig.instance.isEnabled()) {
            if (!firstResume) {
                refreshTopBubble()
            }
        } else {
            refreshTopBubble()
        }
        firstResume = false
        // needStartChildMode was just checked true, so onChildModeStart gets true and rebuilds
        // tabs; the flag is then cleared so child mode starts once.
        if (HomeModeStorage.getInstance().currentAccountMode == 5 && (activity as? MainActivity)?.needStartChildMode() == true) {
            BLog.d(TAG, "on child resume and start child mode")
            onChildModeStart(
                ChildModeManager.isChildLock(),
                (activity as? MainActivity)?.needStartChildMode() == true,
            )
            (activity as? MainActivity)?.setNeedStartChildMode(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("MainFragment onViewCreated")
        // The splash notification is posted to run after this call instead of inside view
        // creation.
        HandlerThreads.post(0) {
            (activity as? MainActivity)?.notifySplashFragment()
        }
        // Views are looked up before initTopBubbleFragment and initTitle, which both need them.
        bgArea = view.findViewById(R.id.bg_area)
        magicIndicator = view.findViewById(R.id.magic_indicator)
        topBar = view.findViewById(R.id.top_bar)

        titleContainerView = view.findViewById(R.id.title_container)

        loadLogoList()
        nameView = view.findViewById(R.id.name)

        viewPager = view.findViewById(R.id.view_pager)
        initTopBubbleFragment()

        val adapter = MainFragmentAdapter(childFragmentManager)
        fragmentAdapter = adapter

        // The adapter starts with the activity's tab install state, so a TAB_INSTALL_SUCCESS that
        // arrived earlier is not lost.
        adapter.setTabInstalled(
            (activity as? MainActivity)?.getTabInstallFlag()?.get() == true,
        )

        viewPager?.let { vp ->
            vp.adapter = fragmentAdapter
            // One page on each side of the current one stays built.
            vp.offscreenPageLimit = 1

            val aboveOpenDynamicEffect = OnlineParamsHelper.aboveOpenDynamicEffect
            // Below the configured SDK level, reflection swaps ViewPager's private mScroller for a
            // FixedSpeedScroller with zero duration, so page changes jump; on failure the error is
            // logged and the stock scroller stays.
            if (Build.VERSION.SDK_INT < aboveOpenDynamicEffect) {
                try {
                    val field = ViewPager::class.java.getDeclaredField("mScroller")
                    field.isAccessible = true
                    val scroller = FixedSpeedScroller(
                        FoundationAlias.getFapp(),
                        AccelerateInterpolator(),
                    )
                    field[vp] = scroller
                    scroller.setDuration(0)
                } catch (e: Exception) {
                    BLog.e(TAG, e.message, e)
                }
            }
            initTitle(vp)
        }
        if (!TvUtils.mainPagePvFix) {
            PageViewTracker.getInstance().observePageChange(viewPager)
        }
        // Raised so the next loadRegion call builds the tabs.
        MainFragmentHelper.needRefreshTab = true

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // With launch optimisation on, the top bar monitor waits for an explicit
        // startTopBarMonitor call.
        if (!LaunchOptConfig.instance.isEnabled()) {
            startTopBarMonitor()
        }
        SetupTimeManager.trace("MainFragment onViewCreated:end")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_main_controller, container, false)
    }

    /**
     * 恢复顶部栏
     * */
    override fun recoverTopView(bgLaunch: Boolean, needPlay: Boolean): Boolean {
        // The pager comes back in every case; the top bar and content only outside child lock and
        // account mode 5, where a background launch shows content and plays only when no focus was
        // remembered.
        IAdBiz.getInstance()?.recordLaunchAdInSession()
        viewPager?.visibility = View.VISIBLE
        if (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            if (bgLaunch) {
                showContent(lastFocusedView == null)
            } else {
                topBar?.visibility = View.VISIBLE
            }
        }
        (activity as MainActivity?)?.let {
            BLog.i(
                TAG,
                "recoverTopView isChildLock ${ChildModeManager.isChildLock()} bgLaunch $bgLaunch, is child mode ${HomeModeStorage.getInstance().currentAccountMode == 5}",
            )
            // For a background launch, failed page playback falls back to the remembered focus or
            // the title. The remembered view is then dropped, the held region load runs at once,
            // and the activity hears the ad is done.
            if (bgLaunch) {
                val frag = it.getCurrentFragment()
                if (needPlay && frag is IMainPagerFragment) {
                    val res = frag.resumePagePlay()
                    if (!res) {
                        if (lastFocusedView != null) {
                            lastFocusedView?.requestFocus()
                        } else {
                            it.go2Title()
                        }
                    }
                }
                lastFocusedView = null
                DelayRegionHandler.stopDelayAndRun()

                (activity as? IAdFinished)?.let { iAdFinished ->
                    iAdFinished.onAdFinished()
                }
            } else {
                // A launcher start focuses the title.
                it.requestTitleFocusViewFocus()
                it.onStartFromLauncher()
            }
            it.setAreaBgMaskLayer(false)
        }
        // The result says whether the current page has a splash ad inserted.
        return (fragmentAdapter?.currentFragment as? IIndividual)?.splashAdIsInsert() ?: false
    }

    /**
     * Switches to the primary individuation tab.
     * @return true if the current page was changed
     * */
    override fun switchFeedRegion(): Boolean {
        // The return inside forEach leaves the whole method, since Map.forEach is inline. False
        // means child state, no primary individuation tab, or already on it.
        if (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            titleMap?.forEach { (index, value) ->
                if (value.categoryMeta.isIndividuation && IndividualHelper.isPrimary(
                        value.categoryMeta.feedId.toString(),
                    )
                ) {
                    if (viewPager?.currentItem != index) {
                        viewPager?.setCurrentItem(index, false)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 更新背景图片
     * */
    fun updateBgImage(url: String?) {
        val area = bgArea ?: return
        // The view's tag holds the URL last loaded into it.
        val oldUrl = area.tag
        // A blank URL evicts the old image from the Fresco cache and hides the area.
        if (url.isNullOrBlank()) {
            if (oldUrl is String) {
                TvUtils.clearFresco(oldUrl)
            }
            isPlaceholder = true
            area.visibility = View.GONE
            setPlaceholderState(false)
            return
        }
        isPlaceholder = false
        area.visibility = View.VISIBLE
        setPlaceholderState(true)
        // The same URL as the tag skips reloading but still makes the area visible.
        if (oldUrl is String && url == oldUrl) return

        BiliImageLoader.with(this).url(url).sizeFallback(1).into(area)
        area.tag = url
    }

    /**
     * 定时刷新回调
     * */
    override fun timerRefresh(force: Boolean) {
        super.timerRefresh(force)
        // A non-forced refresh is skipped when the current tab keeps its cache or the current page
        // is an individuation page.
        if (!force) {
            val currentItem = viewPager?.currentItem ?: -1
            // if the current tab has cache, the tab will not be refreshed
            if ((currentItem >= 0) && (currentItem < (titleMap?.size ?: 0)) && titleMap?.get(currentItem)?.categoryMeta?.keepCache == true) return
            if (fragmentAdapter?.currentFragment is IIndividual) return
        }
        context?.let {
            CategoryManager.refresh(WeakReference(it), true, object : CategoryManager.UpdateListener {
                // Results arriving when not resumed or while an ad previews are dropped. Otherwise
                // the current position, and its tid, is stored so the rebuilt tabs can return to
                // it.
                override fun onFinished(list: List<CategoryMeta>) {
                    if (!isResumed) return
                    if (IAdBiz.getInstance()?.isPreviewing() == false) {
                        setCurrentTabIndex(viewPager?.currentItem ?: -1)
                        MainFragmentHelper.needRefreshTab = true
                        refreshTab(false)
                    }
                }
            })
        }
    }

    fun refreshTopBubble() {
        topBubbleFragment?.requestTopBarData()
        setupBroadsideEntrance()
    }

    fun getCurrentCategoryMeta(): CategoryMeta? {
        val index = viewPager?.currentItem ?: -1
        // The bounds check assumes titleMap keys run from 0 to size - 1.
        if ((index >= 0) && (index < (titleMap?.size ?: 0)) && titleMap?.get(index) != null) {
            return titleMap?.get(index)?.categoryMeta
        }
        return null
    }

    /**
     * 更新ReselectWhenLayout
     */
    fun updateReselectWhenLayout(isStartIndividual: Boolean) {
        val config: String? = ConfigManager.config().get("yst.reselect_while_layout")
        // Strict parsing accepts only "true" or "false"; anything else, such as "TRUE", counts as
        // false.
        val value = config?.toBooleanStrictOrNull().orFalse()
        navigator?.setReselectWhenLayout(isStartIndividual || value)
    }

    fun setupBroadsideEntrance() {
        // The coroutine lives in lifecycleScope, so it ends with the fragment; any exception is
        // logged and the entrance keeps its old data.
        lifecycleScope.launch {
            try {
                val data = viewModel.fetchBroadside()

                broadsideLazy.saveData(data)
                broadsideLazy.refresh()
            } catch (e: Exception) {
                BLog.e("MainFragment", "setupBroadsideEntrance catch Exception, message: ${e.message}, stack: ${e.stackTraceToString()}")
            }
        }
    }

    private fun monitorTopBarVisibilityState() {
        lifecycleScope.launch {
            try {
                // The collection never completes by itself, and only IllegalStateException is
                // caught. Each call adds another collector, so calling twice runs showTopBar twice
                // per event.
                viewModel.sharedFlow.collect { event ->
                    showTopBar(event.visible, false)
                }
            } catch (e: IllegalStateException) {
                BLog.e("MainFragment", "monitorTopBarVisibilityState get illegalStateException: ${e.stackTraceToString()}")
            }
        }
    }

    fun startTopBarMonitor() {
        monitorTopBarVisibilityState()
    }

    fun getTopBubbleFragment(): TopBubbleFragment? = topBubbleFragment
    fun getTopBarVisibility(): Int? = topBar?.visibility

    fun getTitleMap(): HashMap<Int, MainTitle>? = titleMap

    fun setTitleMap(value: HashMap<Int, MainTitle>?) {
        titleMap = value
    }

    fun getMagicIndicator(): MagicIndicator? = magicIndicator

    fun getNavigatorAdapter(): NavigatorAdapter? = navigatorAdapter

    fun getNavigator(): IPagerNavigator? = navigator

    fun getFragmentAdapter(): MainFragmentAdapter? = fragmentAdapter

    fun getViewPager(): FixedViewPager? = viewPager

    fun getTitleContainerView(): View? = titleContainerView

    fun getTabVisible(): Boolean = tabVisible

    fun setTabVisible(value: Boolean) {
        tabVisible = value
    }

    fun getCurrentTabIndex(): Int = currentTabIndex

    fun setCurrentTabIndex(value: Int) {
        currentTabIndex = value
        // restoreTid becomes -1 when no title exists at that position.
        restoreTid = titleMap?.get(value)?.categoryMeta?.tid ?: -1
    }

    fun isBothTrue(x: Boolean, y: Boolean): Boolean = x && y

    fun getTabOffset(): Int = tabOffset

    fun setTabOffset(value: Int) {
        tabOffset = value
    }

    fun getFocusState(): Int = focusState

    fun setFocusState(value: Int) {
        focusState = value
    }

    fun isPendingReload(): Boolean = pendingReload

    fun isTopBubbleFocused() = topBubbleFragment?.view?.hasFocus().orFalse()

    fun isTopBarFocused() = this.topBar?.hasFocus() == true

    fun isViewPagerFocused() = this.viewPager?.hasFocus() == true


    fun postRefreshEvent() {
        EventBus.getDefault().post(MainRefreshEvent())
    }

    override fun getTitleContainer() = this.titleContainerView


    override fun getContent(): View? = (fragmentAdapter?.currentFragment as? IMainPagerFragment)?.getTranslationContent()

    fun requestTopBarData(onlyBubble: Boolean = false, delay: Int = 0) {
        // Defaults ask for the full data with no delay.
        topBubbleFragment?.requestTopBarRemoteData(onlyBubble, delay)
    }

    fun setLastFocusedView(value: View?) {
        lastFocusedView = value
    }

    fun postRefreshEventPlaceholder() {
        // Reports tab exposure again through the navigator adapter.
        navigatorAdapter?.reportTabExporse()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

    }

    fun scrollNavigatorToCenter() {
        navigator?.scrollToCenter()
    }

    fun setPlaceholderState(isPlaceholder: Boolean) {

    }

    fun requestHistoryFavBubbleFocus() {
        topBubbleFragment?.requestHistoryFavBubbleFocus()
    }

    fun clickFocusedTitle() {
        navigatorAdapter?.clickFocusTitle()
    }

    /**
     * Set while the individuation (default) page should take the focus when it first shows;
     * the main activity clears it once the page has taken it.
     */
    var defaultVisible: Boolean = true

    val broadsideView: View?
        get() = mBinding?.llBroadsideEntrance

    val includeTopBar: View?
        get() = topBar

    val searchIconLayout: View?
        get() = topBar?.findViewById(R.id.searchIcon)

    val tabMenuView: View?
        get() = titleContainerView

    /**
     * Index of the default (home) tab of the last tab list (ZoneInsertHelper), or -1 before the
     * tabs are built.
     */
    var pendingIndex: Int = -1
        private set

    fun setDefaultTabIndex(index: Int) {
        pendingIndex = index
    }

    /**
     * The tid of the tab at the index last stored by setCurrentTabIndex: the rebuilt tabs select
     * that tid again when it is still there.
     */
    private var restoreTid: Int = -1

    fun getRestoreTid(): Int = restoreTid

    /**
     * The start-up ad waits here (IPreviewView.setPreparedListener) while the tabs are not built.
     */
    private var preparedListener: (() -> Unit)? = null

    /**
     * Ready means titles loaded and pages present, as isContentReady checks.
     */
    override fun hasPrepared(): Boolean = isContentReady()

    override fun setPreparedListener(listener: () -> Unit) {
        // Replaces any listener already waiting without running it.
        preparedListener = listener
    }

    /**
     * The tabs are built while the ad preview is on: the waiting listener runs and is replaced.
     */
    fun setPreviewListener(listener: (() -> Unit)?) {
        // The field is replaced before the old listener runs, so a listener it registers during
        // its run is kept.
        val waiting = preparedListener
        preparedListener = listener
        waiting?.invoke()
    }

    /**
     * An outside or routed launch that asks for its zone gets it inserted into the tabs, except
     * under child lock.
     */
    fun enableInsertZone(external: Boolean, needInsertZone: Boolean): Boolean =
        external && needInsertZone && !ChildModeManager.isChildLock()

    /**
     * The top bar's backdrop masks the content under the titles; alpha half-fades it.
     */
    fun updateTopMask(showTopMask: Boolean, alpha: Boolean) {
        // Example: showTopMask false gives alpha 0; true with alpha gives 128; true without alpha
        // gives 255.
        topBar?.background?.alpha = if (!showTopMask) 0 else if (alpha) 128 else 255
    }

    /**
     * True once the tabs are loaded and have pages.
     */
    fun isContentReady(): Boolean = !titleMap.isNullOrEmpty() && (fragmentAdapter?.count ?: 0) > 0

    /**
     * True while a remembered focus view is attached but does not hold the focus yet.
     */
    fun isPendingFocus(): Boolean = lastFocusedView?.let { it.isAttachedToWindow && !it.hasFocus() } ?: false

    fun markZoneRefresh(refresh: Boolean) {
        pendingReload = refresh
    }

    /**
     * The main page comes to the front with a tab refresh asked for (MainFragmentHelper.needRefreshTab).
     */
    fun onBecomeVisible() {
        // Skipped without a view, since the presenter call in loadRegion receives this fragment.
        if (view != null) {
            loadRegion()
        }
    }

    fun refreshAccountInfo() {
        // The VIP icon is updated first, then bubble-only top bar data is requested.
        updateTvVipIcon()
        requestTopBarData(true)
    }

    fun refreshAll() {
        loadRegion()
        setupBroadsideEntrance()
    }

    /**
     * Mode 2 comes back from a page's full screen: the top bar shows again before its data is
     * requested in the background.
     */
    fun refreshTopBar(type: Int = 0) {
        if (type == 2) {
            showTopBar(true, false)
        }
        // Type 0 requests the full top bar data; any other type only the bubbles.
        requestTopBarData(type != 0)
    }

    fun updateNavigatorAdapter() {
        navigator?.notifyDataSetChanged()
    }

    /**
     * A black mask layer over the area hides the area's background image.
     */
    fun setBgVisible(isBlack: Boolean) {
        // The placeholder state wins: with no background URL the area stays GONE even when no
        // black mask is asked for.
        bgArea?.visibility = if (isPlaceholder) View.GONE else if (isBlack) View.INVISIBLE else View.VISIBLE
    }
}
