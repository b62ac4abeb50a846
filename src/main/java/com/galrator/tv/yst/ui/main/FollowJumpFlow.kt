package com.galrator.tv.yst.ui.main

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Broadcasts follow-jump events to every current collector.
 */
object FollowJumpFlow {
    /**
     * No replay or buffer: emit waits for subscribers and is dropped when none are collecting.
     */
    private val jumpEvents = MutableSharedFlow<FollowJumpParam>()
    val followJumpFlow: SharedFlow<FollowJumpParam> = jumpEvents.asSharedFlow()

    suspend fun jumpAndScrollToTop() {
        jumpEvents.emit(FollowJumpParam())
    }
}
