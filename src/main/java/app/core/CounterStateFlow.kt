package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.b0

private class CounterStateFlow(initialValue: Int) : b0<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
  override val value: Int
    get() = synchronized(this) { (H() as Number).toInt() }

  init {
    tryEmit(initialValue)
  }

  fun tryAdd(delta: Int): Boolean {
    return synchronized(this) { tryEmit((H() as Number).toInt() + delta) }
  }
}
