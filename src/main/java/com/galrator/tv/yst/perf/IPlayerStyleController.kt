/*
 * One-method interface whose implementer reports forbidNewStyle as a Boolean.
 */
package com.galrator.tv.yst.perf

interface IPlayerStyleController {
    fun forbidNewStyle() : Boolean
}
