/*
 * Single onCancel hook that tells callers a dialog was cancelled.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

interface DialogCallback {
    fun onCancel()
}
