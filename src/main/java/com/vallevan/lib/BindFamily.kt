/*
 * Single hook for showing the home mode dialog.
 */
package com.vallevan.lib

interface BindFamily {
    fun showHomeModeDialog()
}
