/*
 * Carries the one request that makes the view model load a topic's cards by an optional id.
 */
package com.galrator.tv.yst.ui.continuous.viewmodel

import com.vallevan.lib.lifecycle.BaseMviIntent

sealed class RollTopicIntent : BaseMviIntent {
    data class ReqListIntent(val topicId: String?) : RollTopicIntent() {
        override fun toString(): String = "ReqList(topicId=$topicId)"
    }
}
