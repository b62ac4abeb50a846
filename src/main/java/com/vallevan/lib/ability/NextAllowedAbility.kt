/*
 * Keeps the successor in its own field behind next and by default does not intercept, so
 * showOffNext passes control on to that successor.
 */
package com.vallevan.lib.ability

abstract class NextAllowedAbility(private var nextAllowed: AbstractAbility? = null) :
    AbstractAbility(nextAllowed) {

    override var next: AbstractAbility?
        get() = nextAllowed
        set(value) {
            nextAllowed = value
        }

    override fun interceptNext(): Boolean = false

    abstract override fun showOff(): Boolean
}
