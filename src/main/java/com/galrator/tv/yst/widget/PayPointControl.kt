/*
 * Contract with a single method, finishPayPoint, which takes no arguments.
 */
package com.galrator.tv.yst.widget

interface PayPointControl {
    fun finishPayPoint()
}
