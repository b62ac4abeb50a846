/*
 * Lets an implementer turn its request-rectangle-on-screen behaviour on or off.
 */
package com.vallevan.lib.view

interface IRequestRectangleOnScreen {
    fun setRequestRectangleOnScreen(isEnable: Boolean)
}
