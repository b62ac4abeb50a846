/*
 * Subscribes to an account-notification stream over the Moss broadcast channel and turns each
 * received notification into an Intent broadcast limited to this app's own package, so other
 * components can react without using Moss. register() opens the subscription only after a remote
 * config switch allows it. unregister() closes it through a new TvMoss instance. Both wrap their
 * calls in ProtobufCatchUtil.catchMossException.
 */
package com.galrator.tv.yst.ui.account

import com.fenrafen.bilibili.broadcast.message.tv.AccountNotify
import com.fenrafen.bilibili.broadcast.message.tv.TvMoss
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.vallevan.lib.tribe.IAccountPushService
import com.vallevan.lib.util.ProtobufCatchUtil
import android.content.Intent
import tv.danmaku.android.log.BLog

/**
 * Listens for account notifications on the Moss broadcast channel and forwards them as a local broadcast
 */
object AccountPushService : IAccountPushService {
    override fun register() {
        //Create a configuration switch,default true is open
        val accounMossOpen = ConfigManager.config().get("account.moss.broadcast", "true") == "true"
        BLog.i("AccountPushService", "register() called: accounMossOpen:" + accounMossOpen);
        if(!accounMossOpen){
            return
        }
        ProtobufCatchUtil.catchMossException {
            TvMoss().account(
                ProtobufCatchUtil.safeGetEmpty(),
                object : MossResponseHandler<AccountNotify> {
                    override fun onNext(value: AccountNotify?) {
                       // A null notification sends no broadcast and is only logged below.
                       value?.apply {
                           val intent = Intent("intent.action.account.push")
                           // A missing biz or data is sent as an empty string rather than left
                           // out, so receivers always find both extras.
                           intent.putExtra("biz", biz ?: "")
                           intent.putExtra("data",data ?: "")
                           // Setting the package limits delivery to receivers inside this app.
                           intent.setPackage(FoundationAlias.fapp.packageName)
                           FoundationAlias.fapp.sendBroadcast(intent)
                       }
                        BLog.i("AccountPushService", "onNext() called with: value = $value")
                    }

                    // Errors and completion are only logged; nothing reopens the stream here, so
                    // register() must be called again to resume.
                    override fun onError(e: MossException?) {
                        BLog.i("AccountPushService", "onError() called with: t = $e")
                    }

                    override fun onCompleted() {
                        BLog.i("AccountPushService", "onCompleted() called")
                    }

                },
            )
        }
    }

    override fun unregister() {
        ProtobufCatchUtil.catchMossException {
            TvMoss().unAccount()
        }
    }
}
