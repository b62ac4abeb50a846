/*
 * Handles D-pad up and down presses on a focused RecyclerView by finding where focus would move
 * and passing the caller a Boolean derived from item edges. onKeyEvent filters the event,
 * handleDirectionalKey searches for the next target first inside the focused item and then across
 * the list, and notifyFocusMove compares the target's item with the first focusable item. Nothing
 * is kept between calls, and block is never called for filtered events or a list without a layout
 * manager.
 */
package app.core

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

object RecyclerFocusNavigator {
    fun onKeyEvent(event: KeyEvent?, view: RecyclerView?, block: (Boolean) -> Unit) {
        if (event == null || view == null) {
            return
        }
        // Key-up events, other keys and a list without focus all return without calling block.
        if (!(event.action == KeyEvent.ACTION_DOWN && view.hasFocus() && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN))) {
            return
        }
        handleDirectionalKey(event, view, block)
    }

    private fun findFirstFocusableChild(manager: RecyclerView.LayoutManager): View? {
        val count: Int = manager.getChildCount()
        var view: View?
        for (i in 0 until count) {
            // Here i is used as an adapter position, so the search gives up with null at the first
            // position that is not laid out; if item 0 has scrolled away, the method returns null
            // at once.
            view = manager.findViewByPosition(i)
            if (view == null) {
                return null
            }
            if ((view as View).hasFocusable()) {
                return view
            }
        }
        return null
    }

    // Walks up the parents until the direct child of the RecyclerView is reached
    private fun findChildOfRecyclerView(view: View?, recycler: RecyclerView?): View? {
        if (view == null) {
            return view
        }
        if (recycler == null) {
            return null
        }
        var current: View? = view
        // The target comes from a focus search rooted in this RecyclerView, so the walk stops at
        // the item that contains it.
        while (current?.getParent() != recycler) {
            val parent = current?.getParent()
            current = if (parent is View) parent else null
        }
        return current
    }

    private fun handleDirectionalKey(event: KeyEvent, view: RecyclerView, callback: (Boolean) -> Unit) {
        val direction = if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN
        val focus = view.getFocusedChild()
        var next: View? = null
        // A move inside the focused item takes priority: if a view in that item lies in the
        // pressed direction, the search across the list is skipped.
        if (focus is ViewGroup) {
            val group = focus as ViewGroup
            val innerFocus: View? = group.findFocus()
            val finder: FocusFinder = FocusFinder.getInstance()
            next = finder.findNextFocus(group, innerFocus, direction)
            if (next != null) {
                notifyFocusMove(view.getFocusedChild(), next, direction, view, callback)
                return
            }
        }
        val finder: FocusFinder = FocusFinder.getInstance()
        next = finder.findNextFocus(view, view.getFocusedChild(), direction)
        notifyFocusMove(view.getFocusedChild(), next, direction, view, callback)
    }

    private fun notifyFocusMove(focused: View, target: View?, direction: Int, recycler: RecyclerView?, callback: (Boolean) -> Unit) {
        val layoutManager: RecyclerView.LayoutManager = recycler?.getLayoutManager() ?: return
        val focusedChild = findFirstFocusableChild(layoutManager)
        val child: View? = findChildOfRecyclerView(target, recycler)
        // For example, moving up with no target, a focused top of 40 and a first-item top of 40
        // gives true.
        var shouldNotify: Boolean = child == null && direction == View.FOCUS_UP && isAlignedTop(focused, focusedChild)
        if (!shouldNotify) {
            // Moving down with no target gives false. Otherwise the result is true only if a first
            // item exists and the target item is absent or begins above that item's bottom: with a
            // bottom of 120, a target top of 80 gives true and a top of 140 gives false.
            shouldNotify = focusedChild != null && (child != null || direction != View.FOCUS_DOWN) && (child == null || !isBelowView(child, focusedChild))
        }
        callback.invoke(shouldNotify)
    }

    private fun isAlignedTop(view: View, other: View?): Boolean {
        if (other == null) {
            return false
        }
        // A top of 0 never counts as aligned here, and it never counts as below in isBelowView.
        return view.getTop() != 0 && view.getTop() == other.getTop()
    }

    private fun isBelowView(view: View, other: View): Boolean {
        return view.getTop() != 0 && view.getTop() >= other.getBottom()
    }
}
