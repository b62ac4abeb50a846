/*
 * Routes D-pad, menu and confirm keys on the favorites screen between three places: a top bar
 * (login button, filter row, play-all button), the current sub fragment's delete manager, and its
 * list. The class also inflates, shows, hides and places that top bar. inflateFilter must run
 * first, because it stores the binding that every focus and visibility helper reads; until then
 * those helpers do nothing, since each access is null-safe. handleKeyEvent tries a chain of focus
 * moves for each key, returns true when one consumes the key, and otherwise hands the event to the
 * parent fragment's superDelegateKeyEvent. filterMode 2 selects the newer bar beside the right
 * pager with its own back-focus order; 1 and every other value use the classic bar pinned to the
 * parent's end.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavBangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.orFalse
import com.vallevan.secondary.databinding.SecondaryFragmentFavoriteSubLayoutBinding
import com.vallevan.lib.databinding.LayoutContentFilterBtnBinding
import com.vallevan.lib.databinding.LayoutContentNewFilterBtnBinding

import tv.danmaku.android.log.BLog

/**
 * Keeps the parent favorites fragment and its sub-layout binding; filterMode is read by
 * inflateFilter, layoutFilter and handleFilterBack, so the layout, its placement and its
 * back-focus order all follow the same mode.
 */
class FavoriteFilterController(
    private val subLayoutBinding:SecondaryFragmentFavoriteSubLayoutBinding?,
    private val context:Context?,
    private val parentFragment: FavoriteFragment,
    private var filterMode:Int) {
    companion object

    val positionLiveData = MutableLiveData<Int>()
    /**
     * End margin of the filter container in mode 1, read once when the controller is built; mode 2
     * sets the end margin to zero instead.
     */
    private val filterMarginPx = TvUtils.getDimensionPixelSize(DimenRes.px_90)
    /**
     * The inflated top bar, either the classic or the new filter binding; it is null until
     * inflateFilter runs and is replaced on each call.
     */
    private var binding: ViewDataBinding? = null

    /**
     * Returns true when the key is consumed here. Key-up events return false, so only key-down
     * moves focus, and a missing activity or focused view also returns false. Keys that no branch
     * consumes, including a null event, go to superDelegateKeyEvent.
     */
    fun handleKeyEvent(
        event: KeyEvent?,
        currentSubFragment: BaseFavTitleSideRecyclerViewFragment?,
    ): Boolean {
        BLog.d(
            TAG,
            "handleKeyEvent event$event"
        )
        BLog.d(
            TAG,
            "handleKeyEvent childFragment$currentSubFragment"
        )
        if (event?.action == KeyEvent.ACTION_UP) return false
        // When KeyReduceHelper.reduceSpeed(50) reports true the key is reported as consumed, so
        // nothing moves and the parent never sees it.
        if (KeyReduceHelper.reduceSpeed(50)) return true
        val window = parentFragment.activity
        if (window == null) return false
        val focusView = window.currentFocus
        if (focusView == null) return false
        // Read once here; the branches below use this local, while the private helpers read the
        // fragment's deleteManager again.
        val deleteManager = currentSubFragment?.deleteManager

        when (event?.keyCode) {
            // Left walks the top bar from right to left: delete manager, play-all, login, filter
            // row. Past the leftmost visible item, focus returns to the parent's default view with
            // FOCUS_DOWN. Example: with the delete manager focused, play-all hidden and login
            // visible, focus lands on login.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (deleteManager?.isViewFocused() == true) {
                    if (binding?.getBtnPlayAll()?.tryRequestFocus() == true) return true
                    if (binding?.getBtnLogin()?.tryRequestFocus() == true) return true
                    if (binding?.getFilterLayout()?.tryRequestFocus() == true) return true
                    parentFragment.requestDefaultFocus(View.FOCUS_DOWN)
                    return true
                }
                BLog.d(TAG, "handleKeyEvent subBtnsBinding")
                // The filter row is the leftmost top-bar item, so left from it leaves the bar.
                if (binding?.getFilterLayout()?.isViewFocused() == true) {
                    parentFragment.requestDefaultFocus(View.FOCUS_DOWN)
                    return true
                }
                BLog.d(TAG, "getBtnPlayAll subBtnsBinding")
                if (binding?.getBtnPlayAll()?.isViewFocused() == true) {
                    if (binding?.getBtnLogin()?.tryRequestFocus() == true) return true
                    if (binding?.getFilterLayout()?.tryRequestFocus() == true) return true
                    parentFragment.requestDefaultFocus(View.FOCUS_DOWN)
                    return true
                }
                BLog.d(TAG, "childFragment $currentSubFragment")
                // Only a list already at its left edge hands focus back to the parent; any other
                // focus position falls through to superDelegateKeyEvent.
                currentSubFragment?.run {
                    BLog.d(TAG, "childFragment?.run?$this")
                    if (isAtLeftSide()) {
                        BLog.d(TAG, "handleKeyEvent isAtLeftSide")
                        this@FavoriteFilterController.parentFragment.requestDefaultFocus(View.FOCUS_DOWN)
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // From login, right goes to play-all if it is visible, else straight to the delete
                // manager; the key is consumed even if neither takes focus.
                if (binding?.getBtnLogin()?.isViewFocused() == true) {
                    if (binding?.getBtnPlayAll()?.visibility == View.VISIBLE) {
                        binding?.getBtnPlayAll()?.requestFocus()
                    } else {
                        deleteManager?.requestFocus()
                    }
                    return true
                }
                BLog.d(TAG, "handleKeyEvent needShakeInRight")
                // isDeleteManagerShown is true when the delete manager holds focus; it is the
                // rightmost item, so right is swallowed there.
                if (isDeleteManagerShown(currentSubFragment)) return true
                BLog.d(TAG, "handleKeyEvent isFocusDeleteManagerBtn")
                if (isFocusDeleteManagerBtn(currentSubFragment)) {
                    currentSubFragment?.deleteManager?.requestFocus()
                    return true
                }
                // handleShake gets the key before the remaining top-bar moves are tried.
                if (currentSubFragment?.handleShake(event, focusView) == true) return true
                if (binding?.getBtnLogin()?.isViewFocused() == true || binding?.getBtnPlayAll()?.isViewFocused() == true) {
                    if (deleteManager?.tryRequestFocus() == true) return true
                }
                // From the filter row, right tries play-all and then the delete manager; if both
                // are hidden the key falls through.
                if (binding?.getFilterLayout()?.isViewFocused() == true) {
                    if (binding?.getBtnPlayAll()?.tryRequestFocus() == true) return true
                    if (deleteManager?.tryRequestFocus() == true) return true
                }
            }
            // Opens the delete dialog for the focused view, and every early return consumes the
            // key without a dialog. Example with the last delete at 1000 ms: a press at 1400 ms is
            // 400 ms later, within the 500 ms window, and is swallowed; a press at 1600 ms opens
            // the dialog.
            KeyEvent.KEYCODE_MENU -> {
                val currentTimeMillis = System.currentTimeMillis()
                // A missing sub fragment, or a FavBangumiFavoriteFragmentV2, never gets the
                // dialog.
                if (currentSubFragment == null || currentSubFragment is FavBangumiFavoriteFragmentV2) return true
                if (parentFragment.getSubLayoutBinding()?.rvLeftTab?.hasFocus().orFalse()
                    || currentTimeMillis - parentFragment.getLastDeleteTime() <= 500L) return true
                if (!parentFragment.view?.hasFocus().orFalse()) return true
                currentSubFragment.showDeleteDialog(focusView)
                // Stamps the time that the 500 ms window checks. This branch does not return, so
                // after the dialog the key still goes on to superDelegateKeyEvent.
                parentFragment.setLastDeleteTime(currentTimeMillis)
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up from any top-bar item or from the delete manager is consumed, since nothing
                // sits above them.
                if (binding?.getBtnPlayAll()?.hasFocus().orFalse()) return true
                if (binding?.getFilterLayout()?.hasFocus().orFalse() || deleteManager?.hasFocus().orFalse()) return true
                if (binding?.getBtnLogin()?.hasFocus().orFalse()) return true
                // Up on the left tab leaves delete mode first, so the deleteMode read below
                // already sees the exit.
                if (parentFragment.getSubLayoutBinding()?.rvLeftTab?.hasFocus().orFalse() && currentSubFragment?.fragmentDeleteMode == true) {
                    currentSubFragment.exitDeleteMode()
                }
                val deleteMode = currentSubFragment?.fragmentDeleteMode
                val focusPosition = currentSubFragment?.focusPosition()
                // Only focus positions 0 to 3 move into the top bar; in delete mode those
                // positions consume the key without moving focus.
                if (focusPosition != null && focusPosition in 0..3) {
                    if (deleteMode == true) return true
                    if (LoginTipHelper.needShowLoginTip()
                        && binding?.getBtnLogin()?.visibility != View.VISIBLE
                        && binding?.getBtnPlayAll()?.visibility != View.VISIBLE
                        && binding?.getFilterLayout()?.visibility != View.VISIBLE
                    ) {
                        // none of the top buttons is shown, only the delete manager can take focus
                        return deleteManager?.tryRequestFocus() == true
                    }
                    // Positions 0 and 1 try the filter row, then login, play-all and the delete
                    // manager; positions 2 and 3 try only the delete manager. Example: at position
                    // 3 with the delete manager hidden, the key falls through to the parent.
                    if (focusPosition in 0..1) {
                        if (binding?.getFilterLayout()?.tryRequestFocus() == true) return true
                        if (binding?.getBtnLogin()?.tryRequestFocus() == true) return true
                        if (binding?.getBtnPlayAll()?.tryRequestFocus() == true) return true
                        if (deleteManager?.tryRequestFocus() == true) return true
                    } else if (deleteManager?.tryRequestFocus() == true) {
                        return true
                    }
                } else if (binding?.getBtnPlayAll()?.isFocused.orFalse()) {
                    return true
                }
            }
            // Down first leaves delete mode if the left tab has focus, then tries to move from the
            // top bar into the list.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (parentFragment.getSubLayoutBinding()?.rvLeftTab?.hasFocus().orFalse()) {
                    if (currentSubFragment?.fragmentDeleteMode.orFalse() && currentSubFragment != null) {
                        currentSubFragment.exitDeleteMode()
                    }
                }

                if (currentSubFragment != null) {
                    // From login or the delete manager, an empty or refreshing list has nowhere to
                    // take focus, so the key is consumed. An empty list also shows the login tip
                    // when needShowLoginTip is true.
                    if ((binding?.getBtnLogin()?.isViewFocused().orFalse() || deleteManager?.isViewFocused().orFalse())
                        && (currentSubFragment.isEmpty() || currentSubFragment.isRefreshing())
                    ) {
                        if (currentSubFragment.isRefreshing()) return true
                        if (currentSubFragment.isEmpty()) {
                            if (LoginTipHelper.needShowLoginTip()) {
                                LoginTipHelper.showLoginTip(currentSubFragment, currentSubFragment.loginView)
                            }
                        }
                        return true
                    }
                    if (currentSubFragment.handleShake(event, focusView)) return true
                    // Otherwise focus jumps to the first attached list child, if a top-bar button
                    // or the delete manager held it.
                    if (focusFirstItem(currentSubFragment)) return true
                }

                // When the side fragment reports that it may not take focus, down is swallowed
                // from the filter row, from a visible and focused play-all, or from login, instead
                // of being passed to the parent.
                if ((currentSubFragment as? BaseSideFragment)?.isAllowFragmentRequestFocus() == false) {
                    if (binding?.getFilterLayout()?.isViewFocused() == true) return true
                }
                if ((currentSubFragment as? BaseSideFragment)?.isAllowFragmentRequestFocus() == false) {
                    if (binding?.getBtnPlayAll()?.visibility == View.VISIBLE) {
                        if (binding?.getBtnPlayAll()?.isFocused == true) return true
                    }
                }
                if ((currentSubFragment as? BaseSideFragment)?.isAllowFragmentRequestFocus() == false) {
                    if (binding?.getBtnLogin()?.isViewFocused() == true) return true
                }
            }
            // Confirm on a side fragment that holds focus and is flagged isNeedReload reloads that
            // fragment instead of passing the key on.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (currentSubFragment is BaseSideFragment) {
                    if (currentSubFragment.view?.hasFocus().orFalse() && currentSubFragment.isNeedReload) {
                        currentSubFragment.reload()
                        return true
                    }
                }
            }
        }
        return parentFragment.superDelegateKeyEvent(event)
    }

    /**
     * True only when the sub fragment's delete manager holds focus, whatever its visibility; false
     * for a null fragment or a null manager.
     */
    private fun isDeleteManagerShown(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        if (currentSubFragment != null) {
            val deleteManager = currentSubFragment.deleteManager
            if (deleteManager != null && deleteManager.isViewFocused()) {
                return true
            }
        }
        return false
    }

    /**
     * True when a visible delete manager is the next item to the right: either login is focused
     * and play-all is GONE (INVISIBLE does not count), or play-all itself is focused.
     */
    private fun isFocusDeleteManagerBtn(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        val deleteManager = currentSubFragment?.deleteManager
        if (deleteManager?.visibility == View.VISIBLE) {
            if (binding?.getBtnLogin()?.isViewFocused() == true && binding?.getBtnPlayAll()?.visibility == View.GONE) {
                return true
            }
            if (binding?.getBtnPlayAll()?.isViewFocused() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Moves focus to the first item of the list when one of the top buttons is focused.
     */
    private fun focusFirstItem(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        val deleteManager = currentSubFragment?.deleteManager
        if (binding?.getBtnLogin()?.isViewFocused() != true
            && binding?.getBtnPlayAll()?.isViewFocused() != true
            && deleteManager?.isViewFocused() != true
        ) {
            return false
        }
        // childCount counts the attached child views, so child 0 is the first view currently laid
        // out. With no children the method returns false, and down goes on to the later checks.
        if ((currentSubFragment?.baseRecyclerView?.childCount ?: 0) > 0) {
            currentSubFragment?.baseRecyclerView?.getChildAt(0)?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Focuses the top bar in the order that matches filterMode and always returns true, even when
     * no view could take focus.
     */
    fun handleFilterBack(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        when (filterMode) {
            1 -> focusFilterButtons(currentSubFragment)
            2 -> focusNewFilterButtons(currentSubFragment)
            else -> focusFilterButtons(currentSubFragment)
        }
        return true
    }

    /**
     * Order for the new bar: login, filter row, play-all, then the delete manager; the result of
     * the last try is ignored.
     */
    private fun focusNewFilterButtons(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        val deleteManager = currentSubFragment?.deleteManager
        if (binding?.getBtnLogin()?.tryRequestFocus() == true) return true
        if (binding?.getFilterLayout()?.tryRequestFocus() == true) return true
        if (binding?.getBtnPlayAll()?.tryRequestFocus() == true) return true
        deleteManager?.tryRequestFocus()
        return true
    }

    /**
     * Classic order: a visible delete manager wins; otherwise the filter button inside a visible
     * filter row gets focus. With neither visible, nothing gets focus.
     */
    private fun focusFilterButtons(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?): Boolean {
        val deleteManager = currentSubFragment?.deleteManager
        if (deleteManager?.visibility == View.VISIBLE) {
            deleteManager.requestFocus()
        } else if (binding?.getFilterLayout()?.visibility == View.VISIBLE) {
            binding?.getBtnFilter()?.requestFocus()
        }
        return true
    }

    /**
     * Clears includeFilter so that only one bar exists, then inflates the mode's layout, attaches
     * it there and keeps the binding. The login and filter buttons get listeners that bold their
     * text while focused.
     */
    fun inflateFilter():ViewDataBinding?{
        subLayoutBinding?.includeFilter?.removeAllViews()
        val layoutId = when(filterMode) {
            1 -> LayoutRes.layout_content_filter_btn
            2 -> LayoutRes.layout_content_new_filter_btn
            else -> LayoutRes.layout_content_filter_btn
        }
        val inflater = LayoutInflater.from(context)

        binding =  DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, subLayoutBinding?.includeFilter, true)
        binding?.getBtnLogin()?.setOnFocusChangeListener { v, hasFocus -> onLoginFocusChanged(v, hasFocus) }
        binding?.getBtnFilter()?.setOnFocusChangeListener { v, hasFocus -> onSortFocusChanged(v, hasFocus) }
        return binding
    }

    /**
     * tmpTeenager true hides the filter row, while null or false go on to the login check. The row
     * is shown only for a logged-in user outside teenager and login-home modes, and then takes
     * focus if the parent fragment is visible.
     */
    fun updateSubButtons(tmpTeenager: Boolean?) {
        if (tmpTeenager == true)  {
            binding?.getFilterLayout()?.visibility = View.GONE
        } else {
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin){
                if (BiliConfig.isTeenagerMode() || BiliConfig.isLoginHomeMode()) {
                    binding?.getFilterLayout()?.visibility = View.GONE
                }else{
                    binding?.getFilterLayout()?.visibility = View.VISIBLE
                    if (parentFragment.isVisible){
                        focusFilterLayout()
                    }
                }
            }else{
                // the filter is not shown to users who are not logged in
                binding?.getFilterLayout()?.visibility = View.GONE
            }
        }
    }

    /**
     * Moves focus to the filter row only while the login button is visible.
     */
    private fun focusFilterLayout() {
        if (binding?.getBtnLogin()?.visibility == View.VISIBLE) {
            binding?.getFilterLayout()?.requestFocus()
        }
    }

    /**
     * The login button is hidden in teenager mode and for logged-in users; for a logged-out user
     * it is shown only when needShowLoginTip is false.
     */
    fun updateLoginTip(tmpTeenager: Boolean? = null) {
        if (tmpTeenager == true) {
            binding?.getBtnLogin()?.visibility = View.GONE
        } else if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            binding?.getBtnLogin()?.visibility = View.GONE
        } else {
            binding?.getBtnLogin()?.visibility =
                if (!LoginTipHelper.needShowLoginTip()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Mode 2 places the bar beside the right pager; mode 1 and every other value pin it to the
     * parent's end.
     */
    fun layoutFilter(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?) {
        when (filterMode) {
            1 -> layoutFilterOnly()
            2 -> layoutFilterRight(currentSubFragment)
            else -> layoutFilterOnly()
        }
    }
    private fun layoutFilterOnly(){
        // The cast needs includeFilter to exist with ConstraintLayout params, and a null container
        // makes it throw. Unsetting startToStart and setting endToEnd anchors the bar to the
        // parent's end with filterMarginPx of margin.
        val params = subLayoutBinding?.includeFilter?.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = 0
        params.marginEnd = filterMarginPx
        // Assigning the params back makes the view lay out again with the changed constraints.
        subLayoutBinding?.includeFilter?.layoutParams = params
        // Reads the current fragment from the parent instead of taking a parameter, then hides its
        // block view and shows its delete manager.
        parentFragment.getCurrentFavFragment()?.blockView?.visibility = View.GONE
        parentFragment.getCurrentFavFragment()?.deleteManager?.visibility = View.VISIBLE
    }
    private fun layoutFilterRight(currentSubFragment: BaseFavTitleSideRecyclerViewFragment?) {
        val params = subLayoutBinding?.includeFilter?.layoutParams as ConstraintLayout.LayoutParams
        // Unsets the end anchor so that the start constraint to vp_right_page alone places the
        // bar; marginStart keeps its previous value.
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = IdRes.vp_right_page
        params.marginEnd = 0
        subLayoutBinding?.includeFilter?.layoutParams = params
        val blockView = currentSubFragment?.blockView
        BLog.d(TAG, "block is null: ${blockView == null}")
        // Shows the block view, the reverse of mode 1; the log above records when the fragment has
        // none.
        blockView?.visibility = View.VISIBLE
        currentSubFragment?.deleteManager?.visibility = View.VISIBLE
    }

    /**
     * Bold while focused and normal otherwise; a view that is not a TextView is ignored.
     */
    private fun onLoginFocusChanged(view:View?, hasFocus:Boolean){
        (view as? TextView)?.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
    }
    /**
     * Applies the same focus bolding to the filter button.
     */
    private fun onSortFocusChanged(view:View?, hasFocus:Boolean){
        (view as? TextView)?.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
    }

}

// The top-bar views of whichever filter layout inflateFilter inflated; both bindings name them alike.
private fun ViewDataBinding.getBtnLogin(): View? = when (this) {
    is LayoutContentFilterBtnBinding -> btnLoginFavorite
    is LayoutContentNewFilterBtnBinding -> btnLoginFavorite
    else -> null
}

/**
 * Returns null for any other binding type, so the callers' safe-call chains do nothing.
 */
private fun ViewDataBinding.getBtnPlayAll(): View? = when (this) {
    is LayoutContentFilterBtnBinding -> btnPlayall
    is LayoutContentNewFilterBtnBinding -> btnPlayall
    else -> null
}

/** The row that holds the filter button (ll_switch). */
private fun ViewDataBinding.getFilterLayout(): View? = when (this) {
    is LayoutContentFilterBtnBinding -> llSwitch
    is LayoutContentNewFilterBtnBinding -> llSwitch
    else -> null
}

/**
 * The filter button inside the filter row; focusFilterButtons focuses this button, while the other
 * focus paths focus the whole row.
 */
private fun ViewDataBinding.getBtnFilter(): View? = when (this) {
    is LayoutContentFilterBtnBinding -> filterButton
    is LayoutContentNewFilterBtnBinding -> filterButton
    else -> null
}

/** A hidden view is skipped (false), so the caller tries the next one. */
private fun View.tryRequestFocus(): Boolean = visibility == View.VISIBLE && requestFocus()

/** The view or one of its children holds the focus. */
private fun View.isViewFocused(): Boolean = hasFocus()
