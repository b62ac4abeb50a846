/*
 * Builds an end page with a title, a jump button, a countdown badge and an outer list whose rows
 * each hold an inner card list, then moves remote-control focus through them. createRootView
 * inflates the layout and caches the views; onConfigured then fills the title and button text from
 * endPageRsp and attaches the button listeners. While the page is visible and not finished,
 * handleKeyEvent calls stopAllTimers on every key. On a press it moves focus up and down between
 * outer rows and the button, and left and right within a row, shaking the focused view at an edge.
 * The countdown callbacks show and update the badge, hide it when cancelled, and click the first
 * card of the first row when it ends.
 */
package com.galrator.tv.yst.video.unite.endPage.projection

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.BaseProjectionEndPageWidget
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.base.MainThread
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.ui.item.FocusScaleAnimator
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 播放器投屏结束页
 */
class ProjectionEndPageWidget(context: Context) : BaseProjectionEndPageWidget(context) {

    private var titleView: TextView? = null
    private var buttonView: TextView? = null
    private var secondView: TextView? = null
    private var secondBgView: View? = null
    /**
     * Holds the row card that had focus when DOWN at the bottom edge sent focus to the button, so
     * UP from the button can return to it.
     */
    private var lastFocusedView: View? = null
    private val tag2 = "ProjectionEndPageWidget"

    override fun getTag(): String = tag2

    /**
     * Reads the current focus of the activity that hosts the player container; returns null when
     * that context is not an Activity or nothing is focused.
     */
    private fun getFocusedView(): View? {
        return ((playerContainer?.context as? Activity)?.currentFocus)
    }

