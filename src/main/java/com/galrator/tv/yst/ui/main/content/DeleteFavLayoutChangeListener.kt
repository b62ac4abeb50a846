package com.galrator.tv.yst.ui.main.content

import android.view.View

/**
 * Anonymous `View.OnLayoutChangeListener` lifted from the `deleteFav`
 * method. Runs once after the RecyclerView re-lays out to restore focus,
 * or leaves delete mode when the target position no longer exists.
 */
internal class DeleteFavLayoutChangeListener(
    private val fragment: ChildPlayListFragment,
    private val preIsBtn: Boolean,
    private val prePosition: Int,
    private val position: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregisters before anything else so focus is restored only on the first layout pass
        // after the delete.
        fragment.recyclerView?.removeOnLayoutChangeListener(this)
        if (!preIsBtn) {
            // When focus did not come from the button, the previously focused row is focused
            // again.
            fragment.layoutManager?.findViewByPosition(prePosition)?.requestFocus()
        } else {
            // If position is no longer below itemCount, no card sits there to focus, so delete
            // mode is left instead.
            if (fragment.mAdapter.itemCount > position) {
                fragment.layoutManager?.findViewByPosition(position)?.requestFocus()
            } else {
                fragment.exitDeleteMode()
            }
        }
    }
}
