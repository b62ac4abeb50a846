/*
 * Receives a View visibility constant when a dialog is shown or destroyed.
 */
package com.galrator.tv.yst.widget.dialogfs

interface DialogVisibleObserver {
    fun dialogVisibleChange(visibility: Int)
}
