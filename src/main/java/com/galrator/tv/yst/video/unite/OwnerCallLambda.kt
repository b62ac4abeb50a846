/*
 * Function object that forwards each invocation to the controller's onOwnerCall.
 */
package com.galrator.tv.yst.video.unite

private class OwnerCallLambda(
    private val controller: UniteController,
) : () -> Unit {
    override fun invoke() {
        controller.onOwnerCall()
    }
}
