/*
 * Moves D-pad focus through a vertical list of playlist groups, where each group has a header and
 * a horizontal card list, plus a help entry above them. A direction key asks FocusModel for the
 * next target and stores it as the pending currentTarget. updateFocus then tries to give real
 * focus to that target's view. If the view is not bound or the list is still moving, it scrolls
 * the outer or nested list and returns, and the layout and scroll-idle listeners call it again
 * later. Listeners are added in init and on attach, and release removes them.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.IdRes
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * canFocus is checked on every updateFocus call, so returning false pauses all focus moves without
 * losing the pending target.
 */
class KidPlaylistFocusNavigator(
    private val rootView: View,
    private val listView: TvRecyclerView?,
    cardCounts: List<Int>,
    private val canFocus: () -> Boolean,
) {
    private var focusModel = FocusModel(cardCounts)
    /**
     * Pending target that has not received real focus yet; it becomes null once requestFocus
     * succeeds, so non-null means a move is in flight.
     */
    private var currentTarget: FocusModel.FocusTarget? = null
    /**
     * Counts ACTION_DOWN direction presses; setTargetIfCurrent compares against it to ignore
     * requests made before a later key press.
     */
    private var keyPressCount = 0
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * The card list that currently has scrollListener attached; updateFocus swaps it so only one
     * nested list is observed at a time.
     */
    private var nestedRecyclerView: RecyclerView? = null

    /**
     * Layout passes retry a pending move after scrolling has bound new holders.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateFocus() }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Retries only once scrolling settles, because updateFocus refuses to act while any
            // list is scrolling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateFocus()
            }
        }
    }
    /**
     * Focus that moves without this class (touch, system search) updates the model only when
     * nothing is pending or the pending target itself got focus, so a queued key move is not
     * overwritten by intermediate focus.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        val target = findTargetForView(newFocus) ?: return@OnGlobalFocusChangeListener
        val currentTarget = currentTarget
        if (currentTarget == null || currentTarget == target) {
            focusModel.setCurrent(target)
        }
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            registerGlobalListeners()
        }

        override fun onViewDetachedFromWindow(view: View) {
            unregisterGlobalListeners()
        }
    }

    init {
        rootView.addOnAttachStateChangeListener(attachStateListener)
        // If the root is already attached, onViewAttachedToWindow will not fire for that
        // attachment, so registration happens here.
        if (rootView.windowToken != null) registerGlobalListeners()
        listView?.addOnScrollListener(scrollListener)
    }

    fun handleKey(event: KeyEvent): Boolean {
        // While a move is pending, center and enter are swallowed, so a card is not activated
        // before focus lands on it.
        if (currentTarget != null && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) return true
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> FocusModel.FocusDirection.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> FocusModel.FocusDirection.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> FocusModel.FocusDirection.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> FocusModel.FocusDirection.RIGHT
            else -> return false
        }
        // ACTION_UP of a direction key is still consumed, so the framework's own focus search
        // never runs for these keys.
        if (event.action == KeyEvent.ACTION_DOWN) {
            keyPressCount++
            currentTarget = focusModel.next(currentTarget ?: currentOrDefaultTarget(), direction)
            updateFocus()
        }
        return true
    }

    fun restoreFocus() {
        // Falls back to the default only when nothing is pending and the focused view maps to no
        // known target.
        if (currentTarget == null && findTargetForView(rootView.findFocus()) == null) {
            currentTarget = focusModel.defaultTarget()
        }
        updateFocus()
    }

    /**
     * The target is kept only if the rebuilt model contains it, otherwise FocusTarget() is used;
     * the nested list is dropped because card lists may be rebound, and no focus move happens
     * until the next layout or restoreFocus.
     */
    fun reset(cardCounts: List<Int>, target: FocusModel.FocusTarget) {
        focusModel = FocusModel(cardCounts)
        nestedRecyclerView?.removeOnScrollListener(scrollListener)
        nestedRecyclerView = null
        val targetCandidate = target.takeIf { it in focusModel }
        val targetOrDefault = targetCandidate ?: FocusModel.FocusTarget()
        focusModel.setCurrent(targetOrDefault)
        this.currentTarget = targetOrDefault
    }

    fun release() {
        currentTarget = null
        listView?.removeOnScrollListener(scrollListener)
        nestedRecyclerView?.removeOnScrollListener(scrollListener)
        nestedRecyclerView = null
        rootView.removeOnAttachStateChangeListener(attachStateListener)
        unregisterGlobalListeners()
    }

    fun setTargetIfCurrent(target: FocusModel.FocusTarget, index: Int) {
        // Example: the caller captured index 3, the user pressed a key once more so keyPressCount
        // is 4, and the stale target is ignored.
        if (index == keyPressCount && target in focusModel) {
            currentTarget = target
            updateFocus()
        }
    }

    fun dispatchKey(event: KeyEvent): Boolean {
        // Keys are handled here only while a move is pending; false lets normal dispatch proceed.
        return currentTarget != null && handleKey(event)
    }

    fun currentOrDefaultTarget(): FocusModel.FocusTarget {
        return currentTarget ?: findTargetForView(rootView.findFocus()) ?: focusModel.defaultTarget()
    }

    fun getKeyPressCount(): Int {
        return keyPressCount
    }

    private fun registerGlobalListeners() {
        val observer = rootView.viewTreeObserver
        // The same observer means nothing to do; a new observer after reattach means removing the
        // listeners from the old one first.
        if (viewTreeObserver === observer) return
        unregisterGlobalListeners()
        viewTreeObserver = observer
        observer.addOnGlobalLayoutListener(globalLayoutListener)
        observer.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private fun unregisterGlobalListeners() {
        // ViewTreeObserver throws IllegalStateException when methods are called after it is no
        // longer alive, so a dead observer is just forgotten.
        viewTreeObserver?.takeIf { it.isAlive }?.apply {
            removeOnGlobalLayoutListener(globalLayoutListener)
            removeOnGlobalFocusChangeListener(focusChangeListener)
        }
        viewTreeObserver = null
    }

    private fun findTargetForView(view: View?): FocusModel.FocusTarget? {
        if (view == null) return null
        if (view.id == IdRes.kid_playlist_help_entry) return FocusModel.FocusTarget()
        val sectionHolder = listView?.findContainingViewHolder(view) as? KidPlaylistGroupBinder.Holder ?: return null
        // NO_POSITION while the holder is being removed or an adapter update is pending, so the
        // view maps to no target.
        val sectionPosition = sectionHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return null
        // Adapter position 0 is the header, so group indices are shifted by one.
        val section = sectionPosition - 1
        if (view == sectionHolder.getHeader()) return FocusModel.FocusTarget(section)
        val cardHolder = sectionHolder.getCardList().findContainingViewHolder(view) as? KidPlaylistCardBinder.Holder ?: return null
        val cardPosition = cardHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return null
        // Only the card's root view or its action view map to a target; any other descendant gives
        // null.
        return when (view) {
            cardHolder.card.itemView -> FocusModel.FocusTarget(section, cardPosition)
            cardHolder.action -> FocusModel.FocusTarget(section, cardPosition, true)
            else -> null
        }
    }

    private fun updateFocus() {
        val target = currentTarget ?: return
        // Any pending layout or motion makes this return early; the layout and scroll listeners
        // call it again afterwards.
        if (
            !canFocus() ||
            !rootView.hasWindowFocus() ||
            rootView.isLayoutRequested ||
            isRecyclerBusy(listView) ||
            isRecyclerBusy(nestedRecyclerView) ||
            listView?.isComputingLayout == true
        ) return

        val view: View
        var sectionContainer: View? = null
        var cardContainer: View? = null
        // A negative group index points at the help entry in the header.
        if (target.groupIndex < 0) {
            val recyclerView = listView
            // The list is scrolled to the top before the help entry is focused; the idle callback
            // retries once the scroll ends.
            if (recyclerView != null && recyclerView.canScrollVertically(-1)) {
                recyclerView.smoothScrollToPosition(0)
                return
            }
            view = rootView.findViewById<View>(IdRes.kid_playlist_help_entry) ?: return
        } else {
            val recyclerView = listView ?: return
            // Example: group 2 is at adapter position 3.
            val index = target.groupIndex + 1
            // If the group is not bound, the list scrolls half its height toward it, and callbacks
            // repeat this until the holder appears.
            val sectionHolder = recyclerView.findViewHolderForAdapterPosition(index) as? KidPlaylistGroupBinder.Holder ?: run {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                recyclerView.smoothScrollBy(
                    0,
                    if (index < layoutManager.findFirstVisibleItemPosition()) -recyclerView.height / 2
                    else recyclerView.height / 2,
                )
                return
            }
            // This container is centered vertically once focus succeeds.
            sectionContainer = if (target.cardIndex < 0) sectionHolder.getHeader() else sectionHolder.getCardList()
            if (target.cardIndex < 0) {
                view = sectionHolder.getHeader()
            } else {
                if (sectionHolder.getCardList().isLayoutRequested || sectionHolder.getCardList().isComputingLayout) return
                // The scroll listener is moved to this card list so its idle state can trigger
                // retries.
                if (nestedRecyclerView !== sectionHolder.getCardList()) {
                    nestedRecyclerView?.removeOnScrollListener(scrollListener)
                    nestedRecyclerView = sectionHolder.getCardList()
                    sectionHolder.getCardList().addOnScrollListener(scrollListener)
                }
                val cardHolder = sectionHolder.getCardList().findViewHolderForAdapterPosition(target.cardIndex) as? KidPlaylistCardBinder.Holder ?: run {
                    // The nested scroll listener attached above retries when this scroll goes
                    // idle.
                    sectionHolder.getCardList().smoothScrollToPosition(target.cardIndex)
                    return
                }
                cardContainer = cardHolder.itemView
                view = if (target.onAction) cardHolder.action else cardHolder.card.itemView
            }
        }
        // Success needs a shown view with non-zero size that accepts focus; clearing currentTarget
        // then stops further retries.
        if (view.isShown && view.width > 0 && view.height > 0 && view.requestFocus()) {
            focusModel.setCurrent(target)
            currentTarget = null
            sectionContainer?.let { sectionView ->
                listView?.let { recyclerView ->
                    val bounds = Rect(0, 0, sectionView.width, sectionView.height)
                    recyclerView.offsetDescendantRectToMyCoords(sectionView, bounds)
                    // Example: a section center at 900 in a list 1080 tall scrolls by 900 - 540 =
                    // 360.
                    recyclerView.smoothScrollBy(0, bounds.centerY() - recyclerView.height / 2)
                }
            }
            cardContainer?.let { cardView ->
                nestedRecyclerView?.let { recyclerView ->
                    recyclerView.smoothScrollBy(cardView.left + cardView.width / 2 - recyclerView.width / 2, 0)
                }
            }
        }
    }

    private fun isRecyclerBusy(recyclerView: RecyclerView?): Boolean {
        // A list counts as busy while it is dragging, settling or running a smooth scroll.
        return recyclerView != null &&
            (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.layoutManager?.isSmoothScrolling == true)
    }
}
