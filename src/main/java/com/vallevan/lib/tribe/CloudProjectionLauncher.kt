/*
 * Declares a paired register and unregister contract for cloud projection launching.
 */
package com.vallevan.lib.tribe

interface CloudProjectionLauncher {
    fun register()
    fun unregister()
}
