/*
 * Reports an overall triple-connect result plus nullable per-part results; the default body
 * ignores them.
 */
package com.galrator.tv.yst.api.video

interface OnTripleConnectListener {
    fun tripleResult(result: Boolean, leftResult: Boolean?, topResult: Boolean?, fromResult: Boolean?) {}
}
