/*
 * Base for a recommendation page: it fetches numbered pages of recommended items and single video
 * details over Retrofit, and declares the abstract hooks onRecommendLoaded and onVideoDetailLoaded
 * for subclasses to handle results. The current page number is the shared counter
 * FeatureFlags.pageCount, which requestRecommend raises before every request; reloadCurrentPage
 * lowers it first so the same page is fetched again, and checkLoadMore requests the next page
 * while the count stays within pageLimit. Both request callbacks get the fragment only through a
 * WeakReference. The rest shows the loading overlay, filters rapid clicks and sends exposure,
 * player and click reports.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import bl.AppContextHolder as AppHolder
import bl.DeviceInfo
import com.bilibili.droid.thread.HandlerThreads as HandlerUtils
import bl.Navigable
import bl.PageLifecycle
import bl.PlayerHost
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.VideoApiParser
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.bilibili.okretro.RetrofitClient
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

abstract class BaseIndividuationFragment : BaseFragment(), Navigable, Reportable, PageLifecycle {
    var loadFinished: Boolean = false
    var loadingView: LoadingImageView? = null
        private set
    private var isBackPageRequest: Boolean = false
    var isRequesting: Boolean = false
    /**
     * Upper bound on FeatureFlags.pageCount for further loads, set through setLoadMoreConfig.
     */
    private var pageLimit: Int = 0
    private var titleView: TextView? = null
    /**
     * Focus position that must be passed before checkLoadMore fetches another page.
     */
    private var loadThreshold: Int = 0
    private var lastClickTime: Long = 0
    private var pageIndex: Int = 0
    private var exposureReportPending: Boolean = false
    var mAutoLoadEnable: Boolean = true
    private val PLAY_EVENT = "ott-platform.ott-recommend.ott-recommend.0.player"

    open val recommendStyle: Int
        get() = 0

    override fun getPageSpmid(): String {
        return "ott-platform.ott-recommend.0.0.pv"
    }

    abstract fun onVideoDetailLoaded(detail: BiliVideoDetail?, item: MainIndividuation.Item)

    abstract fun onRecommendLoaded(individuation: MainIndividuation?, page: Int)

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When context is null the bare layout is returned and loadingView stays null, so later
        // uses go through ?.
        var view: View = inflater.inflate(layoutId, container, false)
        val context = context
        if (context != null) {
            // Wrap the content so the loading view can be laid over it
            val parent = FrameLayout(context)
            parent.addView(view)
            loadingView = LoadingImageView.attach(parent, true)
            view = parent
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested as soon as the view exists, and the overlay shows a spinner
        // until results arrive.
        refreshData()
        isRequesting = true
        loadingView?.setRefreshing()
    }

    override fun reloadCurrentPage(): Boolean {
        if (isBackPageRequest) {
            // Offsets the increment in requestRecommend, so the same page number is sent again: a
            // count of 5 drops to 4 and goes back up to 5.
            FeatureFlags.pageCount--
            requestRecommend()
            isRequesting = true
            loadingView?.setRefreshing()
            // Clearing the flag makes the next call return false unless setBackPageRequest(true)
            // is called again.
            isBackPageRequest = false
            return true
        }
        return false
    }

    private fun requestRecommend() {
        // The counter is incremented before the call, and that new value is both the page sent and
        // the page handed to the callback.
        FeatureFlags.pageCount++
        val loginType = if (BiliAccount.get(AppHolder.get()).isLogin()) 2 else 1
        RetrofitClient.createService(BiliApiApiService::class.java)
                .getIndividuation(FeatureFlags.pageCount, TvUtils.getBuvid(), DeviceInfo.getNetwork(context), loginType, BiliAccount.get(context).accessKey,
                        recommendStyle, "")
                .enqueue(RecommendCallback(WeakReference(this), FeatureFlags.pageCount))
        BLog.i("BaseIndividuationFragment", "getRecommend loadPage " + FeatureFlags.pageCount)
    }

    fun loadVideoDetail(item: MainIndividuation.Item) {
        RetrofitClient.createService(BiliApiApiService::class.java)
                .getVideoDetails(item.aid, BangumiHelper.getAccessKey(context), "1", "ott-platform.ott-detail.0.0", "ott-platform.ott-recommend.0.0", "", "", "")
                .parseWith(VideoApiParser())
                .enqueue(VideoDetailCallback(WeakReference(this), item))
    }

    fun reportExposure() {
        TvUtils.reportExposure(context, 3, pageIndex, 4)
        exposureReportPending = false
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (!isVisible && exposureReportPending) {
            // Runs the report 200 ms after the page is hidden, and only if a report is pending;
            // reportExposure then clears the flag.
            HandlerUtils.postDelayed(0, Runnable { reportExposure() }, 200L)
        }
    }

    fun checkLoadMore(position: Int) {
        // With loadThreshold 8, position 9 is the first that loads. With pageLimit 3, requests go
        // out while the count is at most 3, so the count stops at 4.
        if (position >= loadThreshold + 1 && FeatureFlags.pageCount <= pageLimit) {
            requestRecommend()
        }
    }

    fun setLoadMoreConfig(pageLimit: Int, loadThreshold: Int) {
        this.pageLimit = pageLimit
        this.loadThreshold = loadThreshold
    }

    fun setBackPageRequest(isBackPageRequest: Boolean) {
        this.isBackPageRequest = isBackPageRequest
    }

    fun setTitleView(titleView: TextView?) {
        this.titleView = titleView
    }

    fun reportPlayerEvent(scene: String, autoPlay: Boolean) {
        val params = HashMap<String, String>(2)
        params["scenes"] = scene
        // Auto-play is sent as "2" and manual play as "1".
        params["autoplay"] = if (autoPlay) "2" else "1"
        ReportHelper.reportPlayer(PLAY_EVENT, params)
    }

    fun checkClickEvent(): Boolean {
        // Returns true (ignore) within 150 ms of the last accepted click. Ignored clicks do not
        // move lastClickTime, so the window is counted from the accepted click.
        if (SystemClock.elapsedRealtime() - lastClickTime < 150) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    fun refreshData() {
        // Turns auto-load back on before requesting, and every refresh moves the counter forward
        // by one page.
        mAutoLoadEnable = true
        requestRecommend()
    }

    override fun getReportExtras(): Bundle {
        val extras = Bundle()
        extras.putString("recommend_style", recommendStyle.toString())
        return extras
    }

    override fun onLoginTypeChanged(loginType: LoginType) {
    }

    override fun onLoginCanceled() {
    }

    override fun onNavigateHome() {
        (context as? PlayerHost)?.returnHome()
    }

    fun reportRecommendClick(aid: String?, clickType: String, styleType: String) {
        var reportName = clickType
        val reportKey: String
        if (!TextUtils.isEmpty(aid)) {
            // With clickType "card" and aid "123", the name becomes "card_123". With an empty or
            // null aid the name stays "card" and the key stays empty.
            reportName += "_$aid"
            reportKey = ReportHelper.buildAvidParams(aid!!)
        } else {
            reportKey = ""
        }
        val params = mapOf<String, String>("ugc_id" to reportName, "recommend_style" to styleType)
        ReportHelper.reportClick("ott-platform.ott-recommend.ott-recommend.0.click", params)
        ReportHelper.buildAvidParams(reportName)
        ReportHelper.reportEvent("tv_recommend_click", clickType, reportKey, styleType)
    }
}
