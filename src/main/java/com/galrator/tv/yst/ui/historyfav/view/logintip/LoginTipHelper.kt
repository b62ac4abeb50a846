/*
 * Decides when guests see a login tip on the history and favourite pages, places the tip view,
 * starts login, shows a login-wall mask afterwards and builds click reports. All state sits in one
 * process-wide object, so it is shared by every fragment until reset clears it. attachLoginView
 * sets tipShown. launchLogin records the calling fragment and whether login came from the manage
 * button, and reportLoginResult reads both later. showMaskIfNeeded opens the mask only after a tip
 * was attached and the user is logged in. handleBackKey then routes keys to that mask.
 */
package com.galrator.tv.yst.ui.historyfav.view.logintip

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.DimenRes4
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavActivity
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavFilterPopup
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.vallevan.lib.util.asLongToastShown
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

object LoginTipHelper {
    /**
     * Created by showMaskIfNeeded and dismissed or focus-checked by handleBackKey.
     */
    private var maskView: HisFavFilterMaskView? = null
    /**
     * Set once a mask opens, so no second mask can open until reset.
     */
    private var maskShowed = false
    /**
     * Written by launchLogin and read by reportLoginResult to pick between the management-button
     * and login-card result event ids.
     */
    private var isManage = false
    /**
     * Fragment that last started login; reportLoginResult does nothing while this is null.
     */
    private var currentFragment: Fragment? = null
    /**
     * Set at the end of attachLoginView; showMaskIfNeeded requires it.
     */
    private var tipShown = false

    /**
     * Converts the wall's focus to text, with "1" used when the wall or its focus is null, and
     * hands it to the listener with no popup.
     */
    private fun showWall(wall: LoginWall?, callBack: LoginTipListener) {
        val focus = wall?.focus
        BLog.d(getTAG(),"loginWall  =$wall focus =${wall?.focus}")
        val focusText = focus?.toString() ?: "1"
        callBack.onLoginWallFocus(focusText, null)
    }

    /**
     * Clears every shared field, so the next tip, mask and result report start as if nothing was
     * shown.
     */
    fun reset() {
        maskShowed = false
        maskView = null
        currentFragment = null
        isManage = false
        tipShown = false
    }

    /**
     * attachLoginView casts its fragment to this type, so any fragment passed there must implement
     * it or the cast throws.
     */
    interface LoginTipActions {
        val loginWall: LoginWall?
    }

    /**
     * Given to the mask; its loginWall is shown in the mask and onLoginWallFocus receives the
     * focus text from showWall.
     */
    interface LoginTipListener {
        val loginWall: LoginWall?
        fun onLoginWallFocus(focusText: String, callBack: HisFavFilterPopup?)
        fun onDismiss()
    }

    // Report helpers
    fun buildReportMap(
        isPrimaryChange: Boolean,
        arguments: Bundle?,
    ): MutableMap<String, String> {
        // Without arguments the report has no tab or session fields.
        if (arguments == null) return mutableMapOf()

        val sessionId = AccountHelper.mSessionId
        // A primary change reads "primary_tab" and "folder_name"; otherwise the keys "primary_Tab"
        // and "secondary_Tab" are read, with exactly that casing.
        val primaryTab = if (isPrimaryChange)
            arguments.getString("primary_tab")
        else
            arguments.getString("primary_Tab")

        val secondaryTab = if (isPrimaryChange)
            arguments.getString("folder_name")
        else
            arguments.getString("secondary_Tab")

        // Missing tab values are sent as empty strings; the session id comes from the application
        // tracer and the login session id from AccountHelper.
        return mutableMapOf(
            "primary_tab" to (primaryTab.orEmpty()),
            "secondary_tab" to (secondaryTab.orEmpty()),
            "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId(),
            "login_session_id" to sessionId.toString()
        )
    }

    // Report extras of the login card: a card in a feed page reads the primary-change keys.
    fun buildReportExtras(fromFeed: Boolean, arguments: Bundle): Map<String, String> =
        buildReportMap(fromFeed, arguments)

