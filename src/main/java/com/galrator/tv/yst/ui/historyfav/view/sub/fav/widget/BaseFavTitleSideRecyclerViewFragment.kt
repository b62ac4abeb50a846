/*
 * Base fragment for a favorites side page on a TV screen: it builds a list with a loading overlay,
 * tracks loading, empty and error states, and moves focus for D-pad keys. It coordinates with the
 * activity through HistoryFavHost's favPage, which it registers with, asks for focus and updates
 * about layout and play-all button changes. When setTop runs on a page whose type isn't "update",
 * clicking the manager button switches into a delete mode that refreshes the adapter and hides the
 * host buttons. Back press or exitDeleteMode reverses those changes. When a login is needed,
 * LoginTipHelper shows a login tip inside the list container, and the key handlers can move focus
 * onto its button.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorIds
import app.core.ColorRes
import app.core.HistoryFavHost
import app.core.LayoutIds
import app.core.StringIds
import app.core.ViewIds

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper.LoginTipActions
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipView
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavBangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavVideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavWatchLaterFragment
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.itembinder.utils.refresh
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.orFalse

import tv.danmaku.android.log.BLog

abstract class BaseFavTitleSideRecyclerViewFragment : BaseSideFragment(), KeyDelegable, LoginTipActions {
    internal var recyclerView: RecyclerView? = null
    private var loadingView: LoadingImageView? = null
    private var titleView: TextView? = null
    private var deleteManagerView: TextView? = null
    var blockView: View? = null
        private set
    private var oldTitleView: LinearLayout? = null
    private var subTitleLeftView: TextView? = null
    private var rootView: View? = null

    internal var needReloadFlag: Boolean = false

    /**
     * Held only to supply the loginWall override and the toast text shown when the manager button
     * is pressed while a login is needed.
     */
    private var favLoginWall: LoginWall? = null
    /**
     * Read by subclasses, such as their item binders after an adapter refresh, to decide how items
     * render; only this class can change it.
     */
    protected var mDeleteMode: Boolean = false
        private set
    private val TAG: String = "BaseTitleSideRecyclerViewFragment"

    val loginView: LoginTipView by lazy { LoginTipView(FoundationAlias.getFapp()) }

    protected fun getRecyclerView(): RecyclerView? = this.recyclerView
    protected fun getTitle(): TextView? = this.titleView
    /**
     * A missing loading view counts as not refreshing.
     */
    fun isRefreshing(): Boolean = this.loadingView?.isRefreshing() ?: false
    /**
     * Counts both the empty state and the error state as empty, so the right-key handler treats a
     * failed load like an empty list.
     */
    fun isEmpty(): Boolean = (this.loadingView?.isLoadEmpty() ?: false) || (this.loadingView?.isLoadError() ?: false)

    fun setRefreshing() {
        this.loadingView?.setRefreshing()
    }

    fun setRefreshComplete() {
        this.loadingView?.setRefreshComplete()
        this.isNeedReload = false
    }

    fun setRefreshError() {
        this.loadingView?.setRefreshError()
        this.isNeedReload = true
    }

    fun setRefreshNothing() {
        this.loadingView?.setRefreshNothing()
    }

    val baseRecyclerView: RecyclerView? get() = this.recyclerView
    val deleteManager: TextView? get() = this.deleteManagerView
    val fragmentDeleteMode: Boolean get() = this.mDeleteMode
    override fun delegateKeyEvent(event: KeyEvent?): Boolean = false

    protected val mLoadingView: LoadingImageView?
        get() = this.loadingView

    override val loginWall: LoginWall?
        get() = this.favLoginWall

    override fun intercept(event: KeyEvent?): Boolean {
        return super<KeyDelegable>.intercept(event)
    }

    protected fun setFavLoginWall(loginWall: LoginWall?) {
        this.favLoginWall = loginWall
    }

    /**
     * Finishes the refresh first, then places the login tip in the ll_fav_rv_container of the
     * current view; the false/true flags passed here differ from showEmptyLoginTips in the first
     * flag only.
     */
    fun showLoginTips() {
        this.setRefreshComplete()
        LoginTipHelper.attachLoginView(this, this.loginView, this.getView(), this.loadingView, this.getView()?.findViewById<ViewGroup>(ViewIds.ll_fav_rv_container), false, true)
    }

    /**
     * Unlike showLoginTips, it also puts the loading view into its nothing-to-show state before
     * attaching the tip.
     */
    protected fun showEmptyLoginTips() {
        this.setRefreshComplete()
        this.setRefreshNothing()
        LoginTipHelper.attachLoginView(this, this.loginView, this.getView(), this.loadingView, this.getView()?.findViewById<ViewGroup>(ViewIds.ll_fav_rv_container), true, true)
    }

    fun showEmptyTips(@StringRes emptyTipText: Int) {
        this.loadingView?.showEmptyTips(emptyTipText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context)
        root.id = ViewIds.frame
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With attachToRoot true, inflate returns the root, so rootView is the FrameLayout holding
        // both the inflated layout and the loading view.
        this.rootView = inflater.inflate(LayoutIds.secondary_historyfav_favorite_base_recycler_view, root, true)
        this.loadingView = LoadingImageView.attachTo(root)
        return this.rootView
    }

    /**
     * Clears the reload flag so a later instance doesn't start with a stale request.
     */
    override fun onDestroy() {
        super.onDestroy()
        setNeedReloadFlag(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.recyclerView = view.findViewById(ViewIds.recycler_view)
        this.titleView = view.findViewById(ViewIds.title)
        this.oldTitleView = view.findViewById(ViewIds.old_title)
        this.deleteManagerView = view.findViewById(ViewIds.delete_manager)
        this.blockView = view.findViewById(ViewIds.block)
        this.subTitleLeftView = view.findViewById(ViewIds.sub_title_left)
        this.recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        this.recyclerView?.isFocusable = false
        this.recyclerView?.tag = "right"
        // Subclass hook; it is skipped when the layout has no recycler_view.
        this.recyclerView?.let { onViewCreated(it, savedInstanceState) }
        // Register this page with the host's fav page once the view has settled
        HandlerThreads.postDelayed(0, {
            // When the activity isn't a HistoryFavHost, the cast yields null and the registration
            // is silently skipped; the same pattern guards every host call below.
            val historyFavControllerFragment = activity as? HistoryFavHost
            historyFavControllerFragment?.favPage?.setCurrentFragment(this)
        }, 50)
    }

    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) { }

    override fun requestDefaultFocus(tag: Int): Boolean {
        if (!isAllowFragmentRequestFocus()) {
            return false
        }
        // Works only with a LinearLayoutManager; any other manager, or none, returns false without
        // moving focus.
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        // When no item is fully visible this yields NO_POSITION (-1), the view-holder lookup finds
        // nothing, and orFalse turns the null into false.
        val position = manager.findFirstCompletelyVisibleItemPosition()
        return recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus().orFalse()
    }

    open fun requestFakeFocus() {
        val historyFavControllerFragment = activity as? HistoryFavHost
        historyFavControllerFragment?.favPage?.requestFakeFocus()
    }

    /**
     * True when a shown login tip occupies the page, when focus sits on the login button, or when
     * moving left from the focused view finds nothing or finds the same view. Example: focus in
     * the first column, so FocusFinder returns null and the result is true.
     */
    open fun isAtLeftSide(): Boolean {
        if (LoginTipHelper.needShowLoginTip() && this.loginView.isShown) return true

        val rv = recyclerView ?: return false
        val focused = rv.findFocus() ?: return false
        val next = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_LEFT)
        BLog.d(getTAG(this), "isAtLeftSide current= $focused,next = $next")
        if (LoginTipHelper.needShowLoginTip() && LoginTipHelper.loginButton(this.loginView).hasFocus()) return true
        return next == null || next == focused
    }

    open fun showDeleteDialog(view: View?) { }
    open fun getNeedReloadFlag(): Boolean = this.needReloadFlag
    open fun setNeedReloadFlag(flag: Boolean) {
        this.needReloadFlag = flag
    }

    open fun notifyFavPageChanged() {
        val historyFavControllerFragment = activity as? HistoryFavHost
        historyFavControllerFragment?.favPage?.notifyFavPageChanged()
    }

    open fun setTop() {
        val parentController = activity as? HistoryFavHost
        // A null host gives a null page type, which counts as not "update", so the header is still
        // configured.
        val isUpdatePage = parentController?.favPage?.pageType == "update"
        if (!isUpdatePage) {
            oldTitleView?.visibility = View.GONE
            val controller = activity as? HistoryFavHost
            // The manager button is made visible only for button layout type 1 and otherwise keeps
            // the visibility set in the layout.
            if (controller?.favPage?.getBtnLayoutType() == 1) {
                deleteManagerView?.visibility = View.VISIBLE
            }
            deleteManagerView?.text = getString(StringIds.favorite_manager)
            // Every click path, including the login path and a click that changes nothing, ends by
            // notifying the host page.
            deleteManagerView?.setOnClickListener { view ->
                if (LoginTipHelper.needShowLoginTip()) {
                    LoginTipHelper.showLongToast(this@BaseFavTitleSideRecyclerViewFragment.favLoginWall?.toastText)
                    LoginTipHelper.launchLogin(this@BaseFavTitleSideRecyclerViewFragment, true)
                } else {
                    val childCount = recyclerView?.childCount ?: 0
                    // Entering delete mode needs at least one laid-out child, and a second click
                    // while already in delete mode does nothing. Example: an empty list has
                    // childCount 0, so the mode stays off.
                    if (!mDeleteMode && childCount > 0) {
                        requestFakeFocus()
                        mDeleteMode = true
                        val adapter = recyclerView?.adapter as? MultiTypeAdapter
                        // The refresh makes existing items rebind so they pick up the new
                        // mDeleteMode value.
                        adapter?.refresh()
                        titleView?.text = "按【返回键】退出收藏管理"
                        oldTitleView?.visibility = View.VISIBLE
                        deleteManagerView?.visibility = View.GONE
                        val controller2 = activity as? HistoryFavHost
                        controller2?.favPage?.setPlayAllVisibility(View.GONE)
                        val show2 = controller2?.favPage
                        show2?.onLayoutStateChanged(View.GONE)
                        // Posted so focus moves to the first child only after the refreshed items
                        // have laid out.
                        recyclerView?.post {
                            val firstChild = recyclerView?.getChildAt(0)
                            firstChild?.requestFocus()
                        }
                    }
                }
                notifyFavPageChanged()
            }
            titleView?.setTextColor(resources.getColor(ColorRes.white_70))
            titleView?.text = getString(StringIds.favorite_tips)
        }
    }

    /**
     * Returns true only when it consumed the back press by leaving delete mode.
     */
    open fun deleteModeBackPress(): Boolean {
        if (mDeleteMode) {
            exitDeleteMode()
            return true
        }
        return false
    }

    fun exitDeleteMode(isInMulitiplePage: Boolean = false) {
        mDeleteMode = false
        deleteManagerView?.visibility = View.VISIBLE
        titleView?.text = getString(StringIds.favorite_tips)
        val adapter = recyclerView?.adapter as? MultiTypeAdapter
        adapter?.refresh()
        val controller = activity as? HistoryFavHost
        val show = controller?.favPage
        show?.onLayoutStateChanged(View.VISIBLE)
        oldTitleView?.visibility = View.GONE
        // The play-all button stays hidden on the video page of type "fav_class", on bangumi and
        // watch-later pages, or when the caller passes true. Every other page shows it again.
        val isVideoClassPage = this as? FavVideoFavoriteFragmentV3 != null && (this as FavVideoFavoriteFragmentV3).pageType == "fav_class"
        val isBangumi = this is FavBangumiFavoriteFragmentV2
        val isWatchLater = this is FavWatchLaterFragment
        if (isVideoClassPage || isBangumi || isWatchLater || isInMulitiplePage) {
            show?.setPlayAllVisibility(View.GONE)
        } else {
            show?.setPlayAllVisibility(View.VISIBLE)
        }
    }

    /**
     * Gives the adapter position of the focused view only when it is a direct child of the list.
     * Otherwise it returns -1, and also when there is no list or no focused view.
     */
    open fun focusPosition(): Int {
        val rv = this.recyclerView ?: return -1
        val focused = activity?.currentFocus ?: return -1
        if (focused.parent != rv) return -1
        return rv.getChildAdapterPosition(focused)
    }

    fun handleShake(event: KeyEvent?, currentFocus: View): Boolean {
        BLog.d(getTAG(this), "handleShake event$event")
        when (event?.keyCode) {
            // Moving down from the last reachable item hands focus to the login button. When focus
            // is already outside the list and the login button has it, the key is swallowed so
            // focus stays put.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val rv = recyclerView ?: return false
                if (currentFocus.parent == rv) {
                    val nextFocusView = FocusFinder.getInstance().findNextFocus(currentFocus.parent as? RecyclerView, currentFocus, View.FOCUS_DOWN)
                    BLog.d(getTAG(this), "handleShake nextFocusView $nextFocusView")
                    if (nextFocusView == null) {
                        return LoginTipHelper.requestLoginFocus(this.loginView)
                    }
                } else {
                    if (LoginTipHelper.loginButton(this.loginView).hasFocus()) {
                        return true
                    }
                }
                return false
            }
            // Inside the list it moves focus right itself and consumes the key. Outside the list,
            // while a login is needed, a visible login tip swallows the key. Otherwise an empty or
            // failed list sends focus to the login button.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val rv2 = recyclerView ?: return false
                if (currentFocus.parent == rv2) {
                    val nextFocusView = FocusFinder.getInstance().findNextFocus(currentFocus.parent as? RecyclerView, currentFocus, View.FOCUS_RIGHT)
                    BLog.d(getTAG(this), "handleShake nextFocusView $nextFocusView")
                    if (nextFocusView != null) {
                        nextFocusView.requestFocus()
                        return true
                    }
                } else if (LoginTipHelper.needShowLoginTip()) {
                    if (LoginTipHelper.needShowLoginTip() && this.loginView.isShown) return true
                    if (isEmpty()) {
                        return LoginTipHelper.requestLoginFocus(this.loginView)
                    }
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * The host page takes default focus before the list jumps back to its first item, so focus
     * isn't left on a view that is scrolled away or rebound.
     */
    override fun offsetFocusByNotifyDataChange() {
        val controller = activity as? HistoryFavHost
        controller?.favPage?.requestDefaultPageFocus()
        this.recyclerView?.scrollToPosition(0)
    }

    /**
     * Reloading here only resets focus and scroll position; it doesn't fetch data.
     */
    override fun reload() {
        offsetFocusByNotifyDataChange()
    }
}
