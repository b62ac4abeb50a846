/*
 * Callback taking a Boolean top-position flag; the empty default body makes overriding optional.
 */
package com.galrator.tv.yst.api.video

interface PageListShowingListener {
    fun isInTopChange(isInTOp: Boolean) {}
}
