/*
 * Callable that finds the item's current position with indexOf and asks the adapter to rebind that
 * position with payload "35".
 */
package com.galrator.tv.yst.video.unite

import app.core.MenuItem

internal class NotifyItemChangedAction(
    private val adapter: UniteMenuAdapter,
    private val item: MenuItem,
) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemChanged(adapter.getItems().indexOf(item), "35")
    }
}
