/*
 * Base link of a chain of focus finders, where each finder runs its own find() and passes the
 * search to the finder in next when it has no answer.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

abstract class AbstractFocusFinder(
    open var next: AbstractFocusFinder? = null
) : FocusFindAbility {

    fun findInSequence(): FocusAssistant? {
        val nextFocus = find()
        // A null assistant and an assistant without a next focus are treated alike, and the chain
        // ends with null after the last finder.
        return if (nextFocus?.nextFocus == null) {
            next?.findInSequence()
        } else
            nextFocus
    }

    protected fun findNext(isSequence: Boolean = false): FocusAssistant? {
        return next?.findInSequence()
    }
}
