/*
 * Holds the one result of a load: the fetched cards and title, both null when the request fails.
 */
package com.galrator.tv.yst.ui.continuous.viewmodel

import com.galrator.tv.yst.api.AutoPlayCard
import com.vallevan.lib.lifecycle.BaseMviState

sealed class RollTopicState : BaseMviState {
    data class ResListState(
        val items: MutableList<AutoPlayCard>?,
        val title: String?
    ) : RollTopicState() {
        override fun toString(): String = "ResList(items=$items, title=$title)"
    }
}
