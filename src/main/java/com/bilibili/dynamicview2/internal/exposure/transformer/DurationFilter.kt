/*
 * Emits once a true value stays latest for durationThreshold milliseconds; a newer value cancels
 * the pending delay, and false emits nothing.
 */
package com.bilibili.dynamicview2.internal.exposure.transformer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

fun Flow<Boolean>.emitAfterDuration(durationThreshold: Long): Flow<Unit> {
    return mapLatest {
        if(!it) return@mapLatest null
        delay(durationThreshold)
    }.filterNotNull()
}
