package com.galrator.tv.yst.ui.main.content.my

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IMain
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.getVisible

/**
 * Fragment for the "my" tab: left tabs (rvLeft), a top tab list (rvUp) and content (rvRight, which
 * may hold nested booking lists). Most D-pad focus movement is decided by hand in dispatchKeyEvent
 * rather than left to the default search.
 */
class MyTabFragment :
    BaseLazyFragment(),
    IMainPagerFragment,
    IPvTracker,
    View.OnFocusChangeListener,
    View.OnClickListener,
    AdapterListener,
    FirstItemAttachedListener {

    private var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var rvUp: RecyclerView? = null
    private var fakeView: View? = null
    private var currentTab: Tab? = null

    /**
     * Read when RIGHT moves focus from the left tabs into content; when it is null the first
     * focusable card is used instead.
     */
    private var lastRightFocused: View? = null
    /**
     * Only ever holds a view inside rvLeft, rvUp or rvRight, and never fakeView.
     */
    private var lastValidFocus: View? = null
    /**
     * The DOWN branch declares a local of the same name found inside rvRight, so checks written as
     * this.followLoginWallButton read this field instead.
     */
    private var followLoginWallButton: View? = null

    /**
     * Returns true when the key is consumed here; anything not consumed goes to the
     * IMainPagerFragment default at the end.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focus: View?): Boolean {
        // 0. Smooth menu animation (Keep existing logic)
        MenuAnimatorHelper.dispatchKeyEvent(event, rvRight, DispatchKeyEventCallback(this))

        // 1. Get current focus
        var currentFocus = view?.findFocus() ?: focus
        // Update lastValidFocus
        if (currentFocus != null && currentFocus != fakeView) {
            // Focus outside the three lists is not recorded, so lastValidFocus keeps the last
            // in-list view.
            if (isViewInContainer(currentFocus, rvLeft) || isViewInContainer(currentFocus, rvUp) || isViewInContainer(currentFocus, rvRight)) {
                lastValidFocus = currentFocus
            }
        }
        // Tab types that get the extra DOWN handling toward the login-wall button.
        val mainPageTypes = setOf("update_remind", "follow_anime", "follow_drama", "booking")
        if (event != null && event.action == KeyEvent.ACTION_DOWN &&
            setOf(
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE,
                KeyEvent.KEYCODE_1
            ).contains(event.keyCode)
        ) {
            // Trace only; logs key-downs of the listed keys and changes no state.
            logFocus37(
                "dispatch_key_down",
                currentFocus,
                "key=${focus37KeyName(event.keyCode)},paramFocus=${focus37ViewInfo(focus)}"
            )
        }

        // 1.5 Global Back Handling
        if (event != null && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE || event.keyCode == KeyEvent.KEYCODE_1)) {
            // BACK, ESCAPE and 1 all act as back. The checks run from innermost to outermost:
            // content goes to the tabs, the top list goes to the left tabs, the left tabs go to
            // the title.
            if (event.action == KeyEvent.ACTION_DOWN) {
                // 1. If on Right RV (Content), go to Tab
                if (isFocusOnRightContentOrLogin(currentFocus)) {
                    focusUpOrTab()
                    return true
                }
                // 2. If on Top Tab RV, go to Left Tab
                if (rvUp?.hasFocus() == true) {
                    focusTab()
                    return true
                }
                // 3. If on Left Tab RV, go to Menu (Title)
                if (isFocusOnLeftTabs(currentFocus)) {
                    showTab(true, 0L)
                    (context as? IMain)?.go2Title()
                    return true
                }
            }

            // The release of a back press is swallowed in the same three scenes, so the default
            // handling never sees a key-up whose key-down was consumed above.
            if (event.action == KeyEvent.ACTION_UP) {
                if (isFocusOnRightContentOrLogin(currentFocus) || rvUp?.hasFocus() == true || isFocusOnLeftTabs(currentFocus)) {
                     return true
                }
            }
        }

        // 2. Event Processing & Reduce Speed
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Key-downs rejected by KeyReduceHelper are consumed, so neither the edge shake nor
            // the dispatch below runs for them. Back presses handled above return before reaching
            // this throttle.
            if (KeyReduceHelper.reduceSpeed(220)) {
                return true
            }
            // Detect KEY edge
            val judgeView = currentFocus ?: focus
            // first tells whether an edge was hit and second is passed straight to shake. The
            // shake does not consume the key, and dispatch below still runs.
            val isEdge = isEdgeReached(event, judgeView)
            if (isEdge.first) {
                val target = judgeView
                val holder = if (target != null) rvRight?.findContainingViewHolder(target) else null
                // For the login card the llLogin view shakes instead of the focused child.
                if (holder is SchemeCardItemHolderForLogin) {
                    ViewShakable.get().shake(holder.llLogin, isEdge.second)
                } else {
                    ViewShakable.get().shake(judgeView, isEdge.second)
                }
            }
        }

        // 3. Key Dispatch
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Only reached when the back block above did not return.
                KeyEvent.KEYCODE_BACK -> {
                    if (rvRight?.hasFocus() == true) {
                        focusUpOrTab()
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP from the login-wall button goes to the first card, or to the top when
                    // there is no card.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        val firstCard = getFirstFocusableCard()
                        if (firstCard != null) {
                            firstCard.requestFocus()
                        } else {
                            go2Top()
                        }
                        return true
                    }
                    // Inside the top list UP is always consumed, even when no child is focused.
                    if (rvUp?.hasFocus() == true) {
                        val child = rvUp?.focusedChild
                        val layoutManager = rvUp?.layoutManager as? LinearLayoutManager
                        if (child != null && layoutManager != null) {
                            val pos = layoutManager.getPosition(child)
                            if (pos > 0) {
                                 val newPos = pos - 1
                                 // newPos is used only when FocusFinder finds nothing.
                                 var targetFocus = FocusFinder.getInstance()
                                     .findNextFocus(rvUp, child, View.FOCUS_UP)

                                 if (targetFocus != null) {
                                     targetFocus.requestFocus()
                                     // Center the found view.
                                     val targetCenter = targetFocus.bottom - targetFocus.height / 2
                                     val listCenter = (rvUp?.height ?: 0) / 2
                                     val dy = listCenter - targetCenter
                                     rvUp?.smoothScrollBy(0, -dy)
                                 } else {
                                     // No focusable view found, fall back to the position
                                     scrollToPositionAndFocus(newPos)
                                 }
                            } else {
                                // Position 0, go to the top
                                go2Top()
                                return true
                            }
                        }
                        return true
                    }
                    // Up inside the booking module
                    val focused = rvRight?.findFocus()
                    if (focused != null) {
                        val holder = rvRight?.findContainingViewHolder(focused)
                        if (holder != null) {
                            // Only items containing a booking list take this path; UP searches the
                            // whole of rvRight so focus can leave the nested list.
                            val rvBooking = holder.itemView.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                var nextView = FocusFinder.getInstance().findNextFocus(rvRight, focused, View.FOCUS_UP)
                                if (nextView != null) {
                                    nextView.requestFocus()
                                    // Center the target
                                    val centerY = nextView.getTopInAncestor(rvRight) + nextView.height / 2
                                    val listCenter = (rvRight?.height ?: 0) / 2
                                    rvRight?.smoothScrollBy(0, centerY - listCenter)
                                    return true
                                }
                            }
                        }
                    }

                    // FallBack
                    var targetContainer: ViewGroup? = null
                    if (rvLeft?.focusedChild != null) targetContainer = rvLeft
                    else if (rvUp?.focusedChild != null) targetContainer = null
                    else if (rvRight?.focusedChild != null) {
                        val child = rvRight?.focusedChild
                        val holder = child?.let { rvRight?.findContainingViewHolder(it) }
                        // The search container is the nested booking list when the focused item
                        // has one, otherwise rvRight.
                        targetContainer = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module) ?: rvRight
                    }

                    if (targetContainer != null) {
                        val currentChild = targetContainer.focusedChild
                        val nextView = FocusFinder.getInstance().findNextFocus(targetContainer, currentChild, View.FOCUS_UP)
                        // Nothing above inside the container leads to the top. When a view exists,
                        // the key falls through to the default handling.
                        if (nextView == null) {
                            go2Top()
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isFollowGuestLegacyContentFocusScene()) {
                        logFollowGuestLegacyDownTrace("enter", currentFocus ?: focus)
                        // This scene has its own handler, and its result is returned as is.
                        return dispatchFollowGuestLegacyContentDown(event, focus)
                    }
                    logDownFocusTrace("enter", currentFocus, currentFocus, null)
                    val isFollowLoginScene = isFollowLoginWallFocusScene()
                    // This local lookup inside rvRight shadows the field for the rest of this
                    // branch.
                    val followLoginWallButton = if (isFollowLoginScene) findFollowLoginWallButtonInRight() else null
                    if (isFollowLoginScene &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        // The button is the lowest stop, so DOWN only shakes it.
                        logDownFocusTrace("login_button_consume", currentFocus, currentFocus, null)
                        ViewShakable.get().shake(followLoginWallButton ?: currentFocus ?: focus ?: rvRight, true)
                        return true
                    }
                    // In the login scene on a main-page tab, DOWN moves within rvRight, or to the
                    // button when nothing is below. stopScroll keeps the list from scrolling on
                    // past the new focus.
                    if (isFollowLoginScene &&
                        followLoginWallButton != null &&
                        currentTab?.type in mainPageTypes
                    ) {
                        val sourceView = when {
                            currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                            else -> rvRight?.findFocus()
                        }
                        // Sources in the left tabs are excluded so this path never moves focus out
                        // of rvLeft.
                        if (sourceView != null && sourceView != followLoginWallButton && !isViewInContainer(sourceView, rvLeft)) {
                            val nextView = FocusFinder.getInstance().findNextFocus(rvRight, sourceView, View.FOCUS_DOWN)
                            logDownFocusTrace("login_scene_primary", currentFocus, sourceView, nextView)
                            if (nextView != null && nextView != sourceView) {
                                nextView.requestFocus()
                            } else {
                                followLoginWallButton.requestFocus()
                            }
                            rvRight?.stopScroll()
                            return true
                        }
                    }
                    if (isFollowLoginWallFocusScene() &&
                        (
                            currentFocus == this.followLoginWallButton ||
                                currentFocus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        val firstCard = getFirstFocusableCard()
                        if (firstCard != null) {
                            firstCard.requestFocus()
                            return true
                        }
                    }
                    val sourceView = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    if (currentTab?.type in mainPageTypes && sourceView != null && !isViewInContainer(sourceView, rvLeft)) {
                        val nextView = FocusFinder.getInstance().findNextFocus(rvRight, sourceView, View.FOCUS_DOWN)
                        logDownFocusTrace("follow_tab_branch", currentFocus, sourceView, nextView)
                        // The button is chosen when the search finds nothing, finds the source
                        // again, or already lands on the button.
                        if (followLoginWallButton != null && followLoginWallButton != sourceView &&
                            (nextView == null || nextView == sourceView || nextView == followLoginWallButton)
                        ) {
                            logDownFocusTrace("follow_tab_to_login_button", currentFocus, sourceView, nextView)
                            followLoginWallButton.requestFocus()
                            rvRight?.stopScroll()
                            return true
                        }
                        if (nextView == null || nextView == sourceView) {
                            if (followLoginWallButton != null && followLoginWallButton != sourceView) {
                                logDownFocusTrace("follow_tab_next_null_to_login_button", currentFocus, sourceView, nextView)
                                followLoginWallButton.requestFocus()
                                rvRight?.stopScroll()
                                return true
                            }
                            // With no button the bottom is reached, so the source shakes and the
                            // key is consumed.
                            if (followLoginWallButton == null) {
                                logDownFocusTrace("follow_tab_shake", currentFocus, sourceView, nextView)
                                ViewShakable.get().shake(sourceView, true)
                                return true
                            }
                        }
                    }
                    if (rvLeft?.hasFocus() == true) {
                        // The search is limited to rvLeft, so DOWN never leaves the left tabs and
                        // is consumed even at the last tab.
                        val nextView = FocusFinder.getInstance().findNextFocus(rvLeft, focus, View.FOCUS_DOWN)
                        if (nextView != null && nextView != focus) {
                            nextView.requestFocus()
                        }
                        return true
                    }
                    // Checks the field or the button id, not the local lookup.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            currentFocus == this.followLoginWallButton ||
                                currentFocus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        return true
                    }
                    // DOWN in the top list is always consumed. On the last item (pos == count - 1)
                    // focus stays put.
                    if (rvUp?.hasFocus() == true) {
                        val child = rvUp?.focusedChild
                        val layoutManager = rvUp?.layoutManager as? LinearLayoutManager
                        if (child != null && layoutManager != null) {
                            val pos = layoutManager.getPosition(child)
                            val count = rvUp?.adapter?.itemCount ?: 0
                            if (pos < count - 1) {
                                val newPos = pos + 1

                                // Try to find focus in the item first (for header items)
                                val targetFocus = FocusFinder.getInstance().findNextFocus(rvUp, child, View.FOCUS_DOWN)

                                if (targetFocus != null) {
                                    targetFocus.requestFocus()
                                    // Center the found item
                                    val targetCenter = targetFocus.top + targetFocus.height / 2
                                    val listCenter = (rvUp?.height ?: 0) / 2
                                    val dy = targetCenter - listCenter
                                    rvUp?.smoothScrollBy(0, dy)
                                } else {
                                    // No focusable found in next item, fall back to the position
                                    scrollToPositionAndFocus(newPos)
                                }
                            }
                        }
                        return true
                    }
                    val current = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    if (current != null) {
                        val holder = rvRight?.findContainingViewHolder(current)
                        if (holder != null) {
                            val rvBooking = holder.itemView.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                val nextView = FocusFinder.getInstance().findNextFocus(rvRight, current, View.FOCUS_DOWN)
                                logDownFocusTrace("booking_module_branch", currentFocus, current, nextView)
                                if (nextView != null) {
                                    nextView.requestFocus()

                                    // Landing on the login button stops scrolling and skips the
                                    // centering below.
                                    if (nextView == this.followLoginWallButton || nextView.id == R.id.tv_login_wall_button) {
                                        rvRight?.stopScroll()
                                        return true
                                    }

                                    // Center the target view
                                    val centerY = nextView.getTopInAncestor(rvRight) + nextView.height / 2
                                    val listCenter = (rvRight?.height ?: 0) / 2

                                    rvRight?.smoothScrollBy(0, centerY - listCenter)

                                    return true
                                }
                            }
                        }
                    }
                    val fallbackView = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    // At the bottom of rvRight the view shakes. When a view below exists, the key
                    // falls through to the default handling.
                    if (fallbackView != null && !isViewInContainer(fallbackView, rvLeft)) {
                        val nextFocus = FocusFinder.getInstance().findNextFocus(rvRight, fallbackView, View.FOCUS_DOWN)
                        logDownFocusTrace("final_fallback", currentFocus, fallbackView, nextFocus)
                        if (nextFocus == null || nextFocus == fallbackView) {
                            logDownFocusTrace("final_fallback_shake", currentFocus, fallbackView, nextFocus)
                            ViewShakable.get().shake(fallbackView, true)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Unlike UP, DOWN and RIGHT, this checks only the focus parameter and the
                    // field.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            focus == followLoginWallButton ||
                                focus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        focusTab()
                        return true
                    }
                    // LEFT from the top list always goes to the left tabs.
                    if (rvUp?.hasFocus() == true) {
                        focusTab()
                        return true
                    }
                    val current = rvRight?.findFocus()
                    if (current != null) {
                        val holder = rvRight?.findContainingViewHolder(current)
                        val rvBooking = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module)

                        if (rvBooking != null) {
                            val focused = rvBooking.focusedChild
                            // Horizontal movement stays within the nested booking list and centers
                            // the new view horizontally.
                            val nextView = FocusFinder.getInstance().findNextFocus(rvBooking, focused, View.FOCUS_LEFT)

                            if (nextView != null) {
                                nextView.requestFocus()
                                val centerX = nextView.getLeftInAncestor(rvBooking) + nextView.width / 2
                                val listCenterX = rvBooking.width / 2
                                rvBooking.smoothScrollBy(centerX - listCenterX, 0)
                                return true
                            }
                        }
                    }
                    if (rvRight?.hasFocus() == true) {
                        // Search inside the booking module if focus is there, otherwise in the right list
                        val recyclerViewParent = current.getRecyclerViewParent()
                        val container: ViewGroup? =
                            if (recyclerViewParent?.id == R.id.rv_booking_module) recyclerViewParent else rvRight
                        // With nothing to the left in the container, focus goes back toward the
                        // tabs.
                        if (FocusFinder.getInstance().findNextFocus(container, current, View.FOCUS_LEFT) == null) {
                            focusUpOrTab()
                            return true
                        }
                    } else if (rvLeft?.hasFocus() == true) {
                        // The left tabs are the leftmost column, so LEFT is consumed without
                        // moving.
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (isFollowLoginWallFocusScene() &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        ViewShakable.get().shake(currentFocus ?: focus ?: followLoginWallButton ?: rvRight, false)
                        return true
                    }
                    if (rvLeft?.hasFocus() == true) {
                        val currentChild = rvLeft?.focusedChild
                        // Only secondary follow tabs in the login scene take this path. The tab is
                        // selected before focus moves into content.
                        if (isFollowLoginWallFocusScene() && isFollowSecondaryTabView(currentChild)) {
                            val firstCard = getFirstFocusableCard()
                            if (firstCard != null) {
                                logFocus37("right_key_before_select_first_card", currentChild)
                                selectTab(currentChild)
                                firstCard.requestFocus()
                                logFocus37("right_key_after_focus_first_card", currentChild)
                                return true
                            }
                            val followLoginWallButton = findFollowLoginWallButtonInRight()
                            if (followLoginWallButton != null) {
                                logFocus37("right_key_before_select_login_button", currentChild)
                                selectTab(currentChild)
                                followLoginWallButton.requestFocus()
                                logFocus37("right_key_after_focus_login_button", currentChild)
                                return true
                            }
                        }
                        // A visible, non-empty top list takes RIGHT ahead of the content.
                        val topRvVisible = rvUp?.getVisible() == true
                        if (topRvVisible && rvUp?.childCount != 0) {
                            selectTab(rvLeft?.focusedChild)
                            focusUpOrTab(false)
                            return true
                        }
                        // The key is consumed even when rvRight is empty, so focus stays on the
                        // tab.
                        if ((rvRight?.childCount ?: 0) != 0) {
                            logFocus37("right_key_before_select", currentChild)
                            selectTab(currentChild)
                            var targetFocus = lastRightFocused ?: getFirstFocusableCard()
                            targetFocus?.requestFocus()
                            logFocus37("right_key_after_focus_right", currentChild)
                        }
                        return true
                    }
                    if (rvUp?.hasFocus() == true) {
                        // RIGHT from the top list always enters content at the first card.
                        if ((rvRight?.childCount ?: 0) != 0) {
                            val firstItem = getFirstFocusableCard()
                            firstItem?.requestFocus()
                        }
                        return true
                    }
                    if (rvRight?.hasFocus() == true) {
                        // Priority 1: Horizontal navigation inside NestedRV (Booking Module)
                        val focusedChild = rvRight?.focusedChild
                        if (focusedChild != null) {
                            val holder = rvRight?.findContainingViewHolder(focusedChild)
                            val rvBooking = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                val currentFocus = rvBooking.focusedChild
                                val nextView = FocusFinder.getInstance().findNextFocus(rvBooking, currentFocus, View.FOCUS_RIGHT)

                                if (nextView != null) {
                                    nextView.requestFocus()
                                    val centerX = nextView.getLeftInAncestor(rvBooking) + nextView.width / 2
                                    val listCenterX = rvBooking.width / 2
                                    rvBooking.smoothScrollBy(centerX - listCenterX, 0)
                                    return true
                                } else {
                                    // No next view in the booking list: scroll to the next item
                                    val pos = rvBooking.findContainingViewHolder(currentFocus)?.bindingAdapterPosition ?: -1
                                    val total = (rvBooking.adapter as? MultiTypeAdapter)?.items?.lastIndex ?: 0
                                    if (pos != -1 && pos < total) {
                                        val targetPos = pos + 1
                                        // The target is not attached yet, so the listener moves
                                        // focus once it attaches during the smooth scroll.
                                        rvBooking.addOnChildAttachStateChangeListener(BookingAttachListener(rvBooking, targetPos))
                                        rvBooking.smoothScrollToPosition(targetPos)
                                        return true
                                    }
                                }
                            }
                        }

                        // When this returns true the key is consumed; otherwise it falls through
                        // to the default handling.
                        if (focusInRightLast()) {
                            return true
                        }
                    }
                }
            }
        }
        // Unconsumed keys go explicitly to the IMainPagerFragment implementation.
        return super<IMainPagerFragment>.dispatchKeyEvent(event, focus)
    }

}
