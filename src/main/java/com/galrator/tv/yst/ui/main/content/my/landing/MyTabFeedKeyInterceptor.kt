/*
 * Takes over D-pad up and down inside a TvRecyclerView and moves focus itself. For each key it
 * finds the next focusable view in that direction, scrolls that view's adapter position into view,
 * focuses it, then adjusts the scroll. Up and down always return 1, and every other key returns 2.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View

import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.TvRecyclerView

class MyTabFeedKeyInterceptor : TvRecyclerView.OnInterceptListener {
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        val focusedView: View?
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                focusedView = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                if (focusedView != null) {
                    recyclerView.scrollToPosition(recyclerView.getChildAdapterPosition(focusedView))
                    focusedView.requestFocus()
                    // The scroll amount is top minus height; for example, a view at top 500 with
                    // height 200 gives scrollBy(0, 300).
                    recyclerView.scrollBy(0, focusedView.top - focusedView.height)
                }
                // Returns 1 even when nothing above could take focus.
                1
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                focusedView = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                if (focusedView != null) {
                    recyclerView.scrollToPosition(recyclerView.getChildAdapterPosition(focusedView))
                    focusedView.requestFocus()
                    recyclerView.scrollBy(0, focusedView.top - focusedView.height)
                } else {
                    // When there is no view below, the focused view shakes vertically by 7f for
                    // 250 ms instead.
                    ViewUtils.startShakeYByPropertyAnim(focused, 7f, 250L)
                }
                1
            }

            else -> 2
        }
    }
}
