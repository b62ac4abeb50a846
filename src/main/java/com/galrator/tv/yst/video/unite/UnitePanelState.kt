package com.galrator.tv.yst.video.unite

/**
 * Sealed hidden-or-visible panel state, so when checks can be exhaustive.
 */
sealed class UnitePanelState {

    object HiddenState : UnitePanelState()

    object VisibleState : UnitePanelState()

}
