/*
 * Tracks nested lock states as a stack over a BLLock, with the top entry as the current state.
 * Entering a higher state moves the lock and pushes it, pop moves back to the entry beneath, and
 * exitState unwinds to a target. The stack starts with NO_LOCK at the bottom.
 */
package app.core

import com.bilibili.lib.blkv.internal.lock.LockState
import com.bilibili.lib.blkv.internal.lock.MixedLock

/**
 * 一个记录历史状态栈和状态切换锁的类
 */
class LockStateStack(private val lock: BLLock) : MixedLock.LockHolder {

    private companion object {
        /**
         * Only the initial capacity; the list still grows past three entries.
         */
        const val STATE_STACK_MAX_DEPTH = 3
    }

    /**
     * 用于记录state历史
     */
    private val stateStack = ArrayList<LockState>(STATE_STACK_MAX_DEPTH).also {
        it.add(LockState.NO_LOCK)
    }

    /**
     * 返回到上一状态
     */
    override fun pop() {
        val current = state
        // With NO_LOCK on top there is nothing to undo, which keeps the bottom entry in place.
        if (current == LockState.NO_LOCK) return
        stateStack.removeAt(stateStack.lastIndex)
        // After removal, state is the entry beneath, so the lock moves from the popped state down
        // to it.
        current.moveTo(state, lock)
    }

    /**
     * 进入下一状态，也可多状态切换
     */
    override fun enterState(newState: LockState) {
        val current = state
        // Equal or lower requests are ignored, so each push is above the entry beneath it.
        if (current < newState) {
            current.moveTo(newState, lock)
            stateStack.add(newState)
        }
    }

    /**
     * 退出到指定状态
     */
    override fun exitState(finalState: LockState) {
        // The lock moves straight to finalState first; then entries above it are dropped, and
        // finalState is pushed if the remaining top differs from it.
        var current = state.apply { this.moveTo(finalState, lock) }
        while (current > finalState) {
            stateStack.removeAt(stateStack.lastIndex)
            current = state
        }
        if (current != finalState) stateStack.add(finalState)
    }

    override fun close() {
        // Moves the lock to NO_LOCK but leaves the stack as it is.
        state.moveTo(LockState.NO_LOCK, lock)
    }

    override val state: LockState
        get() = stateStack.last()

    /**
     * 用于判断状态锁是否处于锁定状态中，[LockState.EXCLUSIVE_LOCK] 时返回 false，
     * 其余状态由 [lock] 决定
     */
    override val isLocked: Boolean get() {
        return state != LockState.EXCLUSIVE_LOCK &&
            lock.isInclusive(false)
    }
}
