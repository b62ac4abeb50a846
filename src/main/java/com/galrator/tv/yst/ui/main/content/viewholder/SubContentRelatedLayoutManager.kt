package com.galrator.tv.yst.ui.main.content.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SubContentRelatedLayoutManager protected constructor() : LinearLayoutManager(
        null as Context?
) {

    /**
     * Must be assigned before the first focus search or layout pass; reading an unset lateinit
     * throws.
     */
    lateinit var owner: SubContentRelated

    /**
     * Off by default; only when true does a structural change pull focus back to the first item.
     */
    var refocusOnLayout: Boolean = false

    /**
    * Keeps the focus inside this list when the user navigates past its first or last item,
    * so that it does not leak to another ViewHolder
    */
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val rv = owner.mRecommendRv
                    // RecyclerView.NO_POSITION (-1) when no holder is found, so neither edge check
                    // matches and the search goes to super.
                    val childPosition: Int = rv.getChildLayoutPosition(focused)
                    // if the current focused item is the leftmost or the rightmost,
                    // to prevent Android from giving focus to another ViewHolder,
                    // should return the input argument [focused]
                    return when (direction) {
                        View.FOCUS_LEFT ->
                            if (childPosition == 0) focused
                            else super.onInterceptFocusSearch(focused, direction)
                        // With a single item, position 0 is both edges, so left and right both
                        // keep focus in place.
                        View.FOCUS_RIGHT ->
                            if (childPosition == itemCount - 1) focused
                            else super.onInterceptFocusSearch(focused, direction)
                        else ->
                            super.onInterceptFocusSearch(focused, direction)
                    }
                }

                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    super.onLayoutChildren(recycler, state)
                    state?.let {
                        val shouldRequestFocus = refocusOnLayout
                        val owner = this.owner
                        // structure changed without animations: move focus back to the first item
                        if (it.didStructureChange() && !it.willRunSimpleAnimations() &&
                                !it.willRunPredictiveAnimations() && !it.isPreLayout && shouldRequestFocus) {
                            owner.mRecommendRv.let {
                                /**
                                 * scroll to the first item before requesting focus on it,
                                 * so that the first child is the first item
                                 */
                                it.scrollToPosition(0)

                                // Null when no child is attached, e.g. an empty list; then no
                                // focus is requested.
                                it.getChildAt(0)?.run {
                                    requestFocus()
                                }
                            }
                        }
                    }
                }
}
