package com.galrator.tv.yst.ui.main.content.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingMoreViewData
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.jump as jumpUri
import org.greenrobot.eventbus.Subscribe
import tv.danmaku.android.log.BLog

class MyTabFragment @JvmOverloads constructor() : BaseLazyFragment(),
    IMainPagerFragment,
    IPvTracker,
    View.OnFocusChangeListener,
    View.OnClickListener,
    AdapterListener,
    FirstItemAttachedListener {

    companion object {
        private const val TAG = "MyTabFragment"
    }

    var meta: CategoryMeta? = null
    private var rvRight: TvRecyclerView? = null
    var rvLeft: RecyclerView? = null
    private var rvUp: RecyclerView? = null
    private var rightContentLocal: FrameLayout? = null
    private var tabAnimator: TabMenuAnimator? = null
    private var fakeView: View? = null
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null
    var rootLoadingView: LoadingImageView? = null
    var loadingView: LoadingImageView? = null
    private var lastAccessKey: String? = null
    var currentTab: Tab? = null
    private var pendingMyFollowLoginResultReport: Boolean = false
    private var pendingMyFollowLoginPrimaryTab: String = ""
    var clickRecord: ClickRecord? = null
    private var pendingUpFilterRequest: Runnable? = null
    private val loginWallLayoutChangeListener: View.OnLayoutChangeListener
    private val loginWallScrollListener: RecyclerView.OnScrollListener

    override fun onClick(view: View?) {
        // Position -1 marks a click that did not come from a card in the list.
        clickRecord = ClickRecord(-1, null, currentTab, view, false)
        when (val tag = view?.getTag(IdRes.item_data)) {
            is Tab ->  {
                jump(tag, activity, clickRecord, meta?.spmid)
            }
        }
    }

    override fun getPvExtra(): Bundle {
        val extra = Bundle()
        extra.putString("region", meta?.name)
        extra.putString("chidfrom", (activity as? IMain)?.from)
        // With no meta this stores the text "null", not a missing value.
        extra.putString("regionid", meta?.tid.toString())
        extra.putString("is_vip", AccountHelper.isTvVip().toString())
        return extra
    }

    override fun fixTopBar(): Boolean {
        return super.fixTopBar()
    }

    override fun onInflateFragmentLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        meta = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable("content_page_category")

        val inflate = inflater.inflate(LayoutIds.fragment_my_tab, container, false)

        fakeView = inflate.findViewById(IdRes.fake_view)
        fakeView?.setOnFocusChangeListener(this::onFakeViewFocusChange)

        rvLeft = inflate.findViewById(IdRes.rv_left)

        rvUp = inflate.findViewById(IdRes.rv_up)

        rightContentLocal = inflate.findViewById<FrameLayout>(IdRes.fl_right_content)
        rvRight = inflate.findViewById<TvRecyclerView>(IdRes.rv_right)
        rvRight?.addOnScrollListener(loginWallScrollListener)
        initFollowLoginWallView()

        loadingView = LoadingImageView.attachTo(inflate as ViewGroup, false)
        rootLoadingView = LoadingImageView.attachTo(inflate as ViewGroup, true)

        // Access key at inflate time, kept for later comparison with the current account.
        lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
        return inflate
    }

    override fun getBackTip(): String? {
        // Either of these focused means back should first return to the left side.
        if (rvRight?.hasFocus() == true || followLoginWallButton?.hasFocus() == true) {
            return getString(StringResources3.back_left_side)
        }
        return super.getBackTip()
    }

    override fun go2Top() {
        showTab(true, 0L)
        rvRight?.scrollToPosition(0)
        val selectedTab = currentTab
        if (selectedTab != null) {
            val adapter = rvLeft?.adapter as? MultiTypeAdapter
            val tabIndex = adapter?.items?.indexOf(selectedTab)
            // getChildAt only reaches attached children, so a tab index beyond the laid-out rows
            // is skipped instead of selecting the wrong view.
            if (tabIndex != null && tabIndex in 0 until (rvLeft?.childCount ?: 0)) {
                selectTab(rvLeft?.getChildAt(tabIndex))
            }
        }
        (activity as? IMain)?.showTopBarBg(true)
        if (context is IMain) {
            (context as IMain).go2Title()
        }
    }

    override fun getRequestFocus(): View? {
        // No focus target while the root loading view is refreshing.
        if (rootLoadingView?.isRefreshing == true) {
            return null
        }
        // Focus falls back in this order: first focusable card, then the login wall button when
        // that scene applies, then the selected tab circle.
        getFirstFocusableCard()?.let { return it }
        return if (isFollowLoginWallFocusScene()) {
            findFollowLoginWallButtonInRight() ?: getSelectCircle()
        } else {
            getSelectCircle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        followLoginWallView?.removeOnLayoutChangeListener(loginWallLayoutChangeListener)
        rvRight?.removeOnScrollListener(loginWallScrollListener)
        cancelCall()

        // Drops the posted request so it cannot run against rvUp after destroy.
        pendingUpFilterRequest?.let { rvUp?.removeCallbacks(it) }
        pendingUpFilterRequest = null
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == "1") {
            // 返回我的tab时需刷新
            BLog.i(TAG, "返回我的tab时需刷新")
            // Only marks an existing click record; with no prior click there is nothing to
            // refresh.
            clickRecord?.refreshPage = true
        }
    }

    override fun onLoginChanged(loginType: LoginType) {
        if (!pendingMyFollowLoginResultReport) {
            return
        }

        val primaryTab = pendingMyFollowLoginPrimaryTab
        // The pending flag and tab are cleared before the blank check, so each login attempt
        // reports at most once, even if no tab was recorded.
        pendingMyFollowLoginResultReport = false
        pendingMyFollowLoginPrimaryTab = ""
        if (primaryTab.isBlank()) {
            return
        }

        // Counts as logged in only when the event is not a logout and the account also reports a
        // login; either alone gives "0".
        val isLoggedIn = loginType != LoginType.LOGOUT && BiliAccount.get(FoundationAlias.getFapp()).isLogin
        NeuronReportHelper.reportClick(
            "ott-platform.myfollow.all-page.login-result.click",
            mutableMapOf(
                "primary_tab" to primaryTab,
                "secondary_tab" to "",
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId(),
                "is_successful_logged" to if (isLoggedIn) "1" else "0",
                "login_session_id" to AccountHelper.mSessionId.toString()
            )
        )
    }

    override fun onItemClick(position: Int, view: View?) {
        // Cleared first so a tag of another type, or a null tag, never leaves the previous click's
        // record behind.
        clickRecord = null
        val tag = view?.getTag(IdRes.item_data)
        if (tag is AutoPlayCard) {
            context?.let {
                val card = tag
                if (AutoPlayUtils.isLoginCardButton(card.cardType)) {
                    try {
                        // Marked before the login call so onLoginChanged can report the result for
                        // the tab that was open when the login card was pressed.
                        markPendingMyFollowLoginResultForCurrentTab()
                        with(AutoPlayUtils) {
                            tag.login(
                                requireActivity(),
                                "ott-platform.ott-region.card.all.click",
                                "3"
                            )
                        }
                    } catch (e: Exception) {
                        // requireActivity throws once the fragment is detached; the click is then
                        // dropped and only logged.
                        BLog.d(TAG, "my tab fragment require activity error, message: ${e.message}")
                    }
                } else {
                    if (currentTab != null && currentTab!!.isJumpToFeed &&
                        !AutoPlayUtils.isJumpCard(card.cardType) &&
                        !AutoPlayUtils.isLive(card.cardType)
                    ) {
                        jump2Feed(card, it)
                    } else {
                        // 跳详情
                        jump2Detail(card, it)
                    }
                }
                clickRecord = ClickRecord(position, tag as ICardInfo?, currentTab, view)
            }
        } else if (tag is PlayHistory) {
            context?.let {
                // Recorded before the jump because jumpHistory is given this record.
                clickRecord = ClickRecord(position, tag as ICardInfo?, currentTab, view)
                if (tag.business == "entrance") {
                    jumpHistory(activity, clickRecord, meta?.spmid)
                } else {
                    tag.goto(it, meta?.spmid ?: "")
                }
            }
        } else if (tag is BookingCardViewData) {
            val raw = tag.raw
            // A play status of 1 shows a toast instead of following the uri.
            if (raw?.playStatus == 1) {
                "已预约，敬请期待~".asShortToastShown()
            } else {
                tag.raw?.uri.jumpUri(activity, meta?.spmid)
            }
        } else if (tag is BookingMoreViewData) {
            jumpBooking(tag.type, meta?.spmid)
        }

        // 上报点击
        NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", getCardReportParam(tag))
    }

    override fun onLazyLoad() {
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        initRecyclerView()
        val focusType: String? = try {
            (requireActivity() as? IMain)?.requireFocusType()
        } catch (e: Exception) {
            BLog.d(TAG, "onLazyLoad require activity error, message: ${e.message}, stack: ${e.stackTraceToString()}")
            null
        }
        var tab: Tab? = null
        // An empty or missing focus type leaves tab null, so the default tab is loaded.
        if (!focusType.isNullOrEmpty()) {
            tab = Tab()
            tab.type = focusType
        }
        refreshData(tab) {
            // No children after the load means nothing came back, so the empty tip is shown.
            if (rvRight?.childCount == 0) {
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(StringResources3.nothing_show)
            }
            // Cleared after the first load so the requested focus type is used only once.
            disableRequireFocusType()
        }
    }

}
