package com.galrator.tv.yst.player.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.core.ConsumableEvent

/**
 * 事件处理
 */
fun <T> consumedEvent(value: T?): ConsumableEvent<T?> {
    return ConsumableEvent(value)
}

/**
 * 事件处理
 */
fun <T> ConsumedLiveData<T>.postConsumed(value: T? = null) {
    // postValue works from any thread; several posts before the main thread runs collapse into the
    // last one.
    postValue(consumedEvent(value))
}

/**
 * The same post with the live data as the first argument.
 */
@JvmName("postConsumedTo")
fun <T> postConsumed(liveData: ConsumedLiveData<T>, value: T? = null) {
    liveData.postConsumed(value)
}

fun <T> LiveData<ConsumableEvent<T?>>.replicate(): LiveData<ConsumableEvent<T?>> {
    return Transformations.map(this) { it.copy() }
}
