/*
 * Service looked up through BLRouter under the name "default"; when none is registered, get
 * returns an instance whose start methods do nothing.
 */
package com.galrator.tv.yst.child

import com.bilibili.lib.blrouter.BLRouter

interface ChildModeOutsideJumpService {

    fun startForChildMode() {
    }

    fun start() {
    }

    companion object {
        fun get(): ChildModeOutsideJumpService =
            BLRouter.get(
                ChildModeOutsideJumpService::class.java,
                "default"
            ) ?: object : ChildModeOutsideJumpService {}
    }
}
