/*
 * Spreads changed key names between processes with Android broadcasts and calls back into the host
 * when another process reports a change. loadKeys must run first: it sets the action string and
 * registers the receiver. commitKeys then uses that same string as both the intent action and the
 * required receiver permission.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.core.KeyValueStore
import app.core.ProcessNameUtils

internal class DefaultMultiProcessDelegate : KeyValueStore {
    private var receiver: BLSPReceiver? = null
    private var action = ""
    override fun commitKeys(ctx: Context, keys: ArrayList<String>, kvName: String, post: Boolean) {
        try {
            // The action string doubles as the permission receivers must hold, and it stays empty
            // until loadKeys has run. Any exception from sending is swallowed.
            ctx.sendBroadcast(
                Intent(action)
                    .putExtra("extra:name", kvName)
                    .putExtra("extra:process", ProcessNameUtils.getProcessName(ctx))
                    .putStringArrayListExtra("extra:keys", keys), action
            )
        } catch (e: Exception) {
        }
    }

    override fun loadKeys(ctx: Context, receiveCallBack: (ctx: Context, kvName: String, keys: ArrayList<String>) -> Unit) {
        action = getPermissionName(ctx)
        receiver = BLSPReceiver(receiveCallBack)
        // Passing action as the broadcast permission means only senders holding it reach this
        // receiver.
        ctx.registerReceiver(receiver, IntentFilter(action), action, null)
    }

    override fun deleteKvStore(ctx: Context, name: String) {}


    override fun release() {}

    fun getPermissionName(context: Context): String {
        // For a package "com.example" this gives "com.example.permission.BLKV".
        return context.packageName + ".permission.BLKV"
    }

    internal class BLSPReceiver(private val callback: (ctx: Context, name: String, keys: ArrayList<String>) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts sent from this same process are dropped here.
            if (intent.getStringExtra("extra:process") == ProcessNameUtils.getProcessName(context)) {
                return
            }
            val name = intent.getStringExtra("extra:name")
            val keys = intent.getStringArrayListExtra("extra:keys")
            // An intent missing either extra is ignored instead of reaching the callback.
            if (name != null && keys != null) {
                callback(context, name, keys)
            }
        }
    }

}
