package com.galrator.tv.yst.base.component

/**
 * Receives keypad events: text to append, a delete, or a clear.
 */
interface TextChangeListener {
    fun onTextAdd(text: CharSequence)
    fun onTextDelete()
    fun onTextClear()
}
