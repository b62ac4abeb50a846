/*
 * Setup-completion callback; a listener returning IDV_TOKEN from getToken is what hasIdvListener
 * detects.
 */
package com.galrator.tv.yst.util

interface SetUpListener {
    fun onSetUpComplete()
    fun getToken(): Int {
        return 0
    }
    companion object {
        const val IDV_TOKEN = 1
    }
}