    // Backkey helper: consumes keys while the mask's login confirm button holds focus
    fun handleBackKey(event: KeyEvent?): Boolean {
        // A null event maps to -1, so it never counts as back.
        val isBack = (event?.keyCode ?: -1) == KeyEvent.KEYCODE_BACK
        // Back while a mask is open and still attached closes it and consumes the key. A detached
        // mask falls through to the focus check.
        if (isBack && maskShowed) {
            if (maskView?.parent != null) {
                maskView?.dismiss()
                return true
            }
        }
        // While the mask's confirm button has focus, every key except enter and home is consumed,
        // so focus cannot leave the mask.
        if ((maskView?.loginConfirm?.hasFocus() == true) &&
            !TvUtils.isKeycodeEnter(event?.keyCode) &&
            (event?.keyCode != KeyEvent.KEYCODE_HOME)
        ) {
            return true
        }
        return false
    }

    fun launchLogin(frag: Fragment, fromManage: Boolean = false) {
        // Recorded before login starts, so reportLoginResult can later attribute the result to
        // this fragment and entry.
        isManage = fromManage
        currentFragment = frag
        val eventId = if (fromManage) "ott-platform.history-and-favourite.management-button.0.click"
        else "ott-platform.history-and-favourite.login-card.button.click"
        val extend = AccountHelper.buildLoginExtend(eventId)
        val fragmentActivity = frag.activity
        // With no activity, no login screen opens, but the fields above stay set.
        if (fragmentActivity != null) {
            AccountHelper.login(
                fragmentActivity,
                1033,
                "5",
                null,
                extend,
                true,
                "",
                false,
                "",
                "ott-platform.follow-tab.login-card.button.click"
            )
        }
    }

    fun bindLoginTip(frag: Fragment, loginView: LoginTipView): Boolean {
        // No click listener is set when the tip is not needed, and the caller gets false.
        if (!needShowLoginTip()) return false
        loginView.setLoginClickListener {
            launchLogin(frag, fromManage = false)
        }
        return true
    }

    fun reportLoginResult(
        parent: Fragment,
        isPrimaryChange: Boolean,
        resultFlag: Int,
    ) {
        // Results are reported only while the login-wall config is on and a login was launched
        // here.
        if (!isLoginWallEnabled()) return
        val child = currentFragment ?: return
        val current = (child.activity as? HistoryFavActivity)?.getCurrentFragment()
        BLog.d(child.getTAG(), " reportLoginResult currentFragment $current")
        BLog.d(child.getTAG(), "reportLoginResult childFragment $currentFragment")
        // Drops the report unless the page in front of the activity is the given parent; for
        // example, a result arriving after the user switched tabs is not sent.
        if (current != parent) return
        // Example: a failed login from the card adds is_successful_logged = "0" beside the tab and
        // session fields.
        val map = buildReportMap(isPrimaryChange, child.arguments).apply {
            put("is_successful_logged", resultFlag.toString())
        }
        BLog.d(child.getTAG(), "reportLoginResult isManage $isManage")
        val eventId = if (isManage)
                "ott-platform.history-and-favourite.management-button.result.click"
             else "ott-platform.history-and-favourite.login-card.result.click"
        NeuronReportHelper.reportClick(eventId, map)
    }


    fun showMaskIfNeeded(
        fragment: Fragment,
        entryView: View?,
        isFav: Boolean,
        wall: LoginWall?,
        maskCallBack: LoginTipListener,
    ): Boolean {
        BLog.d(getTAG(), "isFav $isFav isShowed $maskShowed Fragment $fragment")
        // Hard cast: the fragment must belong to a HistoryFavActivity.
        val activity = fragment.activity as HistoryFavActivity
        val currentFragment: Fragment? = activity.getCurrentFragment()
        BLog.d(getTAG(), "currentFragment $currentFragment")
        // All four must hold: wall config on, no mask yet, user logged in, and a tip attached
        // earlier. In effect, a guest who saw the tip has now logged in.
        if (isLoginWallEnabled() && !maskShowed &&
            BiliAccount.get(FoundationAlias.getFapp()).isLogin && tipShown
        ) {
            // Returns without setting maskShowed, so a later call from the front page can still
            // show the mask.
            if (fragment != currentFragment) return false
            // Marked before the view is built, so re-entrant calls cannot open a second mask.
            maskShowed = true
            // If the fragment has no activity, maskView stays null, the mask calls do nothing, but
            // showWall still notifies the listener.
            maskView = fragment.activity?.let { HisFavFilterMaskView(it) }
            maskView?.callBack = maskCallBack
            maskView?.show(fragment, entryView, maskCallBack.loginWall)
            showWall(wall, maskCallBack)
            return true
        }
        return false
    }

