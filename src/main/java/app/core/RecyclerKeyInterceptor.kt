/*
 * Handles D-pad up and down on a TvRecyclerView by moving focus exactly one adapter position per
 * press. Presses are throttled through KeyReduceHelper. A subclass receives onFocusMoved for each
 * move, reportPerf for each down press, and onFocusSettled when the key is released; the base
 * versions throw, so a subclass overrides them. keyHeld tells scrollAndFocus whether a press is
 * the first one or a repeat. Every event is consumed.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.positionIllegal
import com.galrator.tv.yst.widget.scrollAndFocus

/**
 * 上下键逐项移动焦点
 **/
open class RecyclerKeyInterceptor : TvRecyclerView.OnInterceptListener {
    /**
     * This is true between an ACTION_DOWN and its ACTION_UP. Because it is updated only after the
     * event is handled, the first down sees false and auto-repeated downs see true.
     */
    private var keyHeld = false

    override fun onIntercept(
        event: KeyEvent,
        recyclerView: TvRecyclerView,
        focused: View
    ): Int {
        val params = BusinessPerfParams()
        params.keyEventNode.start() //开启打点
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // This early return consumes the event, but it skips keyEventNode.end() and
                    // the keyHeld update.
                    if (KeyReduceHelper.reduceSpeed()) return 1
                    val curr = recyclerView.getChildAdapterPosition(focused)
                    var next = curr - 1
                    // At the top edge nothing happens. For example, with focus at 0, next is -1,
                    // so no move and no shake. The same holds when focused is not an adapter child
                    // (NO_POSITION is -1).
                    if (next >= 0) {
                        // A first press passes true and a held key's repeats pass false.
                        recyclerView.scrollAndFocus(next, !keyHeld)
                        onFocusMoved(next) //滚动了
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (KeyReduceHelper.reduceSpeed()) return 1
                    val curr = recyclerView.getChildAdapterPosition(focused)
                    var next = curr + 1
                    // The position reported is the one focused before moving.
                    reportPerf(curr, params)
                    // With 10 items and focus at 9, next is 10, which is not below 10, so the view
                    // shakes. A null adapter counts as 0 items, so it always shakes.
                    if (next < (recyclerView.adapter?.itemCount ?: 0)) {
                        recyclerView.scrollAndFocus(next, !keyHeld)
                        onFocusMoved(next)
                    } else {
                        // Signals the end of the list by shaking the focused view.
                        ViewUtils.startShakeByPropertyAnim(focused, 7f, 250)
                    }
                }
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val position =
                        recyclerView.getChildAdapterPosition(recyclerView.focusedChild)
                    // onFocusSettled is called only for a position positionIllegal accepts.
                    if (!recyclerView.positionIllegal(position)) {
                        onFocusSettled(position)
                    }
                }
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            keyHeld = true
        } else if (event.action == KeyEvent.ACTION_UP) {
            keyHeld = false
        }
        params.keyEventNode.end() // 结束打点
        // The result is 1 for every key, including ones other than up and down.
        return 1
    }

    open fun onFocusSettled(index: Int) {
        throw NullPointerException()
    }

    open fun reportPerf(position: Int, params: BusinessPerfParams?) {
        throw NullPointerException()
    }

    open fun onFocusMoved(index: Int) {
        throw NullPointerException()
    }

}
