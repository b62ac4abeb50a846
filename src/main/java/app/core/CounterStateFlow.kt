/*
 * A StateFlow of Int whose value is the single replayed item; the constructor emits the initial
 * count, and tryAdd emits the current count plus a delta.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlowImpl

private class CounterStateFlow(initialValue: Int) : SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
  override val value: Int
    get() = synchronized(this) { (lastReplayedLocked as Number).toInt() }

  init {
    tryEmit(initialValue)
  }

  fun tryAdd(delta: Int): Boolean {
    // Reading and emitting happen under one lock, so concurrent adds of 2 and 3 to a count of 5
    // end at 10.
    return synchronized(this) { tryEmit((lastReplayedLocked as Number).toInt() + delta) }
  }
}
