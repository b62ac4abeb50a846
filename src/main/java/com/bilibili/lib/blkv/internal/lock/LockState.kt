/*
 * Defines a three-state lock machine (none, inclusive, exclusive) in which each constant knows how
 * to move itself to any other state by calling setInclusive and clearInclusive on a BLLock. A
 * caller asks the current state to moveTo a target, and that state issues the BLLock calls needed
 * for the change.
 */
package com.bilibili.lib.blkv.internal.lock

import app.core.BLLock

enum class LockState {
    NO_LOCK {
        // From no lock, only acquisition calls are made, with true for inclusive and false for
        // exclusive.
        override fun moveTo(state: LockState, lock: BLLock) {
            when (state) {
                INCLUSIVE_LOCK -> {
                    lock.setInclusive(true)
                }
                EXCLUSIVE_LOCK -> {
                    lock.setInclusive(false)
                }
                else -> {
                    // same state
                }
            }
        }
    },
    INCLUSIVE_LOCK {
        override fun moveTo(state: LockState, lock: BLLock) {
            when (state) {
                NO_LOCK -> {
                    lock.clearInclusive(true)
                }
                EXCLUSIVE_LOCK -> {
                    // Moving to exclusive first clears the inclusive hold, then sets with false,
                    // so the two holds are never requested together.
                    lock.clearInclusive(true)
                    lock.setInclusive(false)
                }
                else -> {
                    // same state
                }
            }
        }
    },
    EXCLUSIVE_LOCK {
        override fun moveTo(state: LockState, lock: BLLock) {
            when (state) {
                NO_LOCK -> {
                    lock.clearInclusive(false)
                }
                INCLUSIVE_LOCK -> {
                    // Moving to inclusive sets with true before clearing with false, the reverse
                    // order of the inclusive-to-exclusive change.
                    lock.setInclusive(true)
                    lock.clearInclusive(false)
                }
                else -> {
                    // same state
                }
            }
        }
    };

    /**
     * A target equal to the current state makes no BLLock call.
     */
    abstract fun moveTo(state: LockState, lock: BLLock)
}
