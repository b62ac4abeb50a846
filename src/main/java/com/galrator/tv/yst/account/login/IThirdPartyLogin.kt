/*
 * Contract for a third-party phone-authorization login: SDK setup and teardown, a phone-auth
 * request, and a callback for success or failure.
 */
package com.galrator.tv.yst.account.login

import android.content.Context

interface IThirdPartyLogin {
    fun initSdk(context: Context)
    fun releaseSdk()
    fun requestAuthPhone()
    interface SDKCallback {
        fun onAuthSuccess(token: String?, code: Int, message: String?, extra: String?)
        fun onAuthFailed(token: String?, code: Int, message: String?)
    }
}
