/*
 * Callback fired when a red envelope dialog is dismissed, passing a nullable amount.
 */
package com.galrator.tv.yst.api

interface RedEnvelopeDialogDismissListener {
    fun onDialogDismissed(amount: Long?)
}
