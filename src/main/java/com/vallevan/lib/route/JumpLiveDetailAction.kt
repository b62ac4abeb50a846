/*
 * Wraps a jump lambda as a function object; each invocation runs it once.
 */
package com.vallevan.lib.route

internal class JumpLiveDetailAction (private val jumpLiveDetail: () -> Unit): (() -> Unit) {
    override fun invoke() {
        jump()
    }

    private fun jump() {
        jumpLiveDetail.invoke()
    }

}
