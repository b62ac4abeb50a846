/*
 * Callback that receives the login type and URL of a pressed login button.
 */
package com.galrator.tv.yst.ui.account.loginprompt

interface LoginButtonClickListener {
    fun onLoginClick(
        loginType: String,
        loginUrl: String,
    )
}
