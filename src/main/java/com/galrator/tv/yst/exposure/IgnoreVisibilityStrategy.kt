/*
 * Answers, for an integer position, whether that position should be ignored.
 */
package com.galrator.tv.yst.exposure

interface IgnoreVisibilityStrategy {

    fun ignore(position:Int):Boolean
}