    /**
     * Uses dark text while focused and light text otherwise; createRootView sets the same light
     * colour as the starting state.
     */
    private fun onButtonFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            buttonView?.setTextColor(Color.parseColor("#212121"))
        } else {
            buttonView?.setTextColor(Color.parseColor("#EEEEEE"))
        }
    }

    private fun onButtonClick(view: View) {
        onJumpClick()
    }

    /**
     * Shows or hides the badge and its background together. When TvUtils.ab166CardEnlarge is set,
     * it also runs FocusScaleAnimator with the same flag: the first callback applies the value as
     * the scale of both views and the second as their elevation.
     */
    private fun updateCardVisibility(visiable: Boolean) {
        secondBgView?.visibility = if (visiable) View.VISIBLE else View.GONE
        secondView?.visibility = if (visiable) View.VISIBLE else View.GONE

        if (TvUtils.ab166CardEnlarge) {
            val focusHelper = FocusScaleAnimator(
                {
                    secondBgView?.apply {
                        scaleX = it
                        scaleY = it
                    }
                    secondView?.apply {
                        scaleX = it
                        scaleY = it
                    }
                },
                {
                    // Elevation exists only from API 21, so older devices get only the scale
                    // change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        secondBgView?.elevation = it
                        secondView?.elevation = it
                    }
                },
            )
            focusHelper.setFocused(visiable)
        }
    }

    /**
     * Inflates the layout with no parent and caches the views that key handling, onConfigured and
     * the countdown callbacks later update.
     */
    override fun createRootView(context: Context): View {
        rootView = LayoutInflater.from(mContext).inflate(
            LayoutIds.layout_projection_end_page_widget_list_end,
            null,
        )
        titleView = rootView.findViewById(ViewIds.endpapge_title)
        buttonView = rootView.findViewById(ViewIds.endpage_button)
        secondView = rootView.findViewById(ViewIds.second)
        secondBgView = rootView.findViewById(ViewIds.second_bg)

        buttonView?.setTextColor(Color.parseColor("#EEEEEE"))

        return rootView
    }

    /**
     * Returns false when the page is hidden, when a row has no inner card list on LEFT/RIGHT, or
     * when the key code is unmatched; every other case swallows the key.
     */
    override fun handleKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val activity = playerContainer?.context as? Activity
        val isVisible = rootView.visibility == View.VISIBLE
        if (!isVisible) {
            return false
        }

        if (isFinished()) {
            return true
        }

        // This runs before the action check, so a key release also calls stopAllTimers before it
        // is swallowed.
        stopAllTimers()

        // Only ACTION_DOWN acts; ACTION_UP and every other action are swallowed here.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return true
        }

        // When nothing has focus, the key is swallowed without any action.
        val focusedView = getFocusedView() ?: return true
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                BLog.d(getTag(), "center, enter press.")
                // A focused TextView, such as the button, goes to onJumpClick. Any other view is
                // first reported to an IProjectionEndPageTypeHelper activity as a user click, then
                // clicked, and its performClick result is returned.
                if (getFocusedView() is TextView) {
                    onJumpClick()
                    return true
                } else {
                    (activity as? IProjectionEndPageTypeHelper)?.endPageClickByUser(true)
                }
                return focusedView.performClick()
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                BLog.d(getTag(), "up press.")

                if (recyclerView?.hasFocus() == true) {
                    // position is the outer row that holds focus; at the top edge the card shakes
                    // instead of moving.
                    val position = if (recyclerView != null) {
                        recyclerView!!.getChildLayoutPosition(recyclerView?.focusedChild!!)
                    } else {
                        0
                    }
                    if (recyclerView?.isTopEdge(position) == true) {
                        ViewShakable.get().shake(focusedView, true)
                        return true
                    }
                    FocusFinder.getInstance()
                        .findNextFocus(recyclerView, focusedView, View.FOCUS_UP)
                        ?.requestFocus()

                    // Leaving row 1 means focus lands on row 0, so the list scrolls back to the
                    // start; any other row scrolls by -438 vertically, the mirror of DOWN.
                    if (position == 1) {
                        smoothScrollToAndExpose(0, 0)
                    } else {
                        smoothScrollByAndExpose(0, -438)
                    }
                    return true
                }

                // On the button, UP shakes it only when the outer list has no children, then
                // refocuses the card remembered by DOWN, if any.
                if (focusedView == buttonView) {
                    if ((recyclerView?.childCount ?: 0) <= 0) {
                        ViewShakable.get().shake(buttonView, true)
                    }

                    lastFocusedView?.let {
                        it.requestFocus()
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                BLog.d(getTag(), "down press.")
                // On the button, DOWN shakes it. It then falls through, and because the focused
                // view is the button it skips onDeferredAction.
                if (buttonView?.hasFocus() == true) {
                    ViewShakable.get().shake(buttonView, true)
                }

                if (recyclerView?.hasFocus() == true) {
                    val position = if (recyclerView != null) {
                        recyclerView!!.getChildLayoutPosition(recyclerView?.focusedChild!!)
                    } else {
                        0
                    }
                    // At the bottom row, focus moves to the button and the current card is saved
                    // so UP can return there.
                    if (recyclerView?.isBottomEdge(position) == true) {
                        lastFocusedView = focusedView
                        buttonView?.requestFocus()
                        return true
                    }
                    FocusFinder.getInstance()
                        .findNextFocus(recyclerView, focusedView, View.FOCUS_DOWN)
                        ?.requestFocus()

                    // lastItem counts attached children, not adapter items: 5 attached rows give
                    // 3. Leaving that row scrolls to the button's bottom plus 235 minus the screen
                    // height, so a bottom of 1200 on a 1080 screen gives 355; other rows scroll by
                    // 438.
                    val lastItem = (recyclerView?.layoutManager?.childCount ?: 0) - 2
                    if (position == lastItem) {
                        smoothScrollToAndExpose(
                            0,
                            (buttonView?.bottom ?: 0) + 235 -
                                TvUtils.getScreenHeight(WeakReference(activity)),
                        )
                    } else {
                        smoothScrollByAndExpose(0, 438)
                    }
                    return true
                }

                // When focus is in neither the list nor the button, DOWN calls onDeferredAction,
                // which moves focus to the first card.
                if (focusedView != buttonView) {
                    onDeferredAction()
                }

                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                BLog.d(getTag(), "left press.")
                if (buttonView?.hasFocus() == true) {
                    ViewShakable.get().shake(buttonView, false)
                }

                // LEFT works inside the list_cards list of the row that holds focus; a row without
                // one lets the key pass, and at the left edge the card shakes.
                if (recyclerView?.hasFocus() == true) {
                    val cardView = recyclerView?.findContainingItemView(focusedView)
                    val playList = cardView?.findViewById<TvRecyclerView>(ViewIds.list_cards)
                    if (playList == null) {
                        return false
                    }
                    val position = playList.getChildLayoutPosition(focusedView)
                    if (playList.isLeftEdge(position)) {
                        ViewShakable.get().shake(focusedView, false)
                        return true
                    }
                    focusNextItem(playList, focusedView, View.FOCUS_LEFT)
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                BLog.d(getTag(), "right press.")
                if (buttonView?.hasFocus() == true) {
                    ViewShakable.get().shake(buttonView, false)
                }

                // RIGHT mirrors LEFT inside the focused row's list_cards list, shaking the card at
                // the right edge.
                if (recyclerView?.hasFocus() == true) {
                    val cardView = recyclerView?.findContainingItemView(focusedView)
                    val playList = cardView?.findViewById<TvRecyclerView>(ViewIds.list_cards)
                    if (playList == null) {
                        return false
                    }
                    val position = playList.getChildLayoutPosition(focusedView)
                    if (playList.isRightEdge(position)) {
                        ViewShakable.get().shake(focusedView, false)
                        return true
                    }
                    focusNextItem(playList, focusedView, View.FOCUS_RIGHT)
                }
                return true
            }

            // Finishes the host activity before calling onWidgetDismiss, then swallows the key.
            KeyEvent.KEYCODE_BACK -> {
                BLog.d(getTag(), "back press.")
                ((playerContainer?.context as? Activity))?.finish()
                onWidgetDismiss()
                BLog.d(getTag(), "back press finished.")
                return true
            }
        }

        // Key codes not listed above pass on unhandled.
        return false
    }

    /**
     * Hides the same two views that each countdown tick shows again.
     */
    override fun onCountdownCancelled() {
        secondBgView?.visibility = View.GONE
        secondView?.visibility = View.GONE
    }

    /**
     * Takes the first attached outer row, tells an IProjectionEndPageTypeHelper activity the click
     * was not by the user, then clicks that row's first attached card. With no attached row,
     * nothing happens.
     */
    override fun onCountdownEnd() {
        val defaultCardView = recyclerView?.layoutManager?.getChildAt(0)
        if (defaultCardView != null) {
            (playerContainer?.context as? Activity)?.let {
                (it as? IProjectionEndPageTypeHelper)?.endPageClickByUser(false)
            }

            val cardListView =
                defaultCardView.findViewById<TvRecyclerView>(ViewIds.list_cards)
            cardListView?.layoutManager?.getChildAt(0)?.performClick()
        }
    }

    /**
     * Focuses the first attached card of the first attached row and scrolls the list to the start;
     * the log shows when that card is missing.
     */
    override fun onDeferredAction() {
        val defaultCardView = recyclerView?.layoutManager?.getChildAt(0)
        if (defaultCardView != null) {
            var defaultView: View? = null
            val cardListView = defaultCardView.findViewById<TvRecyclerView>(ViewIds.list_cards)
            defaultView = cardListView?.layoutManager?.getChildAt(0)
            BLog.i(getTag(), "default view is null: ${defaultView == null}")
            defaultView?.requestFocus()

            smoothScrollToAndExpose(0, 0)
        }
    }

    /**
     * Views may only be touched on the main thread, so the update is posted through
     * MainThread.runOnMainThread.
     */
    override fun onCountdownTick(millisUntilFinished: Long) {
        MainThread.runOnMainThread { secondSecondVisibilityFix(millisUntilFinished) }
    }

    /**
     * Each tick shows both views again before setting the text, so a badge hidden by
     * updateCardVisibility or onCountdownCancelled reappears on the next tick.
     */
    private fun secondSecondVisibilityFix(millisUntilFinished: Long) {
        secondView?.visibility = View.VISIBLE
        secondBgView?.visibility = View.VISIBLE
        secondView?.text = formatCountdownText(millisUntilFinished)
    }

    /**
     * Relies on the views cached by createRootView; before that, every ?. call here does nothing.
     * The badge stays shown only when the outer list is visible.
     */
    override fun onConfigured() {
        titleView?.text = endPageRsp?.endText
        buttonView?.text = endPageRsp?.button?.text

        buttonView?.setOnFocusChangeListener { view, hasFocus ->
            onButtonFocusChanged(view, hasFocus)
        }
        buttonView?.setOnClickListener { view ->
            onButtonClick(view)
        }

        updateCardVisibility(recyclerView?.visibility == View.VISIBLE)
    }
}
