/*
 * Base fragment for one right-hand list page of a side-panel screen. It wraps a
 * title-and-RecyclerView layout plus a LoadingImageView in a FrameLayout holder. Up to three
 * overlays are added to the loading view's parent: a login tip card, a full-page login mask and a
 * filter-switch button. A delete-management mode (mDeleteMode) swaps the title text and hides the
 * host activity's play-all and login buttons until it is exited. D-pad handling moves focus
 * between list items, the login tip button, the switch button and the activity's left tab.
 * onViewCreated and onResume refresh the switch button, and onDestroyView detaches the overlays.
 */
package com.galrator.tv.yst.widget

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.HistoryFavFilterConfig
import app.core.LayoutRes
import app.core.LoadingViewIdRes
import app.core.MyFollowReporter
import app.core.FilterItemListener
import app.core.TabFilterItem
import app.core.TextRes
import app.core.ViewIdRes
import app.core.getSwitchFilterValue
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.favorite.fragments.BangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.favorite.fragments.VideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.favorite.fragments.WatchLaterFragment
import com.galrator.tv.yst.ui.favorite.view.FavoriteLoginMaskView
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipView
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavFilterPopup
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.itembinder.utils.refresh
import tv.danmaku.android.log.BLog

/**
 * View fields stay null until onViewCreated, so every access uses safe calls. Subclasses supply
 * content through the onViewCreated(RecyclerView, Bundle?) hook and refresh(), and opt into the
 * switch button through supportExchangeLoginContentButton().
 */
abstract class BaseTitleSideRecyclerViewFragment : BaseSideFragment() {
    protected var title: TextView? = null

    private var subTitle: TextView? = null
    /**
     * Shown only while delete mode is active; setTop and exitDeleteMode hide it again.
     */
    protected var oldTitle: LinearLayout? = null

    protected var recyclerView: RecyclerView? = null
    protected var mDeleteManagerBtn: TextView? = null
    protected var jumpBundle: Bundle? = null
    protected var mLoadingView: LoadingImageView? = null
    /**
     * True from a successful setDeleteManagerClickerListener until exitDeleteMode. Read by
     * fragmentDeleteMode and deleteModeBackPress.
     */
    protected var mDeleteMode = false
    private val tagOfBaseTitleSideRecyclerViewFragment = "BaseTitleSideRecyclerViewFragment"
    private var mRootView: View? = null
    /**
     * Created on first access with requireContext(), so that access must happen while the fragment
     * is attached. The same instance is re-parented by each showLoginTips call and is never
     * recreated.
     */
    val loginView: LoginTipView by lazy {
        LoginTipView(requireContext())
    }
    // 登录墙配置，用于登录提示与登录遮罩层。
    protected var favLoginWall: LoginWall? = null
    // 登录遮罩层：登录墙 maskUrl 非空时展示。
    private var loginMaskView: FavoriteLoginMaskView? = null
    // 切换登录内容的列表按钮，仅登录且非家庭模式时展示。
    private var exchangeLoginContentButton: View? = null
    // 列表按钮标题优先使用远程配置，否则使用当前筛选项文案。
    private val filterRemoteConfig by lazy { HistoryFavFilterConfig() }

    /**
     * Runs for every page type except "update", including when the activity is not a
     * FavoriteActivity, since a null pageType never equals "update". On the update page the header
     * is left untouched and the manager button gets no click listener.
     */
    open fun setTop() {
        if (((activity as? FavoriteActivity)?.pageType) != "update") {
            oldTitle?.visibility = View.GONE
            mDeleteManagerBtn?.visibility = View.VISIBLE
            mDeleteManagerBtn?.text = getString(TextRes.favorite_manager)
            mDeleteManagerBtn?.setOnClickListener {
                setDeleteManagerClickerListener()
            }
            title?.setTextColor(resources.getColor(ColorRes.white_70))
            title?.text = getString(TextRes.favorite_tips)
        }
    }

    fun showEmptyTips() {
        mLoadingView?.showEmptyTips()
    }

    fun showEmptyTips(@StringRes emptyTips: Int) {
        mLoadingView?.showEmptyTips(emptyTips)
    }

    /**
     * Empty hook that subclasses override; the parameter is the item view, despite its name.
     */
    open fun showDeleteDialog(position: View?) {
    }

