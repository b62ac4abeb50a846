/*
 * Shows an end page after playback: a countdown title, a jump button and a vertical list of rows,
 * each row holding a horizontal card list, all driven by D-pad keys. createRootView inflates the
 * layout and keeps the title and button views, then onConfigured fills them from endPageRsp and
 * wires the button's listeners. handleKeyEvent stops the timers on any key while the page is
 * visible, then moves focus by hand between the button and the cards, shaking the view at list
 * edges and scrolling in fixed steps. The countdown callbacks rewrite the title, and when the
 * countdown ends the host activity is finished. lastFocusedView remembers the card the user left
 * when moving up to the button, so that pressing down returns to it.
 */
package com.galrator.tv.yst.video.unite.endPage.projection

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.ProjectionEndPageWidget
import com.bilibili.base.MainThread
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class ProjectionEndPageForUserWidget(context: Context) : ProjectionEndPageWidget(context) {

    companion object {
        /**
         * The clicked view is ignored, so every button click goes to onJumpClick.
         */
        private fun onButtonClick(widget: ProjectionEndPageForUserWidget, view: View?) {
            widget.onJumpClick()
        }

        /**
         * Focus gives dark text and no focus gives light text; createRootView starts with the
         * light colour to match an unfocused button.
         */
        private fun onButtonFocusChanged(widget: ProjectionEndPageForUserWidget, view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                widget.buttonView?.setTextColor(Color.parseColor("#212121"))
            } else {
                widget.buttonView?.setTextColor(Color.parseColor("#EEEEEE"))
            }
        }
    }

    private val widgetTag = "ProjectionEndPageForUserWidget"
    private var titleView: TextView? = null
    private var buttonView: TextView? = null
    /**
     * Set only when the user presses up from the top row to the button, and read when they press
     * down from the button; no shown code clears it.
     */
    private var lastFocusedView: View? = null

    override fun getTag(): String {
        return widgetTag
    }

    /**
     * Any endPageRsp field may be null, which leaves the text empty; calling this again replaces
     * the earlier listeners rather than adding more.
     */
    override fun onConfigured() {
        titleView?.text = endPageRsp?.countdownText

        buttonView?.text = endPageRsp?.button?.text
        buttonView?.setOnFocusChangeListener { v, hasFocus -> onButtonFocusChanged(this, v, hasFocus) }
        buttonView?.setOnClickListener { v -> onButtonClick(this, v) }
    }

    override fun createRootView(context: Context): View {
        // rootView and scrollView are inherited fields; handleKeyEvent reads rootView's
        // visibility.
        rootView = LayoutInflater.from(mContext).inflate(LayoutRes3.layout_projection_end_page_widget_for_user_back, null)
        scrollView = rootView.findViewById<NestedScrollView>(IdRes3.scrollView)
        titleView = rootView.findViewById(IdRes3.endpapge_title)
        buttonView = rootView.findViewById(IdRes3.endpage_button)
        buttonView?.setTextColor(Color.parseColor("#EEEEEE"))
        return rootView
    }

    /**
     * Returning true consumes the key. A hidden page returns false so the key passes on, while
     * key-up events and a context that is not an Activity are consumed without any effect.
     */
    override fun handleKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        val currentActivity = playerContainer?.context.takeIf { it is Activity } as? Activity
        if (rootView.visibility != View.VISIBLE) {
            return false
        }
        stopAllTimers()
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (currentActivity != null) {
                var pos: Int
                val rv: TvRecyclerView?
                val currentFocus = currentActivity.currentFocus ?: return true
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        BLog.d(getTag(), "down press.")
                        if (recyclerView?.hasFocus() == true) {
                            // pos is the layout position of the row that holds the focused card.
                            pos = recyclerView?.getChildLayoutPosition(recyclerView?.focusedChild!!) ?: 0
                            if (recyclerView?.isBottomEdge(pos) == true) {
                                ViewShakable.get().shake(currentFocus, true)
                            } else {
                                val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, currentFocus, View.FOCUS_DOWN)
                                nextFocus?.requestFocus()
                                // Example: with 5 attached rows, count is 3, so moving down from
                                // row 3 scrolls to an absolute offset of list bottom + 292 minus
                                // screen height, which brings the list's end into view; other rows
                                // scroll by 438 px.
                                val count = (recyclerView?.layoutManager?.childCount ?: 0) - 2
                                if (pos == count) {
                                    val bottom = recyclerView?.bottom ?: 0
                                    smoothScrollToAndExpose(0, bottom + 292 - TvUtils.getScreenHeight(WeakReference(currentActivity)))
                                } else {
                                    smoothScrollByAndExpose(0, 438)
                                }
                            }
                        } else if (currentFocus == buttonView) {
                            // The elvis operator binds before <=, so this checks whether the list
                            // has no rows at all.
                            if (recyclerView?.childCount ?: 0 <= 0) {
                                ViewShakable.get().shake(buttonView, true)
                            }
                            // The focusDefaultView fallback runs only when lastFocusedView is
                            // null, not when its requestFocus returns false.
                            lastFocusedView?.requestFocus() ?: focusDefaultView()
                        } else {
                            // Focus is on neither the list nor the button, so it is sent back to
                            // the button at the top.
                            onDeferredAction()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        BLog.d(getTag(), "up press.")
                        // The button is the top of the page, so up can only shake it.
                        if (buttonView?.hasFocus() == true) {
                            ViewShakable.get().shake(buttonView, true)
                        }
                        if (recyclerView?.hasFocus() == true) {
                            pos = recyclerView?.getChildLayoutPosition(recyclerView?.focusedChild!!) ?: 0
                            // From the top row, the card is remembered before focus goes to the
                            // button.
                            if (recyclerView?.isTopEdge(pos) == true) {
                                lastFocusedView = currentFocus
                                buttonView?.requestFocus()
                                return true
                            }
                            val view = FocusFinder.getInstance().findNextFocus(recyclerView, currentFocus, View.FOCUS_UP)
                            view?.requestFocus()
                            // Leaving row 1 lands on row 0, so the page scrolls fully to the top
                            // instead of stepping back 438 px.
                            if (pos == 1) {
                                smoothScrollToAndExpose(0, 0)
                            } else {
                                smoothScrollByAndExpose(0, -438)
                            }
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        BLog.d(getTag(), "left press.")
                        if (buttonView?.hasFocus() == true) {
                            ViewShakable.get().shake(buttonView, false)
                        }
                        if (recyclerView?.hasFocus() == true) {
                            // Returns false when the focused row has no card list, leaving the key
                            // unhandled.
                            rv = recyclerView?.findContainingItemView(currentFocus)?.findViewById(IdRes3.list_cards)
                            if (rv == null) {
                                return false
                            }
                            pos = rv.getChildLayoutPosition(currentFocus)
                            // Horizontal edges shake with false, while vertical edges use true.
                            if (rv.isLeftEdge(pos)) {
                                ViewShakable.get().shake(currentFocus, false)
                            } else {
                                focusNextItem(rv, currentFocus, View.FOCUS_LEFT)
                            }
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        BLog.d(getTag(), "right press.")
                        if (buttonView?.hasFocus() == true) {
                            ViewShakable.get().shake(buttonView, false)
                        }
                        if (recyclerView?.hasFocus() == true) {
                            rv = recyclerView?.findContainingItemView(currentFocus)?.findViewById(IdRes3.list_cards)
                            if (rv == null) {
                                return false
                            }
                            pos = rv.getChildLayoutPosition(currentFocus)
                            if (rv.isRightEdge(pos)) {
                                ViewShakable.get().shake(currentFocus, false)
                            } else {
                                focusNextItem(rv, currentFocus, View.FOCUS_RIGHT)
                            }
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        BLog.d(getTag(), "center, enter press.")
                        // Any focused TextView, such as the button, counts as the jump action.
                        if (currentFocus is TextView) {
                            onJumpClick()
                            return true
                        }
                        // The activity is told that the click came from the user before the card's
                        // own click runs.
                        if (currentActivity is IProjectionEndPageTypeHelper) {
                            currentActivity.endPageClickByUser(true)
                        }
                        return currentFocus.performClick()
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        BLog.d(getTag(), "back press.")
                        // Back finishes the host activity and then dismisses the widget.
                        val ctx = playerContainer?.context as? Activity
                        ctx?.finish()
                        onWidgetDismiss()
                        BLog.d(getTag(), "back press finished.")
                        return true
                    }
                }
                // Other keys are not consumed.
                return false
            }
            return true
        }
        return true
    }

    private fun focusDefaultView() {
        // If no rows are attached, it returns without focusing or scrolling.
        val firstRow = recyclerView?.layoutManager?.getChildAt(0) ?: return
        val view = firstRow.findViewById<TvRecyclerView>(IdRes3.list_cards)?.layoutManager?.getChildAt(0)
        BLog.i(getTag(), "default view is null: " + (null == view))
        view?.requestFocus()
        smoothScrollToAndExpose(0, 0)
    }

    override fun onCountdownEnd() {
        (playerContainer?.context as? Activity)?.finish()
        BLog.i(getTag(), "tick finish")
    }

    override fun onCountdownTick(millisUntilFinished: Long) {
        // Ticks are posted to the main thread before they touch the title view.
        MainThread.runOnMainThread {
            titleView?.text = formatCountdownText(millisUntilFinished)
        }
    }

    override fun onCountdownCancelled() {
        // The countdown text is replaced with endText from the same response.
        titleView?.text = endPageRsp?.endText
    }

    override fun onDeferredAction() {
        // Used as the fallback focus target, and scrolling back to the top keeps the button
        // visible.
        buttonView?.requestFocus()
        smoothScrollToAndExpose(0, 0)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
    }
}
