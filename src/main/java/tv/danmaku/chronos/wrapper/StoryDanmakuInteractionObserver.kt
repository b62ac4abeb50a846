package tv.danmaku.chronos.wrapper

import tv.danmaku.chronos.wrapper.rpc.local.model.StoryDanmakuReport

/**
 * Shows the interaction panel for a story danmaku and calls [onCompleteFunc] with its outcome
 * (succeeded, removed, added to the filter).
 */
interface StoryDanmakuInteractionObserver {
    fun onShowStoryDanmakuInteraction(
        param: StoryDanmakuReport.Param,
        onCompleteFunc: (isSuc: Boolean?, isRemove: Boolean?, addToFilter: Boolean?) -> Unit
    )
}
