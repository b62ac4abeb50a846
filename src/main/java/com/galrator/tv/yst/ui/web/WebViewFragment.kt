/*
 * Hosts a web page inside a TV tab, built on the hybrid web fragment base. It tags the page URI
 * with a trace id and theme, and sends exposure and bootstrap-performance reports at each
 * lifecycle step. Performance data comes from an analyzer looked up by the bootstrap track id.
 * reportAfterBootEnd (from onCreateView) and reportAfterOfflineLoadEnd (from the first frame) both
 * lead to reportBootPerformance, which sets isBootLoadSuccess and bootLoadSuccessTime;
 * reportDeathExposure reads them in onDestroyView. A local broadcast receiver follows resume and
 * pause, and also visibility when shouldDeferVisibility is true. isFocusInTab decides whether
 * D-pad keys reach the page or go back to the host's tab bar.
 */
package com.galrator.tv.yst.ui.web

import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.app.comm.bh.profiler.NeuronReportWebViewBootstrapAnalyzer
import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor
import com.bilibili.app.comm.bh.profiler.bean.WebViewTimeData
import com.bilibili.app.comm.bh.profiler.bean.asStand
import com.bilibili.app.comm.bh.profiler.bean.link
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.opd.app.bizcommon.hybridruntime.web.KFCWebFragmentV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.PreloadProcessListener
import com.bilibili.opd.app.bizcommon.hybridruntime.web.RedirectSniffer
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.memory.utils.MemoryUtil
import com.galrator.tv.yst.player.utils.MyCpuUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.web.broadcast.CommonWebViewBroadcast
import com.galrator.tv.yst.ui.web.manager.WebViewManager
import com.galrator.tv.yst.widget.base.IBaseSideFragment
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.vallevan.lib.IMain
import com.vallevan.lib.route.RouteHelper

open class WebViewFragment : KFCWebFragmentV2(), IBaseSideFragment, IMainPagerFragment, IPvTracker {

