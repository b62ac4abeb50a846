/*
 * Declares two operations an implementer provides: a Boolean-returning focus request and go2Top.
 */
package com.galrator.tv.yst.ui.main.content.esport

interface FragmentInteraction {
    fun requestDefaultFocus(): Boolean
    fun go2Top()
}
