/*
 * Pool of reusable slots that grows by doubling. acquire hands out the first slot whose canHandle
 * accepts this pool and counts it as held. Once subscriptionCount has been read, a counter flow
 * follows that count. acquire and release do their bookkeeping under the pool's lock, but they
 * update the counter and resume continuations outside it.
 */
package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * 槽位池基类：按需分配并复用槽位，同时维护订阅数量
 */
abstract class SlotPool<S : FlowHandler<*>> {


    private var slots: Array<S?>? = null

    private var count = 0

    private var index = 0

    private var subscriptionCounter: CounterStateFlow? = null

    protected fun acquire(): S {
        var counter: CounterStateFlow?
        val slot = synchronized(this) {



            var curSlots = slots
            if (curSlots == null) {
                // The first acquire allocates room for two slots.
                curSlots = createSlots(2)
                this.slots = curSlots
            } else if (count >= curSlots.size) {
                // Grows only when every slot is counted as held. For example, 2 held in an array
                // of size 2 gives size 4, and the two new entries are null until the search below
                // fills them.
                curSlots = curSlots.copyOf(curSlots.size * 2)
                this.slots = curSlots
            }


            // 从上次的位置开始循环查找可用的槽位
            var i = index
            var result: S
            while (true) {
                val existing = curSlots!![i]
                if (existing == null) {
                    result = createSlot()
                    curSlots[i] = result
                } else {
                    result = existing
                }
                // Wraps around to 0, and index keeps the position after the slot just handed out,
                // so the next search starts there.
                if (++i >= curSlots.size) i = 0
                if (result.canHandle(this)) break
            }
            this.index = i

            count++
            counter = subscriptionCounter
            result
        }


        // The counter is adjusted after the lock is released.
        counter?.tryAdd(1)
        return slot
    }

    protected fun release(slot: S) {
        var counter: CounterStateFlow?
        val conts = synchronized(this) {


            count--
            counter = subscriptionCounter
            // When no slot is held any more, the next search starts again from position 0.
            if (count == 0) index = 0
            slot.getContinuations(this)
        }


        // Continuations collected under the lock are resumed here, outside it, and null entries
        // are skipped.
        for (cont in conts) {
            cont?.resumeWith(Result.success(Unit))
        }


        counter?.tryAdd(-1)
    }

    protected abstract fun createSlot(): S

    protected abstract fun createSlots(size: Int): Array<S?>

    val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) {
            var cur = subscriptionCounter
            if (cur == null) {
                // A counter created for the first time starts at the current held count.
                cur = CounterStateFlow(count)
                this.subscriptionCounter = cur
            }
            cur
        }

    protected val countInternal: Int
        get() = count

    protected val slotsInternal: Array<S?>?
        get() = slots
}
