package com.galrator.tv.ystdynamicview.pm

import app.core.ConfigReader

/**
 * The remote switches of the dynamic templates.
 */
object DynamicConfig {
    /** Sends a report event (realtime, event id, extras); null sends nothing. */
    var reporter: ((Boolean, String, Map<String, String>) -> Unit)? = null

    /** On unless the switch named key is turned off remotely. */
    fun isEnabled(key: String): Boolean = ConfigReader.getBoolean(key)
}
