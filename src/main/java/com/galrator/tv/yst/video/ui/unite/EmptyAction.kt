package com.galrator.tv.yst.video.ui.unite

/**
 * Shared callback for places that require an action but need nothing done.
 */
internal object EmptyAction : () -> Unit {
    // Intentionally does nothing.
    override fun invoke() {
    }
}
