/*
 * A MutableLiveData whose value is a nullable ConsumableEvent wrapping a nullable payload.
 */
package com.galrator.tv.yst.player.utils

import androidx.lifecycle.MutableLiveData
import app.core.ConsumableEvent

class ConsumedLiveData<T> : MutableLiveData<ConsumableEvent<T?>?>()
