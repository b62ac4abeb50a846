package com.galrator.tv.yst.ui.account

/**
 * The account switch screen as AccountAdapter sees it: after the list changes the adapter asks it
 * to focus the item at an adapter position.
 */
interface AccountSwitchListener2 {
    fun requestFocusAt(i: Int)
}

/** Told by the account list when the signed-in account changed or an account was removed from it. */
interface AccountChangeCallback {
    fun onAccountChanged()
}
