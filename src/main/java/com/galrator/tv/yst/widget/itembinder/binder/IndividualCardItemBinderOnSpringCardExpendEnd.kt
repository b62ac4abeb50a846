/*
 * A callable object that forwards a PlayCardHolder to its binder's onSpringCardExpendEnd. It fits
 * any parameter of type (PlayCardHolder) -> Unit.
 */
package com.galrator.tv.yst.widget.itembinder.binder

@Suppress("ClassName") internal class IndividualCardItemBinderOnSpringCardExpendEnd(private val binder: IndividualCardItemBinder) : (IndividualCardItemBinder.PlayCardHolder) -> Unit {
    override fun invoke(holder: IndividualCardItemBinder.PlayCardHolder) {
        binder.onSpringCardExpendEnd(holder)
    }
}
