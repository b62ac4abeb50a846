/*
 * Starts a manual KOOM Java heap dump from whichever process asks for one. In the main process,
 * dumpJavaHeap triggers KOOM directly. In other processes it broadcasts an action limited to the
 * app package. The same object, once registerDumpReceiver has registered it, handles that action
 * in onReceive and triggers the dump. triggerKoomDump initializes KOOM on demand before triggering
 * it.
 */
package com.galrator.tv.yst.memory.oom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import androidx.core.content.ContextCompat
import app.core.KoomInitializer
import com.bilibili.base.BiliContext
import com.bilibili.lib.foundation.FoundationAlias
import com.kwai.koom.javaoom.KOOM
import com.galrator.tv.yst.memory.IKoomService
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class KoomServiceImpl : BroadcastReceiver(), IKoomService {

    override fun dumpJavaHeap() {
        BLog.i("KoomServiceImpl", "dumpJavaHeap pid: ${Process.myPid()}")
        // A request from another process goes out as a broadcast, so the dump runs in whichever
        // process registered this receiver.
        if (BiliContext.isMainProcess()) {
            triggerKoomDump()
        } else {
            sendDumpBroadcast()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        BLog.i("KoomServiceImpl", "onReceive action ${intent?.action} pid: ${Process.myPid()}")
        when (intent?.action) {
            "com.galrator.tv.yst.action.dump.heap" -> {
                triggerKoomDump()
            }
        }
    }

    override fun registerDumpReceiver() {
        BLog.i("KoomServiceImpl", "registerDumpReceiver pid: ${Process.myPid()}")
        // RECEIVER_NOT_EXPORTED accepts broadcasts from this app only. Until this call is made,
        // onReceive never fires and broadcasts from other processes have no effect.
        ContextCompat.registerReceiver(
            FoundationAlias.getFapp(),
            this,
            IntentFilter(ACTION_DUMP_HEAP),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun sendDumpBroadcast() {
        val intent = Intent(ACTION_DUMP_HEAP).apply {
            `package` = "com.galrator.tv.yst"
        }
        FoundationAlias.getFapp().sendBroadcast(intent)
    }

    private fun triggerKoomDump() {
        // make sure KOOM is init
        if (KOOM.getInstance() == null) {
            KoomInitializer.init(FoundationAlias.getFapp(), true)
        }
        // If initialization still leaves no instance, the safe call skips the trigger.
        KOOM.getInstance()?.manualTrigger()
    }

    companion object {
        private const val ACTION_DUMP_HEAP = "com.galrator.tv.yst.action.dump.heap"
    }
}