    /**
     * 创建一个实例
     */
    companion object {
        /**
         * Stores the refer source, URL and both tab flags in the arguments, writing a null
         * fromLeftTab as false. It puts no content_page_category entry, so for a fragment built
         * only here onCreate leaves category null and pageParams empty.
         */
        fun create(url: String?, fromTab: Boolean = false, fromLeftTab: Boolean? = false, referFrom: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString("from", referFrom)
            args.putString("url", url)
            args.putBoolean("from_tab", fromTab)
            args.putBoolean("from_left_tab", fromLeftTab ?: false)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Read from the "from" argument in onCreate and sent with every report through toString, so a
     * missing value is sent as the text "null".
     */
    private var referFrom: String? = null
    /**
     * Set only when the arguments carry a CategoryMeta; getPvExtra reads it.
     */
    private var category: CategoryMeta? = null
    /**
     * Created in onCreate only if the account subscription before it does not throw. register and
     * unregister dereference it inside their try blocks, so a null value ends as a logged
     * exception.
     */
    private var commonBroadcast: CommonWebViewBroadcast? = null
    /**
     * Created in onViewCreated; showTab dereferences it, so showTab must not run before the view
     * exists.
     */
    private var tabMenuAnimator: TabMenuAnimator? = null
    /**
     * Guards against double registration, since both onResume and setUserVisibleCompat may call
     * registerCommonBroadcast. It is set to true only after a registration succeeds.
     */
    private var isCommonBroadcastRegistered: Boolean = false
    /**
     * Set before super.onResume and cleared before super.onPause. Together with isVisibleToUser,
     * it decides deferred registration.
     */
    private var isResumed: Boolean = false
    private var isVisibleToUser: Boolean = false

    /**
     * Written by reportBootPerformance, which may run from a task posted through HandlerThreads.
     * It is read by reportDeathExposure in onDestroyView.
     */
    @Volatile
    private var isBootLoadSuccess: Boolean = false
    /**
     * Set in onCreate. The step_age and page_age fields are the current time minus this value in
     * milliseconds: a fragment created at 1000 and reporting at 1350 sends 350.
     */
    private var createTime: Long = 0L
    /**
     * Holds the last event seen by dispatchKeyEvent(event, focused). handleFakeUpEvent replays it
     * to the activity only when it is an ACTION_UP.
     */
    private var pendingKeyEvent: KeyEvent? = null // 此按键事件应该派发给Activity

    // 启动总 running 时间
    @Volatile
    private var bootLoadSuccessTime: Long = 0

    /**
     * Becomes true only when the preloaded web view has already finished at first frame. It is
     * copied into timeData.preRenderComplete.
     */
    private var isPreRenderComplete = false

    /**
     * Filled from the category in onCreate and sent as the card exposure each time the page
     * becomes visible.
     */
    private val pageParams = HashMap<String, String>()


    /**
     * Called from onDestroyView. boot_load_complete is "1" when findNeuronAnalyzer returns null;
     * reportBootPerformance releases the analyzer for this track id after reporting. internal_link
     * and internal_link_id carry the same value.
     */
    private fun reportDeathExposure() {
        NeuronReportHelper.reportExposure("ott-platform.ott-region.h5.performance-death.show", mapOf(
            "trace_id" to this.getBootstrapTrackId().toString(),
            "h5_type" to this.getCurUri().toString(),
            "internal_link" to getInternalLinkId(),
            "internal_link_id" to getInternalLinkId(),
            "boot_load_complete" to if (this.findNeuronAnalyzer() == null) "1" else "0",
            "boot_load_result" to if (!isBootLoadSuccess) "0" else "1",
            "page_age" to (System.currentTimeMillis() - createTime).toString(),
            "boot_load_success_time" to bootLoadSuccessTime.toString(),
            "refer_from" to referFrom.toString()
        ))
    }

    /**
     * On sign-in or an info update, pushes the cached account info to the page; on sign-out,
     * pushes null. Does nothing when the fragment has no activity, and ignores other topics.
     */
    private fun onAccountTopic(topic: Topic) {
        when(topic) {
            Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE -> {
                activity?.let {
                    val accountInfo = BiliAccount.get(it).accountInfoFromCache
                    this.changeUserInfo(accountInfo)
                }
            }
            Topic.SIGN_OUT -> this.changeUserInfo(null)
            else -> {}
        }
    }

    /**
     * Returns "" when there is no URI, when the parameter is absent, or when getQueryParameter
     * throws, as Android Uri does for opaque URIs.
     */
    private fun getInternalLinkId(): String {
        val cur = this.getCurUri() ?: return ""
        return try {
            cur.getQueryParameter("internal_link_id") ?: ""
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * Kept as one instance so the same object subscribed in onCreate can be unsubscribed in
     * onDestroy.
     */
    private val accountObserver: PassportObserver = PassportObserver { topic -> this.onAccountTopic(topic) }


    /**
     * Called from onCreateView, so step_age measures the time from onCreate to view creation.
     */
    private fun reportCreateExposure() {
        NeuronReportHelper.reportExposure("ott-platform.ott-region.h5.performance-create.show", mapOf(
            "trace_id" to this.getBootstrapTrackId().toString(),
            "h5_type" to this.getCurUri().toString(),
            "internal_link" to getInternalLinkId(),
            "internal_link_id" to getInternalLinkId(),
            "c_time" to createTime.toString(),
            "step_age" to (System.currentTimeMillis() - createTime).toString(),
            "refer_from" to referFrom.toString()
        ))
    }

    /**
     * requireContext throws when detached; the exception is caught, and the flag stays false so a
     * later call can retry.
     */
    private fun registerCommonBroadcast() {
        WebLog.d("WebViewFragmentTag", "register common broadcast, isVisibleToUser: $isVisibleToUser, isResume: $isResumed, isCommonBroadcastRegister: $isCommonBroadcastRegistered")
        if (!isCommonBroadcastRegistered) {
            try {
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(commonBroadcast!!, IntentFilter("com.galrator.tv.yst.ui.web.broadcast.SEND_H5_COMMON_BROADCAST"));
                isCommonBroadcastRegistered = true
            } catch (e: Exception) {
                WebLog.d("WebViewFragmentTag", "on resume register fail, context is null")
            }
        }
    }
    /**
     * Passed to CommonWebViewBroadcast in onCreate. Its callbacks route schemes through the host
     * activity and hide the loading view.
     */
    private val broadcastAction: CommonWebViewBroadcast.Listener = object :
        CommonWebViewBroadcast.Listener {
        override fun onOpenScheme(scheme: String) {
            try {
                // requireActivity throws if the fragment is detached; the catch below logs that
                // case.
                val routeHelper = RouteHelper(requireActivity(), "web")
                routeHelper.handStrUrl(scheme)
            } catch (e: Exception) {
                WebLog.d("WebViewFragmentTag", "CommonWebViewBroadcast.ICommonWebViewBroadcastAction onStartActivity require activity error : " + e.message)
            }
        }

        override fun onLoadFinish() {
            // Passes false, true to handleLoading, whereas the preload listener path passes false,
            // false.
            this@WebViewFragment.handleLoading(false, true)
        }
    }

    /**
     * Open hook. With false, the receiver follows only resume and pause; a subclass returning true
     * also ties it to user visibility in setUserVisibleCompat.
     */
    open fun shouldDeferVisibility(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyExtraParams()
        // The parent must be null or an ITabViewGetter; any other parent type makes this cast
        // throw.
        tabMenuAnimator = TabMenuAnimator(parentFragment as ITabViewGetter?)
    }

    /**
     * Rewrites the URI only when it is hierarchical. trace_id is always appended, and theme only
     * when missing or empty. Example: a URI with query a=1, track id t9 and the enlarge flag on
     * becomes a=1&trace_id=t9&theme=1. A null or opaque URI is set back unchanged.
     */
    private fun applyExtraParams() {
        val updated = getCurUri()?.takeIf { it.isHierarchical }?.let { parsed ->
            val builder = parsed.buildUpon()
            builder.appendQueryParameter("trace_id", getBootstrapTrackId())
            if (parsed.getQueryParameter("theme").isNullOrEmpty()) {
                builder.appendQueryParameter("theme", getCardEnlargeTheme().toString())
            }
            builder.build()
        }
        setCurUri(updated ?: getCurUri())
        WebLog.d("WebViewFragmentTag", "applyExtraParams :${getCurUri()}")
    }

    /**
     * Starts the preload-path report here, because that path depends on whether preloading has
     * finished by the first frame.
     */
    override fun onWebViewFirstFrame() {
        super.onWebViewFirstFrame()
        reportAfterOfflineLoadEnd()

        // 在首帧渲染完毕，释放页面完整加载完毕回调
        this.findNeuronAnalyzer()?.releaseRecordEndListener()
    }

    private fun reportAfterBootEnd() {
        WebLog.d("WebViewFragmentTag", "reportAfterBootEnd ")
        try {
            // Captured by the listener so that repeated record-end callbacks schedule at most one
            // report.
            var end = false
            val analyzer = this.findNeuronAnalyzer()
            if (analyzer != null) {
                analyzer.addRecordEndListener {
                    if (mWebView?.isPreload() == true) {
                        return@addRecordEndListener
                    }
                    if(end) {
                        return@addRecordEndListener
                    }
                    end = true
                    // Posts to HandlerThreads thread 1 with a 2000 ms delay, passing false as
                    // isSuccess.
                    HandlerThreads.postDelayed(1, { this.reportBootPerformance(false) }, 2000L)
                }
            } else {
                WebLog.w("WebViewFragmentTag", "reportAfterBootEnd failure! findNeuronReportWebViewBootstrapAnalyzer is null")
                val timeData = WebViewTimeData().asStand()
                timeData.onPageLoadTo100Progress = -2L
                reportPerformance(timeData.toMap())
                if (WebViewBootstrapMonitor.isReportMode()) {
                    WebLog.w("WebViewFragmentTag", "ReportWebViewBootstrapAnalyzer not find !!!")
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Acts only for a preloaded web view. If preloading has already finished, it marks
     * isPreRenderComplete and reports at once. Otherwise a listener reports on page finish or
     * error and hides loading if preloading has finished by then. Both paths pass true.
     */
    private fun reportAfterOfflineLoadEnd() {
        WebLog.d("WebViewFragmentTag", "reportAfterOfflineLoadEnd")
        try {
            mWebView?.let {
                if (it.isPreload()) {
                    if (it.hasPreloadFinished()) {
                        WebLog.i("WebViewFragmentTag", "webview offline render complete, report immediately!")
                        isPreRenderComplete = true
                        reportBootPerformance(true)
                    } else {
                        mWebView?.setPreLoadFinishListener(object : PreloadProcessListener {
                            override fun onPageLoadStart() {
                                // no-op
                            }

                            override fun onPageFinishedOrError() {
                                try {
                                    WebLog.i("WebViewFragmentTag", "webview offline render not complete, report wait for render complete!")
                                    mWebView?.let {
                                        this@WebViewFragment.reportBootPerformance(true)
                                    }
                                    mWebView?.let {
                                        if (it.hasPreloadFinished()) {
                                            this@WebViewFragment.handleLoading(false, false)
                                        }
                                    }
                                } catch (t: Throwable) {

                                }
                            }
                        })
                    }
                }
            }
        } catch (t: Throwable) {

        }
    }

    private fun reportBootPerformance(isSuccess: Boolean) {
        // report web bootstrap performance loading
        val isSuperSpeed = TopSpeedHelper.isSuperSpeedTakeEffect()
        // Super speed is checked first, so it yields 2 even when top speed is also on.
        val topSpeed = when {
            isSuperSpeed -> 2
            TopSpeedHelper.isTopSpeed() -> 1
            else -> 0
        }
        // Also called in onCreate, before getCpuUseRate is read below.
        MyCpuUtils.countCpuSysTime()
        val analize = this.findNeuronAnalyzer()
        if (analize != null) {
            val timeData = analize.timeData
            if (timeData != null) {
                timeData.link(mWebView?.analytic(), isSuccess)
                timeData.topSpeedType = topSpeed
                timeData.sysMemory = MemoryUtil.getTotalSystemMemMb()
                timeData.pidMemory = MemoryUtil.getTotalPssMb()
                timeData.h5TypeUrl = this.getCurUri().toString()
                timeData.internalLink = this.getInternalLinkId()
                timeData.loadUrlImmediately = this.isLoadUrlImmediately()
                timeData.loadWebViewByCoroutines = this.isLoadWebViewByCoroutines()
                timeData.forward2NativeEnable = RedirectSniffer.redirectEnable()
                timeData.preRenderComplete = this.isPreRenderComplete

                // Kept in its own try so a failure reading system info still lets the report go
                // out.
                try {
                    timeData.cpuUseRate = MyCpuUtils.getCpuUseRate()
                    timeData.webviewCore = WebViewManager.getCoreMode(requireContext())
                    timeData.cpuMaxFreq = MyCpuUtils.getCpuBasicFrequency()
                } catch (t: Exception) {
                    WebLog.d("WebViewFragmentTag", "webView get system info failure!  e:${t.message} ")
                }
                this.mWebView?.let {
                    timeData.isOffline = if (it.isLoadOffline()) 1 else 0
                    timeData.wholeBootRequestCount = it.allBootRequestCount()
                    timeData.offlineBootRequestCount = it.offlineBootRequestCount()
                } ?: run {
                    timeData.wholeBootRequestCount = -1
                    timeData.offlineBootRequestCount = -1
                }

                // Any positive progress time counts as success; the -2 and -3 markers or 0 count
                // as failure.
                this.isBootLoadSuccess = timeData.onPageLoadTo100Progress > 0
                this.bootLoadSuccessTime = timeData.onPageLoadTo100Progress

                // Logs a cost breakdown only on success. Example: onCreate 1000, intention 1040,
                // makeStart 1060, makeEnd 1200, loadUrlStart 1210, progress 1800 gives display 40,
                // prepare 20, create 140, env 10, url 590, real 760 and all 800. The preload
                // branch skips env, url and real.
                if (isBootLoadSuccess) {
                    if (this.mWebView?.isPreload() == true) {
                        WebLog.d("WebLog", "offline render mode , url will be loaded before webView createContainer display cost:${timeData.webViewIntention - timeData.webViewOnCreate} " +
                                "\nContainer prepare cost:${timeData.webViewMakeStart - timeData.webViewIntention} " +
                                "\nWebView create cost:${timeData.webViewMakeEnd - timeData.webViewMakeStart} " +
                                "\nAll load time cost:${timeData.onPageLoadTo100Progress - timeData.webViewOnCreate}")
                    } else {
                        WebLog.d("WebLog", "\nContainer display cost:${timeData.webViewIntention - timeData.webViewOnCreate} " +
                                "\nContainer prepare cost:${timeData.webViewMakeStart - timeData.webViewIntention} " +
                                "\nWebView create cost:${timeData.webViewMakeEnd - timeData.webViewMakeStart} " +
                                "\nPrepare env cost:${timeData.webViewLoadUrlStart - timeData.webViewMakeEnd} " +
                                "\nUrl loaded cost:${timeData.onPageLoadTo100Progress - timeData.webViewLoadUrlStart} " +
                                "\nReal cost:${timeData.onPageLoadTo100Progress - timeData.webViewIntention} " +
                                "\nAll load time cost:${timeData.onPageLoadTo100Progress - timeData.webViewOnCreate}")
                    }
                }

                reportPerformance(timeData.toMap())
                // Released after reporting, so later findNeuronAnalyzer calls for this track id go
                // through WebViewBootstrapMonitor again.
                this.getBootstrapTrackId()?.also {
                    WebViewBootstrapMonitor.releaseAnalyzer(it)
                }
                return
            }
        }
        WebLog.w("WebViewFragmentTag", "reportAfterBootEnd failure! findNeuronReportWebViewBootstrapAnalyzer is null")
        val timeData = WebViewTimeData().asStand()
        timeData.onPageLoadTo100Progress = -3L
        reportPerformance(timeData.toMap())
        if (WebViewBootstrapMonitor.isReportMode()) {
            WebLog.w("WebViewFragmentTag", "ReportWebViewBootstrapAnalyzer not find !!!")
        }
    }

    private fun reportPerformance(map: Map<String, String>) {
        // Copies the map so the caller's map is not changed. refer_from overwrites any value
        // already in it.
        val params = map.toMutableMap()
        params["refer_from"] = referFrom.toString()
        NeuronReportHelper.reportExposure("ott-platform.ott-region.h5.performance.show", params)
        WebLog.d("WebLog", "doReport $params")
    }

    /**
     *  加载失败时显示的View
     */

    override fun getErrorView(): View? {
        // Returns null when detached; otherwise returns a LoadingImageView in refresh-error state
        // showing loading_error.
        return activity?.let {
            val errorView = LoadingImageView(it)
            errorView.setRefreshError(false, it.getString(R.string.loading_error))
            errorView
        }
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    /**
     * 是否 启用 息屏 广告
     */

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)


    /**
     * Placed in onDestroyView rather than onDestroy, so it fires each time the view is destroyed,
     * even if the fragment instance is kept.
     */
    override fun onDestroyView() {
        reportDeathExposure()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken after super.onCreate; every age value in the reports is measured from this point.
        createTime = System.currentTimeMillis()
        arguments?.let {
            referFrom = it.getString("from")
            it.getParcelable<CategoryMeta>("content_page_category")?.also { csp ->
                category = csp
                pageParams["page_type"] = csp.type.toString()
                pageParams["page_entity"] = "H5分区"
                pageParams["page_entity_id"] = csp.realId.toString()
                pageParams["page_entity_name"] = csp.name.toString()
                pageParams["h5"] = "1"
            }
        }
        // Runs before the account subscription. If requireActivity throws below, the subscription
        // and the broadcast object are both skipped.
        WebViewManager.initKFCHybridV2()
        try {
            MyCpuUtils.countCpuSysTime()
            // Subscribes to the same three topics that onAccountTopic handles and onDestroy
            // unsubscribes.
            BiliAccount.get(requireActivity()).subscribe(accountObserver, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT);
            commonBroadcast = CommonWebViewBroadcast(broadcastAction)
        } catch (e: Exception) {
            WebLog.d("WebViewFragmentTag", "require activity or context error, message: ${e.message}");
        }
    }

    override fun offsetFocusByNotifyDataChange() {
        // not use
    }

    /**
     * After the base creates the view, registers the boot-end listener and sends the create
     * exposure.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.reportAfterBootEnd()
        this.reportCreateExposure()
        return view
    }

    /**
     * Always reports that the top bar is not fixed.
     */
    override fun fixTopBar(): Boolean {
        return false
    }

    /**
     * Ignores fixed and always returns false.
     */
    override fun fixTopBar(fixed: Boolean): Boolean {
        return false
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    /**
     * Returns null for every call.
     */
    override fun refreshData(): Boolean? {
        return null
    }

    /**
     * Stores visibility first. With deferral on, it registers only when visible and resumed, and
     * unregisters when hidden. Visible but not resumed leaves registration to onResume. After
     * super, it sends a card exposure each time the page becomes visible with a URI.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (shouldDeferVisibility()) {
            if (isVisibleToUser && isResumed) {
                registerCommonBroadcast()
            } else if (!isVisibleToUser){
                unregisterCommonBroadcast()
            }
        }
        super.setUserVisibleCompat(isVisibleToUser)
        if (isVisibleToUser && this.getCurUri() != null) {
            this.reportCardExposure(pageParams)
        }
    }

    private fun reportCardExposure(pageParams: Map<String, String>) {
        // Sends pageParams as given and calls setIgnore(true) on the report builder.
        NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", pageParams) {
            it.setIgnore(true)
        }
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    /**
     * Category fields are added only when a category exists; page_entity and h5 are always set;
     * url is set only for hierarchical URIs.
     */
    override fun getPvExtra(): Bundle {
        val result = Bundle()
        category?.let {
            result.putString("page_type", it.type.toString())
            result.putString("page_name", it.name.toString())
            result.putString("page_entity_id", it.realId.toString())

        }
        result.putString("page_entity", "H5分区")
        result.putString("h5", "1")
        getCurUri()?.takeIf { it.isHierarchical }?.also {
            result.putString("url", getCurUri().toString())
        }
        return result
    }

    override fun getPageSpmid(): String {
        val activity = activity
        // Prefers the activity's spmid when the activity implements IPvTracker. Both branches
        // require a non-null value.
        return if (activity is IPvTracker) {
            activity.getPageSpmid()!!
        } else {
            PvTrackerUtils.getPageName(this)!!
        }
    }

    override fun getRequestFocus(): View? {
        // Returns null after a load failure so focus stays where it is. Otherwise, moves focus
        // state out of the tab and hands focus to the web view.
        if (loadFailure()) {
            return null
        }
        isFocusInTab = false
        return mWebView
    }

    override fun reload() {
        // not use
    }

    override fun getBackTip(): String? {
        return null
    }

    override fun getTranslationContent(): View? {
        return null
    }

    override fun showTab(show: Boolean, time: Long) {
        // Uses a fixed 300 ms duration whatever time is passed. When hiding the tab, it asks IMain
        // to fold.
        tabMenuAnimator!!.setShowState(show, 300L)
        getIMain()?.revertOrFoldOnScroll(!show)
    }

    override fun go2Top() {
        // requireActivity throws when detached, and the cast throws when the activity is not an
        // IMain; the catch logs both.
        try {
            val activity = requireActivity()
            (activity as IMain).go2Title()
        } catch (e: Exception) {
            WebLog.d("WebViewFragmentTag", "require activity error, message: ${e.message}");
        }
    }

    override fun getFocusedPosition(): Int {
        // Reports no focused position.
        return -1
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return true
    }

    override fun redDotEnable(): Boolean {
        return true
    }

    /**
     * Starts true. It turns false when focus moves into the page (getRequestFocus, or DPAD right
     * or down here). It turns true again through handleThrowKeyEvent or showTabAndGoTop. While it
     * is true and the page came from a tab, keys are left to the host.
     */
    private var isFocusInTab: Boolean = true


    /**
     * Returns false for a null event, no focused view or a load failure. When key interception is
     * on, DOWN from the top tab is consumed, shaking the title bar if the indicator has focus, and
     * RIGHT from the left tab is refused. On ACTION_DOWN, it moves focus into the page and then
     * falls through to the one-argument overload.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focused: View?): Boolean {
        WebLog.d("WebViewFragmentTag", "dispatchKeyEvent2 interceptKeyEvent: ${getInterceptKeyEvent()} event: ${event?.keyCode} action: ${event?.action}")
        event ?: return false
        focused ?: return false
        if (loadFailure()) return false
        // Recorded before any early return, so handleFakeUpEvent can replay the latest event.
        pendingKeyEvent = event
        if (getInterceptKeyEvent() && isFromTab() && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            (activity as? IMain)?.takeIf { it.isIndicatorFocused() }?.also { it.shakeSelectedTitleBar(true) }
            return true
        }
        if (getInterceptKeyEvent() && isFromLeftTab() && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (isFromLeftTab() && getMWebView() != null) {
                        isFocusInTab = false
                        (context as? IMain)?.focusDown().also {
                            if (it == null) {
                                WebLog.w("WebViewFragmentTag", "dispatchKeyEvent2 require context error")
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isFromTab() && focused is CommonPagerTitleView) {
                        // Returns from the whole method, leaving the key to the host while the
                        // indicator holds focus.
                        getIMain()?.takeIf { it.isIndicatorFocused() }?.also { return false }
                        if (getMWebView() != null) {
                            isFocusInTab = false
                            (context as? IMain)?.focusDown().also {
                                if (it == null) {
                                    WebLog.w("WebViewFragmentTag", "dispatchKeyEvent2 require context error")
                                }
                            }
                        }
                    }
                }
            }
        }
        WebLog.d("WebViewFragmentTag", "dispatchKeyEvent2 isFocusInTab: $isFocusInTab, isFromTab: ${isFromTab()}, isFromLeftTab: ${isFromLeftTab()}")
        // Example: DOWN on a title view from the top tab with a web view present clears
        // isFocusInTab, so the event reaches dispatchKeyEvent(event).
        return if (isFocusInTab && (isFromTab() || isFromLeftTab())) false else dispatchKeyEvent(event)
    }

    /**
     * Applies the same interception checks, but consumes RIGHT from the left tab here, where the
     * two-argument version returns false. It then checks tab focus and finally calls the base
     * class, selected explicitly among the supertypes.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        WebLog.d("WebViewFragmentTag", "dispatchKeyEvent interceptKeyEvent: ${getInterceptKeyEvent()}, event: ${event?.keyCode}, action: ${event?.action}, isFromTab: ${isFromTab()}, isFromLeftTab: ${isFromLeftTab()}")
        val intercept1 = getInterceptKeyEvent() && event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isFromTab()
        if (intercept1) {
            return true
        }
        val intercept2 = getInterceptKeyEvent() && event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isFromLeftTab()
        if (intercept2) {
            return true
        }
        WebLog.d("WebViewFragmentTag", "dispatchKeyEvent isFocusInTab: $isFocusInTab, isFromTab: ${isFromTab()}, isFromLeftTab: ${isFromLeftTab()}")
        if (isFocusInTab && (isFromTab() || isFromLeftTab())) {
            return false
        }
        return super<KFCWebFragmentV2>.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Undoes the subscription made in onCreate; a detached fragment only logs the failure.
            BiliAccount.get(requireActivity()).unsubscribe(accountObserver, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        } catch (e: Exception) {
            WebLog.d("WebViewFragmentTag", "require activity or context error, message: ${e.message}");
        }
    }

    /**
     * Sends a load exposure each time the base signals a URL load start.
     */
    override fun onStartLoadUrl() {
        super.onStartLoadUrl()
        this.reportLoadExposure()
    }

    /**
     * Sends the same fields as the create exposure; here step_age measures the time from onCreate
     * to the start of loading the URL.
     */
    private fun reportLoadExposure() {
        NeuronReportHelper.reportExposure("ott-platform.ott-region.h5.performance-load.show", mapOf(
            "trace_id" to this.getBootstrapTrackId().toString(),
            "h5_type" to this.getCurUri().toString(),
            "internal_link" to getInternalLinkId(),
            "internal_link_id" to getInternalLinkId(),
            "c_time" to createTime.toString(),
            "step_age" to (System.currentTimeMillis() - createTime).toString(),
            "refer_from" to referFrom.toString()
        ))
    }

    /**
     * 本webview是否处理本按键事件
     */

    override fun handleThrowKeyEvent(keyCode: Int): Boolean {
        // Left or back from the left tab returns focus to the tab and replays the pending up
        // event. Up or back from the top tab shows the tab and scrolls to top. The left-tab check
        // comes first, so it wins for back when both flags hold.
        WebLog.d("WebViewFragmentTag", "handleThrowKeyEvent :$keyCode")
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) && isFromLeftTab()) {
            isFocusInTab = true
            handleFakeUpEvent()
            return true
        }
        return if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_BACK) && isFromTab()) {
            postShowTabAndGoTop()
        } else {
            super.handleThrowKeyEvent(keyCode)
        }
    }

    private fun handleFakeUpEvent() {
        // Only a recorded ACTION_UP is replayed, on the main thread, to the activity's own
        // dispatchKeyEvent.
        pendingKeyEvent?.takeIf { it.action == KeyEvent.ACTION_UP }?.also { ev ->
            MainThread.runOnMainThread {
                WebLog.d("WebViewFragmentTag", "handleFakeUpEvent keyCode:${ev.keyCode}, KeyEvent:$ev")
                try {
                    activity?.dispatchKeyEvent(ev)
                } catch (t: Throwable) { }
            }
        }
    }

    private fun postShowTabAndGoTop(): Boolean {
        // Posts to HandlerThreads thread 0 and returns true at once, so the key counts as handled
        // before the tab is shown.
        HandlerThreads.post(0) { showTabAndGoTop() }
        return true
    }

    private fun showTabAndGoTop() {
        showTab(true)
        go2Top()
        // Set after go2Top, so keys are routed to the host again.
        isFocusInTab = true
    }

    override fun isRouteErrorFragment(): Boolean {
        return super.isRouteErrorFragment()
    }

    override fun recoverContent() {
        super.recoverContent()
    }

    override fun pausePagePlay(paused: Boolean) {
        super.pausePagePlay(paused)
    }

    override fun resumePagePlay(play: Boolean): Boolean {
        return super.resumePagePlay(play)
    }

    override fun isLoadWebViewByCoroutines(): Boolean {
        // Read into timeData.loadWebViewByCoroutines as well.
        return WebFeatureFlags.isCreateByCoroutinesEnabled()
    }

    override fun isLoadUrlImmediately(): Boolean {
        // Read into timeData.loadUrlImmediately as well.
        return WebFeatureFlags.isLoadUrlImmediatelyEnabled()
    }

    override fun onResume() {
        // Set before super.onResume, so registration below sees the resumed state. In default mode
        // it registers on every resume; in deferred mode, only when visible.
        isResumed = true
        super.onResume()
        val isDefaultResume = !shouldDeferVisibility()
        if (isDefaultResume) {
            registerCommonBroadcast()
        } else if (isResumed && isVisibleToUser) {
            registerCommonBroadcast()
        }
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
        // Unregisters in both modes, so a deferred registration never outlives the pause.
        unregisterCommonBroadcast()
    }

    private fun unregisterCommonBroadcast() {
        WebLog.d("WebViewFragmentTag", "unregister common broadcast, isVisibleToUser: $isVisibleToUser, isResume: $isResumed, isCommonBroadcastRegister: $isCommonBroadcastRegistered")
        // The flag is cleared only after unregistering succeeds, so a failed attempt can be
        // retried.
        if (isCommonBroadcastRegistered) {
            try {
                LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(commonBroadcast!!);
                isCommonBroadcastRegistered = false
            } catch (e: Exception) {
                WebLog.d("WebViewFragmentTag", "on pause unregister fail, context is null")
            }
        }
    }

    override fun onBackPressed() {
        // After the base handles back, forwards it to the host when that host is a BaseActivity.
        super.onBackPressed()
        (activity as? BaseActivity)?.onBackPressed()
    }

    /**
     * find this web's NeuronReportWebViewBootstrapAnalyzer
     */
    private fun findNeuronAnalyzer(): NeuronReportWebViewBootstrapAnalyzer? {
        // Yields null when there is no track id, no analyzer, or an analyzer of another type.
        val analyzer = this.getBootstrapTrackId()?.let {
            WebViewBootstrapMonitor.findAnalyzer(it)
        } as? NeuronReportWebViewBootstrapAnalyzer
        WebLog.d("WebViewFragmentTag", "findNeuronReportWebViewBootstrapAnalyzer by ${getBootstrapTrackId()}  result : $analyzer")
        return analyzer
    }

    private fun getCardEnlargeTheme(): Int {
        // Supplies the theme query value that applyExtraParams adds: 1 when the enlarge flag is
        // on, else 0.
        return if (TvUtils.ab166CardEnlarge) {
            1
        } else {
            0
        }
    }

    /**
     * 获取实现IMain的Activity
     */

    private fun getIMain(): IMain? {
        // Returns null when there is no activity or it does not implement IMain.
        return if (activity is IMain) {
            activity as IMain
        } else {
            null
        }
    }
}
