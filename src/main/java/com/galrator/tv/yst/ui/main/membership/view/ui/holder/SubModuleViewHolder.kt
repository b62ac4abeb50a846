/*
 * A row view holder that hosts a horizontal sub-module list and steers D-pad focus within it. Left
 * and right presses move focus between list items with FocusFinder. At the first or last adapter
 * position, or when no next view is found, focus stays put and args.edgeTouched is set. Binding
 * only asks the optional expose helper to handle the items currently visible. Focus entering the
 * row lands on the first completely visible item.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.RecommendHolder
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.tab.databinding.TabRecyclerViewItemMembershipSubModuleBinding

class SubModuleViewHolder(itemView: View) :
    BaseMembershipViewHolder<TabRecyclerViewItemMembershipSubModuleBinding>(
        itemView,
        TabRecyclerViewItemMembershipSubModuleBinding::class.java
    ) {

    /**
     * Assigned from outside; while it is null, bind does nothing.
     */
    var exposeHelper: RecyclerViewItemExposeHelper? = null

    override fun bind(item: RecommendHolder, keySet: Set<Any>) {
        // The item and keySet are not read here; binding only re-runs visibility handling on the
        // list.
        exposeHelper?.handleCurrentVisibleItems()
    }

    override fun onFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        return when (direction) {
            View.FOCUS_LEFT -> {
                // A null focused view, or one outside the list, falls back to position 0, so a
                // left press is treated as hitting the edge.
                val focusedPosition = focused?.let { binding?.rvMembershipSubModule?.findContainingViewHolder(it) }?.bindingAdapterPosition ?: 0
                if (focusedPosition > 0) {
                    FocusFinder.getInstance().findNextFocus(binding?.rvMembershipSubModule, focused, direction)
                        ?: focused.apply { args.edgeTouched = true }
                } else {
                    args.edgeTouched = true
                    focused
                }
            }
            View.FOCUS_RIGHT -> {
                val focusedPosition = focused?.let { binding?.rvMembershipSubModule?.findContainingViewHolder(it) }?.bindingAdapterPosition ?: 0
                val subModuleSize = binding?.rvMembershipSubModule?.adapter?.itemCount ?: 0
                // With 5 items, positions 0 to 3 search onward and position 4 reports the edge; an
                // empty adapter gives -1, so every right press reports the edge.
                if (focusedPosition < subModuleSize - 1) {
                    FocusFinder.getInstance().findNextFocus(binding?.rvMembershipSubModule, focused, direction)
                        ?: focused.apply { args.edgeTouched = true }
                } else {
                    args.edgeTouched = true
                    focused
                }
            }
            else -> super.onFocusSearch(focused, direction, args)
        }
    }

    override fun getDefaultFocusView(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        return findFirstVisibleItemView()
    }

    /**
     * 获取第一个完全可见的项目视图
     * @return 第一个完全可见的项目View，如果没有则返回null
     */
    private fun findFirstVisibleItemView(): View? {
        // Null when the layout manager is not a LinearLayoutManager; the view holder lookup below
        // can also yield null if that item is not laid out.
        val lastVisiblePosition =
            (binding?.rvMembershipSubModule?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()

        // 使用安全调用和let块确保在所有环节中都不会NPE
        return lastVisiblePosition?.let { position ->
            binding?.rvMembershipSubModule?.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    override fun onInterceptFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): Boolean {
        return when (direction) {
            // Returning true claims left, right and down for this holder; up and any other
            // direction go to the base class.
            View.FOCUS_LEFT, View.FOCUS_RIGHT,View.FOCUS_DOWN -> true
            else -> super.onInterceptFocusSearch(focused, direction, args)
        }
    }

    override fun isMultipleFocus(): Boolean {
        return true
    }

}
