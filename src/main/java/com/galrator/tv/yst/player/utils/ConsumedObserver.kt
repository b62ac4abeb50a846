/*
 * An Observer that skips null events and passes func to each non-null event's consume method.
 */
package com.galrator.tv.yst.player.utils

import androidx.lifecycle.Observer
import app.core.ConsumableEvent

class ConsumedObserver<T>(private val func: (T?) -> Unit) : Observer<ConsumableEvent<T?>?> {
    override fun onChanged(t: ConsumableEvent<T?>?) {
        t?.consume(func)
    }
}
