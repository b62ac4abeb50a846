package com.galrator.tv.yst.ui.account

/**
 * Receives the presses on the 12-key pad (NumKeyPadAdapter): a digit, delete (the last one) and
 * clear (all).
 */
interface NumKeyPadListener {
    fun onInput(text: CharSequence)

    fun onDelete()

    fun onClear()
}

/** The phone sign-in screen's name for the key pad's listener. */
typealias KeyPadCallback = NumKeyPadListener
