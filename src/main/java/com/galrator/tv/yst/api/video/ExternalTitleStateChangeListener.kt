/*
 * Receives the new show value each time ExternalTitleEvent's flag changes.
 */
package com.galrator.tv.yst.api.video

interface ExternalTitleStateChangeListener {
    fun onTitleStateChange(show: Boolean)
}
