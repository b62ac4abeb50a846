package com.galrator.tv.yst.player.service

import com.galrator.tv.yst.api.interactiondb.InteractionDolby

/**
 * The player's menu and interaction service: shows and finishes the function widget and holds
 * the video's interaction state (like, coin, favorite, follow).
 */
interface InteractionService : ISharedParamsService {
    fun showFunctionWidget()

    fun dispatchFinishEvent()

    fun isWidgetShowing(): Boolean

    /** Requests the interaction state; the callback gets null when the request fails. */
    fun getInteractionData(onInteractionResult: (InteractionDolby?) -> Unit)

    /** The last interaction state received, null before the first. */
    val mInteractionData: InteractionDolby?
}
