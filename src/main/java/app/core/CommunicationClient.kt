/*
 * Sends events to a named server over channel type 1, under a client name built from the process
 * name and creation time. serverName must be set before sendToServer can deliver anything, and
 * onDisconnected clears it.
 */
package app.core

import android.os.Bundle
import android.text.TextUtils
import com.bilibili.droid.ProcessUtils
import tv.danmaku.android.log.BLog

abstract class CommunicationClient : BaseClient() {
    private val tag = "CommunicationClient"
    var serverName: String? = null
    private val clientName: String = ProcessUtils.myProcName() + "_" + System.currentTimeMillis()

    override fun getClientName(): String {
        return clientName
    }

    override fun getChannelType(): Int {
        return 1
    }

    fun sendToServer(eventId: Int, data: Bundle?) {
        // A null or empty serverName means the event is only logged as failed and is not sent or
        // kept.
        if (!TextUtils.isEmpty(serverName)) {
            send(serverName!!, eventId, data)
            BLog.d(tag, "CommunicationClient sendToServer $eventId")
        } else {
            BLog.e(tag, "sendToServer failed")
        }
    }

    /** The server is gone: messages wait until it announces itself again. */
    fun onDisconnected() {
        serverName = null
    }
}
