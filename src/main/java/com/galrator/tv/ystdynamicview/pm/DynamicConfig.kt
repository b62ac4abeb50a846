package com.galrator.tv.ystdynamicview.pm

import app.core.ConfigReader

/**
 * The remote switches of the dynamic templates.
 */
object DynamicConfig {
    /** On unless the switch named key is turned off remotely. */
    fun isEnabled(key: String): Boolean = ConfigReader.getBoolean(key)
}