    // LoginTip helpers
    fun attachLoginView(
        fragment: Fragment,
        loginView: LoginTipView,
        successFlagView: View?,
        mLoadingView: View?,
        llRvCardsContainer: ViewGroup?,
        moveLoginViewToTop: Boolean = false,
        isLargeStyle: Boolean = false
    ) {
        // Logged-in users or a disabled wall leave the tip view untouched.
        if (!needShowLoginTip()) return
        val impl = (fragment as LoginTipActions)
        val parent = loginView.parent as ViewGroup?
        BLog.d(
            getTAG(), "View =${successFlagView},"
                    + "llRvCardsContainer =$llRvCardsContainer,"
                    + "mLoadingView =$mLoadingView, group $parent"
        )
        loginView.visibility = View.VISIBLE
        // The loading view's top margin is moved together with the tip's top padding so the two
        // stay aligned.
        val params = mLoadingView?.layoutParams as ViewGroup.MarginLayoutParams
        // Top placement uses a larger padding and margin in the large style.
        if (moveLoginViewToTop) {
            loginView.setPadding(
                loginView.paddingLeft,
                TvUtils.getDimensionPixelSize(
                    if (isLargeStyle) DimenRes4.px_179 else DimenRes4.px_28
                ),
                loginView.paddingRight,
                loginView.paddingBottom
            )
            params.topMargin =
                TvUtils.getDimensionPixelSize(
                    if (isLargeStyle) DimenRes4.px_230 else DimenRes4.px_148
                )
            // The view is moved and bindWall runs only when it is not already inside the target
            // container, so repeated calls do not rebind.
            if (parent != successFlagView) {
                if (parent != null) parent.removeView(loginView)
                (successFlagView as ViewGroup).addView(loginView)
                loginView.bindWall(
                    fragment, impl.loginWall, isLargeStyle
                )
            }
        } else {
            // List placement resets the margin and top padding to zero.
            params.topMargin = 0
            loginView.setPadding(
                loginView.paddingLeft,
                0,
                loginView.paddingRight,
                loginView.paddingBottom
            )
            if (parent != llRvCardsContainer) {
                if (parent != null) parent.removeView(loginView)
                llRvCardsContainer?.addView(loginView)
                loginView.bindWall(
                    fragment,
                    impl.loginWall,
                    isLargeStyle
                )
            }
        }
        BLog.d(getTAG(), "loginView.paddingTop =${loginView.paddingTop}")
        // Enables the post-login mask in showMaskIfNeeded.
        tipShown = true
    }

    fun loginButton(loginView: LoginTipView): View = loginView.loginBtn

    /** Whether a login tip has been attached since the last reset. */
    val isLoginTipShown: Boolean
        get() = tipShown

    /**
     * Moves focus to the tip's login button; false when no tip is needed or the tip is not shown.
     */
    fun requestLoginFocus(loginView: LoginTipView): Boolean =
        needShowLoginTip() && loginView.isShown && loginView.loginBtn.requestFocus()

    /** Shows the tip of a favourite page in that page's list container. */
    fun showLoginTip(fragment: BaseFavTitleSideRecyclerViewFragment, loginView: LoginTipView) {
        // Identity check, so only the fragment's own tip view triggers showLoginTips.
        if (fragment.loginView === loginView) fragment.showLoginTips()
    }

    /**
     * Reports false for logged-in users even if the button keeps focus.
     */
    fun isLoginButtonFocused(loginView: LoginTipView): Boolean =
        needShowLoginTip() && loginView.loginBtn.hasFocus()

    /**
     * True only for a guest while the wall config is on.
     */
    fun needShowLoginTip(): Boolean =
        !BiliAccount.get(FoundationAlias.getFapp()).isLogin && isLoginWallEnabled()

    /**
     * Reads the config through the latency call; off when the key is absent.
     */
    fun isLoginWallEnabled(): Boolean =
        BLConfigManager.getBooleanLatency("his_fav_login_wall_184", false)

    /** The login tip of the favourite pages is the login wall; on while its config is on. */
    fun isLoginTipEnabled(): Boolean = isLoginWallEnabled()

    /**
     * The follow-tab experiment (at most 4 follow cards for guests, then the login wall); a
     * missing or null entry counts as off.
     */
    val isFollowExpEnabled: Boolean
        get() = ConfigManager.ab().get("ott_188_follow_tab_4_cards_limitation", false) == true

    /**
     * A null message falls back to the built-in default text.
     */
    fun showLongToast(msg: String?) {
        (msg ?: "登录后即可管理完整记录 支持删除清空及多端同步").asLongToastShown()
    }
}
