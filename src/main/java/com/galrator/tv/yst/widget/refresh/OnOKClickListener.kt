/*
 * Callback for the prompt's OK action; it takes no arguments.
 */
package com.galrator.tv.yst.widget.refresh

interface OnOKClickListener {
    fun onOKClick()
}
