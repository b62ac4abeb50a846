package com.galrator.tv.yst.ui.individuation.widget

import androidx.lifecycle.Observer
import com.galrator.tv.yst.api.interactiondb.InteractionDolby

/**
 * Supplies the observer that reflects the [InteractionDolby] follow state on the
 * bottom bar.
 */
internal class SubscribeObserverProvider(private val bar: IdvBottomBar) : () -> Observer<InteractionDolby?> {
    /**
     * Null emissions are ignored, so the bar keeps its last follow state.
     */
    override fun invoke(): Observer<InteractionDolby?> = Observer<InteractionDolby?> {
        it?.let {
            bar.refreshSubscribeUI(it.isIs_following)
        }
    }
}
