/*
 * Declares one callback that receives a message string on dismissal.
 */
package com.vallevan.lib.tribe

interface DialogListener {
    fun dismiss(msg: String)
}
