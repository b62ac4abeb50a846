/*
 * Runs a chain of abilities. showOffInSequence moves to next only when showOff returns false.
 * showOffNext lets a subclass continue later, unless interceptNext returns true and skipIntercept
 * is false.
 */
package com.vallevan.lib.ability

abstract class AbstractAbility(open var next: AbstractAbility? = null) {
    fun showOffInSequence() {
        if (!showOff()) next?.showOffInSequence()
    }

    protected fun showOffNext(skipIntercept: Boolean = false) {
        if (skipIntercept || !interceptNext()) next?.showOffInSequence()
    }

    abstract fun interceptNext(): Boolean
    abstract fun showOff(): Boolean
}
