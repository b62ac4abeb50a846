/*
 * Immutable value holding an id, a duration and a position; data-class equality compares all
 * three.
 */
package com.galrator.tv.yst.widget.itembinder.binder

data class CountDownEvent(val id: Long, val duration: Int, val position: Int)
