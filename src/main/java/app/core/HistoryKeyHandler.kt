package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.historyfav.view.sub.history.HistoryEditControl
import com.galrator.tv.yst.ui.historyfav.view.sub.history.HistoryFragment
import com.galrator.tv.yst.util.KeyReduceHelper
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.orFalse
import com.vallevan.secondary.databinding.SecondaryFragmentHistorySubLayoutBinding
import tv.danmaku.android.log.BLog

/**
 * Routes D-pad key events for the history screen between the manager button, the filter switch,
 * the login button and the current child fragment, and positions those views. The type value picks
 * one of two focus and layout schemes: 1 and 2 get their own key handling, and any other value
 * gets no primary key handling and the default layout.
 */
class HistoryKeyHandler(
    private val binding: SecondaryFragmentHistorySubLayoutBinding?,
    private val context: Context?,
    private val parent: HistoryFragment,
    private var type: Int,
) {

    /**
     * Pixel sizes are read once at construction. marginEnd is reused as the right or end margin
     * for whichever view sits against the parent's right edge in either layout.
     */
    private val marginEnd = TvUtils.getDimensionPixelSize(DimenRes2.px_90)
    private val marginTop = TvUtils.getDimensionPixelSize(DimenRes2.px_85)
    private val marginStart = TvUtils.getDimensionPixelSize(DimenRes2.px_82)
    /**
     * Set only by inflateFilterLayout. Until that runs, every filter-switch check below sees null
     * and treats the switch as not visible, so focus never moves to it before inflation.
     */
    private var filterBinding: ViewDataBinding? = null

    /**
     * Returns true only when a mode handler consumed the key. For type values other than 1 and 2
     * it returns false, so handleKeyEvent passes the event on to the child fragment.
     */
    private fun handlePrimaryKeyEvent(event: KeyEvent?): Boolean {
        BLog.e(getTAG(), "handlePrimaryKeyEvent mType=$type")
        when (type) {
            1 -> return handleModeOneKey(event)
            2 -> return handleModeTwoKey(event)
        }
        return false
    }

    /**
     * Mode one tests three focus states in order: the play-history presenter view is focused, the
     * manager button holds focus, or focus is inside the current child fragment with UP pressed. A
     * key not consumed in any state returns false.
     */
    private fun handleModeOneKey(event: KeyEvent?): Boolean {
        // While the presenter view is focused, DOWN enters the list and LEFT goes to the manager
        // button or the parent's default. RIGHT and UP are swallowed, so focus cannot leave in
        // those directions.
        if (parent.getPlayHistoryPresenterView()?.isFocused.orFalse()) {
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (parent.getCurrentFragment() as? HistoryEditControl)?.let {
                        // DOWN is consumed whenever the child is a HistoryEditControl, even while
                        // it is loading. If the child is not one, the let block never runs and the
                        // key reaches the final return false.
                        if (!it.isLoading()) {
                            (it as? KeyDelegable)?.requestDefaultFocus()
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                    } else {
                        parent.requestDefaultFocus()
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        } else if (binding?.tvHistoryManager?.isVisible.orFalse() && binding?.tvHistoryManager?.hasFocus().orFalse()) {
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (parent.getCurrentFragment() as? HistoryEditControl)?.let {
                        // Unlike the presenter branch, an empty list also blocks the focus move,
                        // but the key is still consumed.
                        if ((it.getAdapter().items.isNotEmpty()) && !it.isLoading()) {
                            (it as? KeyDelegable)?.requestDefaultFocus()
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    parent.requestDefaultFocus()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val c = (parent.getCurrentFragment() as? HistoryEditControl)
                    // isNullOrEmpty also covers a null child, because the safe-call chain then
                    // yields null. Example: items are empty, so nothingToFocus is true; with no
                    // presenter view, RIGHT is consumed and focus stays on the manager button.
                    // Otherwise false lets later handling move focus.
                    val nothingToFocus = c?.getAdapter()?.items.isNullOrEmpty() || c?.isLoading().orFalse()
                    return parent.getPlayHistoryPresenterView() == null && nothingToFocus
                }

                KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        } else if (parent.getCurrentFragment()?.view?.hasFocus().orFalse() && event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            parent.getCurrentFragment().let { (it as? HistoryEditControl)?.let { c ->
                if (c.canEditHistory()) {
                    if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                        return true
                    }
                } else if (c.focusInTop().orFalse() && c.deleteMode.orFalse()) {
                    if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                        return true
                    }
                } else {
                    if (binding?.llPlayHistoryLogin?.isVisible.orFalse() && c.focusInTop().orFalse()) {
                        binding?.tvPlayHistoryButton?.requestFocus()
                        return true
                    }
                    if (filterBinding?.findSwitchLayout()?.isVisible.orFalse() && c.focusInTop().orFalse()) {
                        filterBinding?.findSwitchLayout()?.requestFocus()
                        return true
                    }
                }
            } }
        }

        return false
    }

    /**
     * Mode two follows the same three-state pattern as mode one, but its first state keys off
     * findFocusTarget, which for type 2 is the filter switch or else the login button.
     */
    private fun handleModeTwoKey(event: KeyEvent?): Boolean {
        // isFocused is used rather than hasFocus, so a focused descendant of the target does not
        // count.
        val isFocus = findFocusTarget()?.isFocused.orFalse()

        if (isFocus) {
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    parent.requestDefaultFocus()
                    return true
                }
                // RIGHT moves to the manager button if it is visible. Otherwise it uses the same
                // nothingToFocus test as mode one to decide whether focus may go to the parent's
                // default, and the key is consumed either way.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                    } else {
                        val c =
                            (parent.getCurrentFragment() as? HistoryEditControl)

                        val nothingToFocus = c?.getAdapter()?.items.isNullOrEmpty() || c?.isLoading().orFalse()

                        if (parent.getPlayHistoryPresenterView() == null && nothingToFocus) return true
                        parent.requestDefaultFocus()
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (parent.getCurrentFragment() as? HistoryEditControl)?.let {
                        if (!it.isLoading()) {
                            (it as? KeyDelegable)?.requestDefaultFocus()
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        } else if (type == 2 && binding?.tvHistoryManager?.isVisible.orFalse() && binding?.tvHistoryManager?.hasFocus().orFalse()) {
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    (parent.getCurrentFragment() as? HistoryEditControl)?.let {
                        if (!it.isLoading()) {
                            (it as? KeyDelegable)?.requestDefaultFocus()
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // If findFocusTarget returns null, nothing moves, but LEFT is still consumed.
                    findFocusTarget()?.requestFocus()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP -> return true
            }
        } else if (parent.getCurrentFragment()?.view?.hasFocus().orFalse() && event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            parent.getCurrentFragment()?.let { fragment ->
                if (fragment !is HistoryEditControl) return false
                // Editable history moves UP to the filter switch or login button. If neither is
                // visible, the chain goes on to the delete-mode and top-row checks.
                if (fragment.canEditHistory() && findFocusTarget() != null) {
                    findFocusTarget()?.requestFocus()
                    return true
                } else if (fragment.focusInTop().orFalse() && fragment.deleteMode.orFalse()) {
                    if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                        return true
                    }
                } else {
                    if (binding?.tvHistoryManager?.isVisible.orFalse() && fragment.focusInTop().orFalse()) {
                        binding?.tvHistoryManager?.requestFocus()
                        return true
                    }
                    if (filterBinding?.findSwitchLayout()?.isVisible.orFalse() && fragment.focusInTop().orFalse()) {
                        filterBinding?.findSwitchLayout()?.requestFocus()
                        return true
                    }
                }
                // Any UP not redirected above is declined here, so the child fragment can use it.
                return false
            }
        }

        return false
    }

    /**
     * Type-1 layout: the filter container is pinned to the top-right of the parent, the manager
     * button is anchored to vp_right_page's left, and the login row is moved to the right edge.
     * binding must be non-null, because the non-null casts and !! fail otherwise.
     */
    private fun applyDefaultLayout() {
        val layoutParams1 = binding?.includeFilter?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams1.topMargin = marginTop
        layoutParams1.rightMargin = marginEnd
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout with the changed constraints.
        binding!!.includeFilter.layoutParams = layoutParams1

        val layoutParams2 = binding?.tvHistoryManager?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams2.leftToLeft = IdRes2.vp_right_page
        layoutParams2.topMargin = marginTop
        layoutParams2.leftMargin = marginStart
        binding!!.tvHistoryManager.layoutParams = layoutParams2

        val layoutParams3 = binding?.llPlayHistoryLogin?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams3.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams3.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        // Setting UNSET with a zero left margin clears the left anchoring that the alternate
        // layout sets, so switching back does not leave the row constrained on both sides.
        layoutParams3.leftMargin = 0
        layoutParams3.rightMargin = marginEnd
        binding!!.llPlayHistoryLogin.layoutParams = layoutParams3
    }

    /**
     * Type-2 layout swaps sides: the filter container is anchored to vp_right_page's left, the
     * manager button to the parent's right edge, and the login row to vp_right_page with a start
     * margin. The top constraints and top margins set by the default layout are left as they were.
     */
    private fun applyAlternateLayout() {
        val layoutParams1 = binding?.includeFilter?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.rightToRight = ConstraintLayout.LayoutParams.UNSET
        layoutParams1.leftToLeft = IdRes2.vp_right_page
        layoutParams1.marginEnd = 0
        binding!!.includeFilter.layoutParams = layoutParams1

        val layoutParams2 = binding?.tvHistoryManager?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams2.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        layoutParams2.leftMargin = 0
        layoutParams2.marginEnd = marginEnd
        binding!!.tvHistoryManager.layoutParams = layoutParams2

        val layoutParams3 = binding?.llPlayHistoryLogin?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams3.rightToRight = ConstraintLayout.LayoutParams.UNSET
        layoutParams3.leftToLeft = IdRes2.vp_right_page
        layoutParams3.leftMargin = marginStart
        layoutParams3.rightMargin = 0
        binding!!.llPlayHistoryLogin.layoutParams = layoutParams3
    }

    /**
     * Entry point for key presses. After the key-up and throttle checks, the parent, this class's
     * mode handlers and finally the current child fragment each get the event in that order. The
     * first one to return true ends the chain.
     */
    fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Only ACTION_UP is declined here. Key-down events, repeats and a null event all continue.
        if (event?.action == KeyEvent.ACTION_UP) return false
        // throttle rapidly repeated key presses
        if (KeyReduceHelper.reduceSpeed(50)) return true
        BLog.e(getTAG(), "mParent.delegateKeyEventByParent event=$event")
        // The parent gets the event first, so its own handling overrides any focus move below.
        if (parent.superDelegateKeyEvent(event)) return true
        BLog.e(getTAG(), "handlePrimaryKeyEvent event=$event")
        if (handlePrimaryKeyEvent(event)) return true
        val keyDelegable = parent.getCurrentFragment() as? KeyDelegable
        BLog.e(getTAG(), "keyDelegable event=$keyDelegable")
        return keyDelegable?.delegateKeyEvent(event).orFalse()
    }

    /**
     * Returns the view the mode-two handler treats as its home target: for type 2, the filter
     * switch or else the login button; for any other type, the manager button. Returns null when
     * none is visible.
     */
    private fun findFocusTarget(): View? {
        return if (type == 2) {
            if (filterBinding?.findSwitchLayout()?.isVisible.orFalse()) {
                filterBinding?.findSwitchLayout()
            } else if (binding?.llPlayHistoryLogin?.isVisible.orFalse()) {
                binding?.tvPlayHistoryButton
            } else {
                null
            }
        } else {
            if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                binding?.tvHistoryManager
            } else {
                null
            }
        }
    }

    /**
     * Type 2 gets the manager button. Other types get the filter switch, falling back to the login
     * button. Returns null when nothing suitable is visible.
     */
    fun findDefaultFocusView(): View? {
        return if (type == 2) {
            if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                binding?.tvHistoryManager
            } else {
                null
            }
        } else {
            if (filterBinding?.findSwitchLayout()?.isVisible.orFalse()) {
                (filterBinding?.findSwitchLayout())
            } else if (binding?.llPlayHistoryLogin?.isVisible.orFalse()) {
                (binding?.tvPlayHistoryButton)
            } else {
                null
            }
        }
    }

    /**
     * Always returns true, even when no view took focus. Type 2 first tries the filter switch
     * through requestFocusIfVisible, then falls back to findDefaultFocusView, which for type 2 can
     * only be the manager button.
     */
    fun requestInitialFocus(): Boolean {
        if (type == 2) {
            val focused = filterBinding?.findSwitchLayout()?.requestFocusIfVisible().orFalse()
            if (!focused) findDefaultFocusView()?.requestFocus()
        } else {
            // For other types the manager button wins when it is visible. The fallback is the
            // filter switch or the login button.
            if (binding?.tvHistoryManager?.isVisible.orFalse()) {
                binding?.tvHistoryManager?.requestFocus()
            } else {
                findDefaultFocusView()?.requestFocus()
            }
        }
        return true
    }

    /**
     * Clears includeFilter before inflating, so repeated calls replace the filter rather than
     * stacking copies. Passing attachToRoot as true adds the inflated view to includeFilter
     * directly. The binding is kept in filterBinding for the focus code and also returned.
     */
    fun inflateFilterLayout(): ViewDataBinding? {
        binding?.includeFilter?.removeAllViews()
        val layoutId = when (type) {
            1 -> LayoutRes2.layout_content_filter_btn
            2 -> LayoutRes2.layout_content_new_filter_btn
            else -> LayoutRes2.layout_content_filter_btn
        }
        val inflater = LayoutInflater.from(context)
        filterBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutId, binding?.includeFilter, true
        )
        return filterBinding
    }

    /**
     * Type 2 gets the alternate layout. Every other value, including unknown ones, gets the
     * default layout.
     */
    fun updateLayoutParams() {
        if (type == 2) {
            applyAlternateLayout()
        } else {
            applyDefaultLayout()
        }
    }

    companion object
}
