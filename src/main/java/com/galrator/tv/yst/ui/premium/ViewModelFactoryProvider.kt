/*
 * Builds the view model factory on each invocation, creating one TopicRepository that is shared by
 * the topic-loading use case and the view model itself.
 */
package com.galrator.tv.yst.ui.premium

import androidx.lifecycle.ViewModelProvider
import com.bilibili.lib.foundation.FoundationAlias

internal object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val topicRepository = TopicRepository(TopicApi(), TopicCache())
        return PremiumPlayViewModel.provideFactory(
            FoundationAlias.getFapp(),
            LoadTopicUseCase(
                mapper = TopicMapper(),
                topicRepository
            ),
            HoldUseCase(PlayTracker()),
            topicRepository
        )
    }
}
