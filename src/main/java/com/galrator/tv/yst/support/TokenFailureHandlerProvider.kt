package com.galrator.tv.yst.support

import android.app.Activity
import com.galrator.tv.yst.account.support.TokenFailureHandling
import com.vallevan.lib.tribe.DialogListener
import com.vallevan.lib.tribe.ITokenFailureHandling

/**
 * Supplies the router's ITokenFailureHandling service: every call goes to the TokenFailureHandling
 * object, which keeps the exit-info call and shows the token-expiry dialog.
 */
object TokenFailureHandlerProvider {

    private val handling = object : ITokenFailureHandling {
        override fun clear() {
            TokenFailureHandling.clear()
        }

        override fun doBiliCall() {
            TokenFailureHandling.doBiliCall()
        }

        // title is the user name and content the avatar url, in TokenFailureHandling's order.
        override fun showDialog(activity: Activity?, title: String, content: String, listener: DialogListener?) {
            TokenFailureHandling.showDialog(activity, title, content, listener)
        }
    }

    @JvmStatic
    fun get(): ITokenFailureHandling = handling
}
