/*
 * Shows a translucent auth-failure dialog and runs a caller's callback when the
 * "intent.action.login.check" broadcast arrives. registerAuthFail registers a lazily built
 * receiver on the application context, shows the dialog at once if DataManager already reports a
 * failed login, then stores the callback. unRegisterAuthFail undoes this, and the registered flag
 * ensures the receiver is unregistered only after a registration.
 */
package com.galrator.tv.yst.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.snm_manager.DataManager

import bl.StringRes2

import javax.inject.Singleton

@Singleton
class YstAuthFailProcessor: IAuthFailProcessor {
    private fun checkLoginFailed() {
        if (DataManager.isLoginFailed) {
            openTranslucentDialog()
        }
    }

    fun openTranslucentDialog() {
        // Routing errors are caught and printed, so a failed route does not propagate to the
        // broadcast or register path.
        try {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/TranslucentDialogActivity")).extras {
                    put("msg", TvUtils.getString(StringRes2.pgc_auth_failed_content))
                }.build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created once and reused, so each register and unregister call acts on the same receiver
     * instance, which unregisterReceiver needs to match.
     */
    private val loginCheckReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                openTranslucentDialog()
                failCallback?.invoke()
            }
        }
    }

    private var failCallback: (() -> Unit)? = null
    private var registered = false

    override fun registerAuthFail(onFail: () -> Unit) {
        FoundationAlias.getFapp().registerReceiver(loginCheckReceiver, IntentFilter("intent.action.login.check"))
        // This covers a failure recorded before registration; it shows only the dialog, because
        // onFail is not yet stored and checkLoginFailed never invokes it.
        checkLoginFailed()
        failCallback = onFail
        registered = true
    }

    override fun unRegisterAuthFail() {
        // Skipping unregistration when nothing was registered avoids the exception Android throws
        // for an unknown receiver.
        if (registered) {
            FoundationAlias.getFapp().unregisterReceiver(loginCheckReceiver)
        }
        failCallback = null
        registered = false
    }
}
