/*
 * Completion callback that passes its captured holder to the optional listener; with a null
 * listener, calling it does nothing.
 */
package com.galrator.tv.yst.widget.itembinder.binder

@Suppress("ClassName") internal class PlayCardHolderSpringComplete(private val springPositiveCompleteListener: ((IndividualCardItemBinder.PlayCardHolder) -> Unit)?, private val holder: IndividualCardItemBinder.PlayCardHolder) : () -> Unit {
    override fun invoke() {
        springPositiveCompleteListener?.invoke(holder)
    }
}