    // 进入删除模式
    private fun setDeleteManagerClickerListener() {
        // childCount counts attached item views, not adapter items. With nothing laid out the
        // click does nothing, and a second click while already in delete mode is also ignored.
        val count = recyclerView?.childCount ?: 0
        if (!mDeleteMode && count > 0) {
            mDeleteMode = true
            val adapter = recyclerView?.adapter
            // Only a MultiTypeAdapter is rebound here, so items can redraw for the new mode; other
            // adapter types keep their current views.
            if (adapter is MultiTypeAdapter) {
                adapter.refresh()
            }
            title?.text = "按【返回键】退出收藏管理"
            oldTitle?.visibility = View.VISIBLE
            mDeleteManagerBtn?.visibility = View.GONE
            (activity as? BaseSideActivity)?.refreshPlayAllVisibility(View.GONE)
            (activity as? BaseSideActivity)?.refreshLoginBtnVisibility(View.GONE)
            // Posted so focus is requested after the rebind has run. Child 0 is the first attached
            // child, which is not adapter position 0 once the list is scrolled.
            recyclerView?.post {
                recyclerView?.getChildAt(0)?.requestFocus()
            }
        }
    }

    // 退出删除模式
    fun exitDeleteMode(isCheekMode: Boolean = false) {
        // Runs unconditionally, even when not in delete mode. The click listener installed by
        // setTop stays in place. Play-all is hidden for a VideoFavoriteFragmentV3 whose pageType
        // is "fav_class", for Bangumi and watch-later fragments, or when isCheekMode is true;
        // otherwise it is shown. For example, a WatchLaterFragment calling exitDeleteMode() keeps
        // play-all hidden.
        mDeleteMode = false
        mDeleteManagerBtn?.visibility = View.VISIBLE
        title?.text = getString(TextRes.favorite_tips)
        val adapter = recyclerView?.adapter
        if (adapter is MultiTypeAdapter) {
            adapter.refresh()
        }
        (activity as? BaseSideActivity)?.refreshLoginBtnVisibility(View.VISIBLE)
        oldTitle?.visibility = View.GONE
        if (this is VideoFavoriteFragmentV3 && pageType == "fav_class") {
            (activity as? BaseSideActivity)?.refreshPlayAllVisibility(View.GONE)
        } else if (this is BangumiFavoriteFragmentV2 || this is WatchLaterFragment) {
            (activity as? BaseSideActivity)?.refreshPlayAllVisibility(View.GONE)
        } else if (isCheekMode) {
            (activity as? BaseSideActivity)?.refreshPlayAllVisibility(View.GONE)
        } else {
            (activity as? BaseSideActivity)?.refreshPlayAllVisibility(View.VISIBLE)
        }
    }

    fun hideTitleView() {
        title?.visibility = View.GONE
        subTitle?.visibility = View.GONE
    }

    /**
     * @return 当前焦点的item position, 没有焦点则返回-1
     */
    open fun focusPosition(): Int {
        // Only a direct child of recyclerView counts. Focus on a view nested inside an item, or
        // anywhere else, gives -1. getChildAdapterPosition can itself return NO_POSITION for a
        // child that is being removed.
        if (recyclerView == null) {
            return -1
        }
        val current = activity?.currentFocus ?: return -1
        return if (current.parent == recyclerView) {
            recyclerView?.getChildAdapterPosition(current) ?: 0
        } else {
            -1
        }
    }

