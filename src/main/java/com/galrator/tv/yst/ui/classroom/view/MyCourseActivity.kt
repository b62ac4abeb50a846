/*
 * Hosts the "my courses" screen as a tabbed activity. On create it passes the launch intent to
 * MyCourseViewModel, starts collecting the view model's flows, subscribes to sign-in and sign-out
 * events, and requests the page for the pager's current item. Each pageData emission sets the
 * title, tabs and fragments, or shows the error view when no tabs arrive. Each loadingFlow
 * emission requests the current page again once the activity is started. Fragments are built from
 * CoursePageViewData, and both tab selection and page views send tracking events with the spmid,
 * source spmid and login flag.
 */
package com.galrator.tv.yst.ui.classroom.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.ActionIntent
import app.core.CoursePageViewData
import app.core.CourseTabViewData
import app.core.FakeFocusRequester
import app.core.HostPageViewData
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.classroom.domain.CourseTabUseCase
import com.galrator.tv.yst.ui.classroom.source.CourseTabSource
import com.galrator.tv.yst.ui.classroom.view.sub.CourseListFragment
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.activity.BasePageViewData
import com.vallevan.lib.tab.activity.TabActivity
import com.vallevan.lib.util.intValue
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.launch

class MyCourseActivity : TabActivity(), IPvTracker, FakeFocusRequester {
    /**
     * Created lazily on first access through a factory that wraps a CourseTabUseCase over a new
     * CourseTabSource.
     */
    private val viewModel: MyCourseViewModel by viewModels { MyCourseViewModel.newFactory(CourseTabUseCase(CourseTabSource())) }

    override fun enableScreenOffAd():Boolean = PlayStateHelper.enableScreenOffAd(this)
    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    /**
     * The topic is ignored, so sign-in and sign-out both lead to the same notifyLoading call.
     */
    private val passportObserver = PassportObserver { topic ->
        // 登录状态变化时通知 ViewModel
        viewModel.notifyLoading()
    }

    private fun initData() {
        viewModel.initPageParams(intent)
    }

    /**
     * initData runs first so the intent's parameters are in the view model before syncCurrentPage
     * asks for the first page.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        super.continueCreate(savedInstanceState)
        initData()
        subscribeFlows()
        syncCurrentPage()
    }

    private fun handleFocusEvent(event: ActionIntent) {
        if (event.action == ViewEvent.RequestFakeFocus) {
            requestFakeFocus()
        }
    }

    /**
     * A null or empty tab list shows the error view and returns early, so the title, tabs and
     * pages from earlier data are left unchanged.
     */
    private fun renderPageState(state: HostPageViewData) {
        val tabs = state.tabs

        // 错误态优先
        if (tabs.isNullOrEmpty()) {
            showError(false)
            return
        }
        showContent()

        // 不需要 Tab 焦点时请求假 Focus
        if (!state.requireTabFocus) {
            // When the state does not require tab focus, fake focus is requested before the tabs
            // are set.
            requestFakeFocus()
        }

        // 渲染页面
        setTitle(state.title)
        setTabData(state.tabs, state.position, state.requireTabFocus)
        setFragmentPageData(state.pages)
    }

    private fun subscribeFlows() {
        BiliAccount.get(FoundationAlias.getFapp()).subscribe(
            passportObserver,
            Topic.SIGN_IN,
            Topic.SIGN_OUT
        )

        // 通用事件
        lifecycleScope.launch {
            // Only RequestFakeFocus events have an effect; any other action is dropped.
            viewModel.events.collect { event -> handleFocusEvent(event) }
        }

        // 页面刷新信号
        lifecycleScope.launch {
            viewModel.loadingFlow.collect {
                // Each signal starts a sync that waits until the lifecycle reaches STARTED, so a
                // reload signalled while the activity is stopped runs once it becomes visible
                // again.
                lifecycleScope.launchWhenStarted { syncCurrentPage() }
            }
        }

        // 页面状态
        lifecycleScope.launch {
            viewModel.pageData.collect { state -> renderPageState(state) }
        }
    }

    private fun syncCurrentPage() {
        showLoading(false)
        // Falls back to page 0 when the binding or pager is not available.
        viewModel.loadPage(binding?.vpRightPage?.currentItem ?: 0)
    }

    /**
     * Removes the observer that was registered in subscribeFlows.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理订阅
        BiliAccount.get(FoundationAlias.getFapp()).unsubscribeAll(passportObserver)
    }

    /**
     * A non-course page, or missing fields, produces null type, name and login text, with both
     * flags false.
     */
    override fun createFragment(data: BasePageViewData): Fragment {
        val typedData = data as? CoursePageViewData
        val pageTab = typedData?.course
        val pageType = pageTab?.tabType
        val pageName = pageTab?.tabName
        val loginText = typedData?.loginText
        val isShowManagement = typedData?.showManagement.orFalse()
        val isDefault = typedData?.isDefault.orFalse()
        return CourseListFragment.newInstance(
            pageType to pageName,
            loginText,
            isShowManagement,
            isDefault
        )
    }

    /**
     * While loading, returning true consumes every key, including back, so nothing reaches the
     * tabs or pages.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // 正在加载时，拦截所有键盘事件（返回 true 表示“已消费”）
        if (isLoading()) return true
        return super.delegateKeyEvent(event)
    }

    override fun onTabSelected(item: BaseTabItemData, position: Int, count: Int) {
        super.onTabSelected(item, position, count)
        // Items that are not CourseTabViewData still get the base handling but are not reported.
        val pageData = item as? CourseTabViewData ?: return
        val pageTab = pageData.raw
        val spmid = viewModel.resolveSpmid(pageTab?.tabType)
        // An absent source page parameter is reported as an empty string.
        val pageParams = viewModel.pageParams?.value ?: ""
        val tabName = pageData.name ?: ""
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin().intValue.toString()
        val screen = viewModel.resolveFilterValue(pageData.raw?.tabType)
        NeuronReportHelper.reportExposure(
            "ott-platform.my-courses.0.0.show",
            mapOf(
                "spmid" to spmid,
                "from_spmid" to pageParams,
                "primary_tab" to tabName,
                "is_login" to isLogin,
                "show_range" to screen
            )
        )
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context goes through Hooks.hookAttachContext before it reaches the base
        // implementation.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)
    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)
    override fun getPvEventId(): String = "ott-platform.my-courses.0.0.pv"
    override fun getPvExtra(): Bundle {
        // 上报埋点 from_spmid 处理逻辑
        val pageParams = runCatching { viewModel.pageParams?.value }.getOrNull() ?: ""
        return bundleOf(
            "spmid" to "ott-platform.my-courses.0.0",
            "from_spmid" to pageParams,
            "is_login" to BiliAccount.get(FoundationAlias.getFapp()).isLogin().intValue.toString(),
        )
    }
}
