package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.FrameLayout
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    private var rightContentLocal: FrameLayout? = null

    var meta: CategoryMeta? = null

    private var tabAnimator: TabMenuAnimator? = null

    private val exposeHelper: RecyclerViewItemExposeHelper by lazy {
        createExposeHelper()
    }

    private val subModuleExposeData: MutableSet<Any?> by lazy {
        createSubModuleExposeData()
    }

    private var loginWallShowReportedTabType: String = ""

    private val upExposeHelper: RecyclerViewItemExposeHelper by lazy {
        createUpExposeHelper()
    }
    private var followLoginWallView: View? = null
    private var followLoginWallViewData: MyTabFollowLoginWallViewData? = null

    private val pageVisibleReport: PageVisibleReport by lazy {
        createPageVisibleReport()
    }

    private val followItemClickAction by lazy {
        createFollowItemClickAction()
    }

    private val itemActionListener by lazy {
        createItemActionListener()
    }

    private fun focus37TabDesc(tab: Tab?): String {
        // A null tab is written as the text "null" so log lines always carry a value.
        return when (tab) {
            null -> "null"
            else -> "${tab.name}/${tab.type}"
        }
    }

    private fun isFollow37Tab(tab: Tab?): Boolean {
        // Only these four tab types belong to the follow group; a null tab or any other type gives
        // false.
        return when (tab?.type) {
            "follow_anime", "follow_drama", "update_remind", "booking" -> true
            else -> false
        }
    }

    private fun isFollowGuestExperimentEnabled(): Boolean {
        // The config value is nullable, so a missing or null entry counts as disabled.
        return ConfigManager.ab().get("ott_188_follow_tab_4_cards_limitation", false) == true
    }

    private fun isFollowGuestExperimentHit(res: MineTabRes?): Boolean {
        // Hit only for logged-out users whose response carries a login wall; a logged-in user
        // never hits, whatever the response holds.
        return !BiliAccount.get(FoundationAlias.getFapp()).isLogin && res?.loginWall != null
    }

    private fun resetMyFollowLoginCardShowReport() {
        loginWallShowReportedTabType = ""
    }

    // Login wall events count while its data is bound or its view is visible.
    private fun shouldReportMyFollowLoginEvent(): Boolean {
        return followLoginWallViewData != null || followLoginWallView?.visibility == View.VISIBLE
    }

    private fun followLoginWallClickFirst(view: View) {
        jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
    }

    private fun followLoginWallClickSecond(view: View) {
        jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
    }

    private fun onLoginWallLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        logLoginWallPosition("layout_change")
    }

    private fun onInflateFragmentFocus(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        // Deferred with post so the handler runs after the current focus change and the layout
        // pass it may trigger; losing focus does nothing.
        view.post {
            onInflateFragmentLayoutPost(view, this)
        }
    }

    private fun handleUpExposeOnResume() {
        // A zero delay handles the items already on screen right away after resume.
        upExposeHelper.handleCurrentVisibleItemsAlways(0L)
    }

    private fun handleExposeOnResume() {
        exposeHelper.handleCurrentVisibleItemsAlways(0L)
    }

    private fun logUpdateShowPost() {
        logLoginWallPosition("update_show_post")
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // Without an animator the tab expands on resume by default.
        return tabAnimator?.showState ?: true
    }

    override fun resumePagePlay(isVisibleToUser: Boolean): Boolean {
        return super.resumePagePlay(isVisibleToUser)
    }

    override fun onItemShow(position: Int, view: View?) {
        super.onItemShow(position, view)
    }

    override fun enableScreenOffAd(): Boolean {
        return super.enableScreenOffAd()
    }

    override fun isPollPlayState(): Boolean {
        return super.isPollPlayState()
    }

    override fun pageRenderStart() {
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super.onItemLongClick(position, view)
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun shouldReport(): Boolean {
        return super.shouldReport()
    }

    override fun getPageSpmid(): String {
        // Falls back to the base spmid when meta or its spmid is null.
        return meta?.spmid ?: super.getPageSpmid()
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun pausePagePlay(isVisibleToUser: Boolean) {
        super.pausePagePlay(isVisibleToUser)
    }

    override fun redDotEnable(): Boolean {
        // The red dot is always off for this page.
        return false
    }

    override fun getDeleteMode(): Boolean {
        return super.getDeleteMode()
    }

    override fun recoverContent() {
        super.recoverContent()
    }

    override fun getTranslationContent(): View? {
        // Null until the right content frame is assigned, so callers must handle no view.
        return rightContentLocal
    }

    companion object

}