    /**
     * Returns focus to the left list's selected item and scrolls this list back to the top;
     * reload() does only this.
     */
    override fun offsetFocusByNotifyDataChange() {
        (activity as? BaseSideActivity)?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    /**
     * When tips are disabled or the login-wall experiment is not hit, the card is hidden. Without
     * a ViewGroup parent for the loading view it returns silently. Otherwise the card is placed
     * px_600 below the top, the empty image is centered in the space above it, the wall is bound
     * and the show is reported.
     */
    fun showLoginTips() {
        if (!LoginTipHelper.isLoginTipEnabled() || !isFollowExperimentHitByLoginWall()) {
            hideLoginTips()
            return
        }
        val mLoadingViewLocal = mLoadingView
        val parent = mLoadingViewLocal?.parent as? ViewGroup ?: return
        // A view can have only one parent, so it is detached from any previous one before addView,
        // which would otherwise throw.
        if (loginView.parent != parent) {
            (loginView.parent as? ViewGroup)?.removeView(loginView)
            parent.addView(loginView)
        }

        val rv = recyclerView
        // Horizontal padding copies the list's, so the card lines up with the list content.
        loginView.setPadding(rv?.paddingLeft ?: 0, 0, rv?.paddingRight ?: 0, 0)
        // Existing FrameLayout params are reused. Any other params type, or none, is replaced by
        // match-width, wrap-height params.
        val layoutParams = (loginView.layoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_600)
        loginView.layoutParams = layoutParams
        loginView.visibility = View.VISIBLE
        centerEmptyImageBetweenTopAnd(layoutParams.topMargin)
        loginView.bindWall(this, favLoginWall, true)
        reportMyFollowLoginCardShowIfNeed()
        // Both listeners are set again on every call, replacing the previous ones.
        loginView.loginBtn.setOnClickListener {
            reportMyFollowLoginCardClickIfNeed()
            LoginTipHelper.launchLogin(this, false)
        }
        // Only ACTION_DOWN is handled. Left or right is consumed and sent to the activity's left
        // tab only when shouldMoveLoginTipRightToLeftTabInFollowExp holds. Every other key returns
        // false so normal focus search runs.
        loginView.loginBtn.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            val moveRightToLeft = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) &&
                shouldMoveLoginTipRightToLeftTabInFollowExp(loginView.loginBtn)
            BLog.i(
                tagOfBaseTitleSideRecyclerViewFragment,
                "[focus20_trace] loginBtn.onKey key=$keyCode " +
                    "shouldHandleHorizontal=$moveRightToLeft " +
                    "loginBtnFocused=${loginView.loginBtn.hasFocus()} " +
                    "pageType=${(activity as? FavoriteActivity)?.pageType.orEmpty()} inExp=${LoginTipHelper.isLoginWallEnabled()} " +
                    "itemCount=${recyclerView?.adapter?.itemCount ?: -1}"
            )
            BLog.i(
                tagOfBaseTitleSideRecyclerViewFragment,
                "[focus16_trace] loginBtn.onKey key=$keyCode " +
                    "shouldHandleHorizontal=$moveRightToLeft " +
                    "isBangumi=${this is BangumiFavoriteFragmentV2} " +
                    "loginTipsShowing=${isLoginTipsShowing()} " +
                    "hasFocus=${loginView.loginBtn.hasFocus()}"
            )
            if (moveRightToLeft) {
                BLog.i(
                    tagOfBaseTitleSideRecyclerViewFragment,
                    "[focus16_trace] loginBtn.onKey consume and requestFocusCurrentLeftTabFromRightPanel key=$keyCode"
                )
                (activity as? FavoriteActivity)?.requestLeftTabFocus()
                return@setOnKeyListener true
            }
            false
        }
        // Raises the card above its siblings in the parent's drawing order.
        loginView.bringToFront()
    }

    /**
     * All four conditions must hold. A null adapter counts as zero items, and the focus test
     * accepts either the given view being the login button or the button having focus.
     */
    fun shouldBlockUpOnLoginTipWhenNoCardsInFollowExp(from: View?): Boolean {
        val hitExp = isFollowExperimentHitByLoginWall()
        val isUpdateTab = isFollowUpdatePage()
        val isEmpty = (recyclerView?.adapter?.itemCount ?: 0) <= 0
        val focusOnLoginArea = isLoginTipsShowing() && (from === loginView.loginBtn || loginView.loginBtn.hasFocus())
        return hitExp && isUpdateTab && isEmpty && focusOnLoginArea
    }

    /**
     * Same shape as the check above, but it requires the account to be logged out instead of the
     * list being empty.
     */
    fun shouldMoveLoginTipRightToLeftTabInFollowExp(from: View?): Boolean {
        val hitExp = isFollowExperimentHitByLoginWall()
        val isUpdateTab = isFollowUpdatePage()
        val isNotLogin = !BiliAccount.get(FoundationAlias.getFapp()).isLogin
        val focusOnLoginArea = isLoginTipsShowing() && (from === loginView.loginBtn || loginView.loginBtn.hasFocus())
        return hitExp && isUpdateTab && isNotLogin && focusOnLoginArea
    }

    /**
     * Reading loginView here forces its lazy creation if it was never shown. removeView is skipped
     * when the card has no parent.
     */
    fun hideLoginTips() {
        loginView.visibility = View.GONE
        (loginView.parent as? ViewGroup)?.removeView(loginView)

        // reset empty image and mTextTips position
        resetEmptyImagePosition()
    }

    /**
     * Shifts the empty image and its text by (top - height) / 2. For a child centered in the
     * loading view, this moves its centre from height / 2 to top / 2. For example, top 600 and
     * height 1080 give a shift of -240 px.
     */
    private fun centerEmptyImageBetweenTopAnd(top: Int) {
        val rootView = mLoadingView ?: return
        // A height of 0 means layout has not run, so the calculation is retried once in a post. If
        // the height is still 0 then, the shift is 0.
        if (rootView.height <= 0) {
            // 尚未完成布局时延后一次计算
            rootView.post {
                val img = rootView.findViewById<ImageView>(LoadingViewIdRes.nothing)
                val text = rootView.findViewById<TextView>(LoadingViewIdRes.text)
                if (img != null) {
                    // A non-positive top also yields no shift.
                    val center = if (rootView.height > 0 && top > 0) (top - rootView.height) / 2f else 0f
                    img.translationY = center
                    text?.translationY = center
                }
            }
            return
        }

        val img = rootView.findViewById<ImageView>(LoadingViewIdRes.nothing)
        val text = rootView.findViewById<TextView>(LoadingViewIdRes.text)
        if (img != null) {
            val center = if (rootView.height > 0 && top > 0) (top - rootView.height) / 2f else 0f
            img.translationY = center
            text?.translationY = center
        }
    }
    private fun resetEmptyImagePosition() {
        val rootView = mLoadingView
        val imgView = rootView?.findViewById<ImageView>(LoadingViewIdRes.nothing)
        val textView = rootView?.findViewById<TextView>(LoadingViewIdRes.text)
        imgView?.translationY = 0f
        textView?.translationY = 0f
    }

    /**
     * Only dismisses; loginMaskView keeps the instance for the next showLoginMask.
     */
    private fun hideLoginMask() {
        loginMaskView?.dismiss()
    }

    /**
     * Returns false when no mask exists or it is not showing, so the caller handles the key
     * normally. When the mask consumes a Back key-down, this runs the same steps as the mask's
     * dismiss callback in showLoginMask.
     */
    fun interceptLoginMaskKey(event: KeyEvent?): Boolean {
        val maskView = loginMaskView ?: return false
        if (!maskView.isShowing()) {
            return false
        }
        val handled = maskView.onKeyEvent(event)
        if (handled && event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            reportMyFollowMaskClickIfNeed()
            refreshExchangeLoginContentButton()
            // Posts on the first non-null of the button, the list or the loading view, so the
            // focus calls run after the current key dispatch. The left-tab request comes second
            // and wins if it succeeds.
            val focusFallback = exchangeLoginContentButton ?: recyclerView ?: mLoadingView
            focusFallback?.post {
                requestExchangeLoginContentButtonFocus()
                (activity as? FavoriteActivity)?.requestLeftTabFocus()
            }
        }
        return handled
    }

    /**
     * 登录后满足条件时展示全页登录遮罩。
     */
    protected fun maybeShowLoginMaskAfterSignIn() {
        // Each precondition logs and returns early, in this order: update page, login wall
        // enabled, logged in, wall resolved by the activity with a non-empty maskUrl, this
        // fragment current, pending flag set.
        val activity = activity as? FavoriteActivity
        val pageType = activity?.pageType
        if (pageType != "update") {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: pageType=$pageType")
            return
        }
        if (!LoginTipHelper.isLoginWallEnabled()) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: exp disabled")
            return
        }
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: account not login")
            return
        }
        if (activity == null) {
            return
        }
        // The activity resolves the wall from this fragment's favLoginWall; a null result stops
        // here.
        val wall = activity.resolveLoginWall(favLoginWall)
        if (wall == null) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: loginWall cache empty")
            return
        }
        val maskUrl = wall.maskUrl
        if (maskUrl.isNullOrEmpty()) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: maskUrl empty")
            return
        }
        if (activity.getCurrentFragment() != this) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: not current fragment")
            return
        }
        if (!activity.shouldRestoreFocus()) {
            BLog.d("BaseTitleSideRecyclerViewFragment", "skip show login mask: pending flag false")
            return
        }
        BLog.i("BaseTitleSideRecyclerViewFragment", "show login mask after sign in")
        showLoginMask(wall)
        // The activity's restore state is reset only after the mask has been shown, so a skipped
        // attempt leaves the pending flag for a later call.
        activity.resetRestoreState()
    }

    /**
     * Public entry point for the activity, since maybeShowLoginMaskAfterSignIn is protected.
     */
    fun tryShowLoginMaskAfterSignInFromActivity() {
        maybeShowLoginMaskAfterSignIn()
    }

    val fragmentDeleteMode: Boolean
        get() = mDeleteMode

    // 侧边栏删除模式拦截返回事件
    open fun deleteModeBackPress(): Boolean {
        if (mDeleteMode) {
            exitDeleteMode()
            return true
        }
        return false
    }

    val deleteManager: TextView?
        get() = mDeleteManagerBtn

    protected fun isFollowUpdatePage(): Boolean {
        val activity = activity as? FavoriteActivity ?: return false
        return activity.pageType == "update"
    }

    /**
     * The count limit includes zero. For example, 3 items can show tips and 5 cannot, assuming
     * tips are enabled and the experiment is hit.
     */
    protected fun shouldShowLoginTipsByLoginWall(count: Int): Boolean {
        return LoginTipHelper.isLoginTipEnabled() && count <= 4 && isFollowExperimentHitByLoginWall()
    }

    /**
     * Pages other than "update" always count as hit. On the update page the activity decides, with
     * a fallback to whether favLoginWall is set when no FavoriteActivity answers.
     */
    private fun isFollowExperimentHitByLoginWall(): Boolean {
        if (!isFollowUpdatePage()) return true
        val activity = activity as? FavoriteActivity
        return activity?.isFollowLoginHit() ?: (favLoginWall != null)
    }

    val baseRecyclerView: RecyclerView?
        get() = recyclerView

    // 是否正在加载
    val isRefreshing: Boolean
        get() = mLoadingView?.isRefreshing() ?: false

    // 判断是空的
    val isEmpty: Boolean
        get() = mLoadingView?.isLoadEmpty() ?: false || mLoadingView?.isLoadError() ?: false

    fun setRefreshNothing() {
        mLoadingView?.setRefreshNothing()
    }

    fun setRefreshNothingImg(drawableId: Int) {
        mLoadingView?.setRefreshNothingImg(drawableId)
    }

    fun setRefreshing() {
        mLoadingView?.setRefreshing()
    }

    /**
     * Clearing and setting isNeedReload here ties the reload flag to the last load result: success
     * clears it, error sets it.
     */
    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
        isNeedReload = false
    }

    fun setRefreshError() {
        mLoadingView?.setRefreshError()
        isNeedReload = true
    }

    /**
     * hasFocus is also true when a descendant of the button holds focus.
     */
    val isExchangeLoginContentButtonFocused: Boolean
        get() = exchangeLoginContentButton?.hasFocus() == true

    fun shouldHideLegacyTopFilterForExchangeLoginContent(): Boolean {
        return shouldShowExchangeLoginContentButton()
    }

    /**
     * Base pages never show the switch button unless a subclass returns true.
     */
    protected open fun supportExchangeLoginContentButton(): Boolean = false

    /**
     * The result needs all of: subclass support, the login wall enabled, a logged-in account, and
     * not family mode (account mode 3 or 4, per isFamilyMode). The follow-experiment hit is
     * computed only for the log.
     */
    private fun shouldShowExchangeLoginContentButton(): Boolean {
        val isExchangeButtonTab = supportExchangeLoginContentButton()
        val supportDropdown = LoginTipHelper.isLoginWallEnabled()
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        val inLoginWallExp = isFollowExperimentHitByLoginWall()
        val isKidMode = isFamilyMode()
        val shouldShow = isExchangeButtonTab && supportDropdown && isLogin && !isKidMode
        val activity = activity as? FavoriteActivity
        BLog.i(
            tagOfBaseTitleSideRecyclerViewFragment,
            "[follow_exchange_btn_trace] shouldShowExchangeLoginContentButton result=$shouldShow " +
                "supportButton=$isExchangeButtonTab supportNewHisFav=$supportDropdown " +
                "isLogin=$isLogin followHit=$inLoginWallExp ignoreFollowHitForLogin=true familyMode=$isKidMode " +
                "pageType=${activity?.pageType.orEmpty()} state=${activity?.followLoginWallStateName().orEmpty()} " +
                "favLoginWall=${favLoginWall != null} fragment=${javaClass.simpleName} hash=${hashCode()}"
        )
        return shouldShow
    }

    /**
     * The activity's top-filter visibility is updated only when this fragment is current. When the
     * button should not show it is detached and the method returns. Otherwise it is inflated once,
     * re-parented if needed, sized, labelled and raised to the front.
     */
    fun refreshExchangeLoginContentButton() {
        val show = shouldShowExchangeLoginContentButton()
        val activity = activity as? FavoriteActivity
        val isCurrentFragment = activity?.getCurrentFragment() === this
        BLog.i(
            tagOfBaseTitleSideRecyclerViewFragment,
            "[follow_exchange_btn_trace] refreshExchangeLoginContentButton fragment=${javaClass.simpleName} " +
                "hash=${hashCode()} isCurrent=$isCurrentFragment show=$show state=${activity?.followLoginWallStateName().orEmpty()} favLoginWall=${favLoginWall != null} parentReady=${mLoadingView?.parent != null}"
        )
        if (isCurrentFragment) {
            activity?.refreshTopFilterVisibilityByExchangeLoginContent(show)
        }
        if (!show) {
            removeExchangeLoginContentButton()
            return
        }
        val parent = mLoadingView?.parent as? ViewGroup
        if (parent == null) {
            BLog.i(
                tagOfBaseTitleSideRecyclerViewFragment,
                "[follow_exchange_btn_trace] skip add exchange button because parent is null " +
                    "fragment=${javaClass.simpleName} hash=${hashCode()}"
            )
            return
        }
        // Listeners are attached only on first inflation; later calls reuse the same view and its
        // listeners.
        val button = exchangeLoginContentButton ?: LayoutInflater.from(parent.context)
            .inflate(LayoutRes.view_favorite_exchange_login_content_btn, parent, false)
            .also { exchangeLoginContentButton = it }
            .apply {
                setOnClickListener { onExchangeLoginContentClick() }
                // Down moves focus into the list through requestDefaultFocus. If that fails, the
                // button shakes but the key is still consumed, so focus stays put. Other keys fall
                // through.
                setOnKeyListener { view, keyCode, event ->
                    if (event.action != KeyEvent.ACTION_DOWN) {
                        return@setOnKeyListener false
                    }
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            return@setOnKeyListener if (requestDefaultFocus()) true else {
                                ViewShakable.get().shake(view, true)
                                true
                            }
                        }
                    }
                    false
                }
            }
        if (button.parent !== parent) {
            (button.parent as? ViewGroup)?.removeView(button)
            parent.addView(button)
            BLog.i(
                tagOfBaseTitleSideRecyclerViewFragment,
                "[follow_exchange_btn_trace] add exchange button to parent fragment=${javaClass.simpleName} hash=${hashCode()}"
            )
        }
        val perWidth = TvUtils.getDimensionPixelSize(DimenRes.px_320)
        val perHeight = TvUtils.getDimensionPixelSize(DimenRes.px_60)
        // The constructor size matters only for new params, because width and height are set again
        // right after.
        val layoutParams = (button.layoutParams as? FrameLayout.LayoutParams)
            ?: FrameLayout.LayoutParams(perWidth, perHeight)
        layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.px_320)
        layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.px_60)
        layoutParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_73)
        layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_85)
        button.layoutParams = layoutParams
        // A non-empty remote title wins; a null or empty one falls back to the current filter
        // text.
        button.findViewById<TextView>(ViewIdRes.tv_exchange_login_content)?.text =
            filterRemoteConfig.getFavoritesButtonTitle()?.takeIf { it.isNotEmpty() } ?: ContentFilterSwitch.getFilterButtonText()
        // A mask that is showing or pending leaves the visibility unchanged, so a button hidden by
        // removeExchangeLoginContentButton stays GONE. A null activity does not block this, since
        // null != true.
        if (!isLoginMaskShowing() && (activity?.loginMaskPending != true)) {
            button.visibility = View.VISIBLE
        }
        button.bringToFront()
        BLog.i(
            tagOfBaseTitleSideRecyclerViewFragment,
            "[follow_exchange_btn_trace] show exchange button text=${button.findViewById<TextView>(ViewIdRes.tv_exchange_login_content)?.text} " +
                "visibility=${button.visibility} fragment=${javaClass.simpleName} hash=${hashCode()}"
        )
    }

    /**
     * Keeps the reference for reuse; GONE means a later refresh must pass the mask checks to make
     * it visible again.
     */
    private fun removeExchangeLoginContentButton() {
        BLog.i(
            tagOfBaseTitleSideRecyclerViewFragment,
            "[follow_exchange_btn_trace] remove exchange button exists=${exchangeLoginContentButton != null} " +
                "fragment=${javaClass.simpleName} hash=${hashCode()}"
        )
        val button = exchangeLoginContentButton ?: return
        (button.parent as? ViewGroup)?.removeView(button)
        button.visibility = View.GONE
    }

    protected open fun onExchangeLoginContentClick() {
        showExchangeLoginContentPopup()
    }

    /**
     * Nothing happens before the button exists. The popup is anchored to the button and is given a
     * callback that returns focus to it.
     */
    private fun showExchangeLoginContentPopup() {
        val anchor = exchangeLoginContentButton ?: return
        // 列表按钮弹窗复用历史页筛选样式
        val popup = HisFavFilterPopup(
            context,
            anchor,
            1,
            "12"
        ) { anchor.requestFocus() }
        // Only child clicks change the filter; plain item clicks are ignored.
        popup.setFilterListener(object : FilterItemListener {
            override fun onFavNewFilterItemClick(item: TabFilterItem, position: Int) {
            }

            override fun onFavNewFilterItemChildClick(anchor: View?, item: TabFilterItem, position: Int) {
                handleExchangeFilterChange(item.tabType, popup)
            }
        })
        popup.show()
    }

    /**
     * switchFilter runs even when the category is unchanged. The subclass hook and the button
     * label refresh run only on a real change, and the popup is dismissed in both cases.
     */
    private fun handleExchangeFilterChange(newCategory: String, popup: HisFavFilterPopup) {
        val oldCategory = getSwitchFilterValue()
        ContentFilterSwitch.switchFilter(newCategory)
        if (oldCategory != newCategory) {
            onExchangeFilterTypeChanged(oldCategory, newCategory)
            refreshExchangeLoginContentButton()
        }
        popup.dismiss()
    }

    /**
     * By default this re-runs refresh(), which does nothing unless a subclass overrides it.
     */
    protected open fun onExchangeFilterTypeChanged(oldType: String, newType: String) {
        refresh()
    }

    open fun refresh() {}

    /**
     * Only handles focus on a direct child of the list. Down returns false whenever another item
     * lies below, leaving the move to the default search. Right moves focus itself and returns
     * true. At an edge, focus goes to a showing login tip if it accepts it (true); otherwise the
     * item shakes and false is returned.
     */
    fun handleShake(event: KeyEvent?, currentFocus: View): Boolean { // 处理抖动
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (recyclerView == null) {
                    return false
                }
                if (currentFocus.parent === recyclerView) {
                    val find = FocusFinder.getInstance().findNextFocus(
                        currentFocus.parent as RecyclerView,
                        currentFocus,
                        View.FOCUS_DOWN
                    )
                    if (find == null) {
                        if (isLoginTipsShowing() && requestLoginTipFocus()) {
                            return true
                        }
                        ViewShakable.get().shake(currentFocus, true)
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (recyclerView == null) {
                    return false
                }
                if (currentFocus.parent === recyclerView) {
                    val find = FocusFinder.getInstance().findNextFocus(
                        currentFocus.parent as RecyclerView,
                        currentFocus,
                        View.FOCUS_RIGHT
                    )
                    if (find == null) {
                        if (isLoginTipsShowing() && requestLoginTipFocus()) {
                            return true
                        }
                        ViewShakable.get().shake(currentFocus, false)
                    } else {
                        find.requestFocus()
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Called from onViewCreated only when the recycler view was found, after the base header views
     * are looked up.
     */
    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val holder = FrameLayout(inflater.context)
        holder.id = ViewIdRes.frame
        holder.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With attachToRoot true, inflate returns the root, so mRootView and the returned view are
        // the holder itself.
        mRootView = inflater.inflate(LayoutRes.layout_common_title_recycler_view, holder, true)
        mLoadingView = LoadingImageView.attachTo(holder)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(ViewIdRes.recycler_view)
        title = view.findViewById(ViewIdRes.title)
        oldTitle = view.findViewById(ViewIdRes.old_title)
        mDeleteManagerBtn = view.findViewById(ViewIdRes.delete_manager)
        subTitle = view.findViewById(ViewIdRes.sub_title_left)
        // The list and the root are not focusable themselves, so D-pad focus lands on item views.
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        recyclerView?.tag = "right"
        recyclerView?.also { onViewCreated(it, savedInstanceState) }
        // The button can be placed only now that the loading view has a parent; onResume refreshes
        // it again.
        refreshExchangeLoginContentButton()
    }

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    /**
     * Prefers the first completely visible item, then the first visible one. This only works with
     * a LinearLayoutManager or a subclass. For example, with item 2 cut off at the top and item 3
     * fully shown, item 3 gets focus. It falls back to the login tip only when the adapter is
     * empty.
     */
    fun requestDefaultFocus(): Boolean {
        val rv = recyclerView ?: return false
        val layoutManager = rv.layoutManager as? LinearLayoutManager
        val firstCompletelyVisible = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val defaultPos = when {
            firstCompletelyVisible >= 0 -> firstCompletelyVisible
            firstVisible >= 0 -> firstVisible
            else -> RecyclerView.NO_POSITION
        }
        if (defaultPos >= 0) {
            val targetChild = rv.findViewHolderForAdapterPosition(defaultPos)?.itemView
            if (targetChild != null && targetChild.requestFocus()) {
                return true
            }
        }
        return if ((rv.adapter?.itemCount ?: 0) <= 0 && isLoginTipsShowing() && requestLoginTipFocus()) {
            true
        } else {
            false
        }
    }

    /**
     * The card counts as showing only when it is both visible and attached.
     */
    private fun isLoginTipsShowing(): Boolean {
        return loginView.visibility == View.VISIBLE && loginView.parent != null
    }

    private fun isFamilyMode(): Boolean {
        val mode = HomeModeStorage.getInstance().currentAccountMode
        return mode == 3 || mode == 4
    }

    /**
     * Fails without side effects when the button is hidden or not focusable.
     */
    private fun requestLoginTipFocus(): Boolean {
        val loginBtn = loginView.loginBtn
        return loginBtn.visibility == View.VISIBLE && loginBtn.isFocusable && loginBtn.requestFocus()
    }

    fun requestExchangeLoginContentButtonFocus(): Boolean {
        val button = exchangeLoginContentButton ?: return false
        return button.visibility == View.VISIBLE && button.isFocusable && button.requestFocus()
    }

    /**
     * Only positions 0 to 3 try the button: position 3 does, position 4 returns false.
     */
    fun requestExchangeLoginContentButtonFocusFromFirstRow(position: Int): Boolean {
        if (position !in 0 until 4) {
            return false
        }
        return requestExchangeLoginContentButtonFocus()
    }

    /**
     * The mask is created once, re-parented like the other overlays, and shown with two callbacks.
     * On show it reports and focuses the left tab. On dismiss it repeats the Back path of
     * interceptLoginMaskKey. The non-null ones of the switch button and the activity's login
     * favorite button are handed over as well.
     */
    private fun showLoginMask(wall: LoginWall) {
        val parent = mLoadingView?.parent as? ViewGroup ?: return
        val maskView = loginMaskView ?: FavoriteLoginMaskView(requireContext()).also {
            loginMaskView = it
        }
        if (maskView.parent !== parent) {
            (maskView.parent as? ViewGroup)?.removeView(maskView)
            parent.addView(maskView)
        }
        maskView.show(
            this,
            exchangeLoginContentButton,
            wall,
            {
                reportMyFollowMaskShowIfNeed()
                (activity as? FavoriteActivity)?.requestLeftTabFocus()
            },
            {
                reportMyFollowMaskClickIfNeed()
                refreshExchangeLoginContentButton()
                val focusFallback = exchangeLoginContentButton ?: recyclerView ?: mLoadingView
                focusFallback?.post {
                    requestExchangeLoginContentButtonFocus()
                    (activity as? FavoriteActivity)?.requestLeftTabFocus()
                }
            },
            listOfNotNull(
                exchangeLoginContentButton,
                (activity as? FavoriteActivity)?.loginFavoriteButton
            )
        )
        maskView.bringToFront()
    }

    fun isLoginMaskShowing(): Boolean {
        return loginMaskView?.isShowing() == true
    }

    /**
     * Reports only on the update tab with a non-empty tab title. The pending report is stored on
     * the activity before the click itself is reported.
     */
    private fun reportMyFollowLoginCardClickIfNeed() {
        val activity = activity as? FavoriteActivity ?: return
        if (!MyFollowReporter.isUpdateTab(activity.pageType)) {
            return
        }
        val tabName = activity.currentTabTitle().orEmpty()
        if (tabName.isEmpty()) {
            return
        }
        val pageName = activity.getCurrentPageTitleRaw().orEmpty()
        activity.setPendingReport("ott-platform.myfollow.all-page.login-result.click", tabName, pageName)
        MyFollowReporter.reportAllPageLoginCardClick(tabName, pageName)
    }

    private fun reportMyFollowLoginCardShowIfNeed() {
        val activity = activity as? FavoriteActivity ?: return
        if (!MyFollowReporter.isUpdateTab(activity.pageType)) {
            return
        }
        val tabName = activity.currentTabTitle().orEmpty()
        if (tabName.isEmpty()) {
            return
        }
        MyFollowReporter.reportLoginCardShow(
            tabName,
            activity.getCurrentPageTitleRaw().orEmpty()
        )
    }

    /**
     * Unlike the card reports, these two check only the page type, not the tab title.
     */
    private fun reportMyFollowMaskClickIfNeed() {
        val activity = activity as? FavoriteActivity ?: return
        if (!MyFollowReporter.isUpdateTab(activity.pageType)) {
            return
        }
        MyFollowReporter.reportLoginCardClick()
    }

    private fun reportMyFollowMaskShowIfNeed() {
        val activity = activity as? FavoriteActivity ?: return
        if (!MyFollowReporter.isUpdateTab(activity.pageType)) {
            return
        }
        MyFollowReporter.reportGuideExposure()
    }

    /**
     * Reading loginView here creates it if it was never shown; the mask instance is kept after
     * dismissal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The mask, button and login tip live in the holder, so they are dismissed and detached
        // together with the view.
        hideLoginMask()
        removeExchangeLoginContentButton()
        (loginView.parent as? ViewGroup)?.removeView(loginView)
    }

    /**
     * Refreshes the button so changes in login state or filter made while the fragment was paused
     * are reflected.
     */
    override fun onResume() {
        super.onResume()
        refreshExchangeLoginContentButton()
    }
}
