package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.bilibili.base.BiliContext
import com.bilibili.droid.ProcessUtils
import tv.danmaku.android.log.BLog

/**
 * An endpoint of the app's messaging between its own processes. Messages travel as broadcasts
 * kept inside the app's package: each carries the sender's process and client name, the target
 * client (none for an announce, which every endpoint hears), a message code and the data as
 * extras. An announce (code -1) tells the others this endpoint's channel type
 * ("comm_extra_type") and a time to live ("comm_extra_ttl") that each hearer may pass on, less
 * one.
 */
abstract class BaseClient {
    private var context: Context? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val from = intent.getStringExtra(EXTRA_FROM)
            val to = intent.getStringExtra(EXTRA_TO)
            // Its own messages and those for another client are not for this one.
            if (from == getClientName() || (to != null && to != getClientName())) return
            onReceive(intent.getStringExtra(EXTRA_FROM_PROCESS), from, intent.getIntExtra(EXTRA_WHAT, 0), intent)
        }
    }

    /** The name the other endpoints send to: by default this process's name. */
    open fun getClientName(): String = ProcessUtils.myProcName()

    /** What an announce says this endpoint is: 2 a server, which the clients (1) send to. */
    open fun getChannelType(): Int = 2

    /**
     * A message for this client: the sender's process and client name, the code and the intent
     * whose extras are the data.
     */
    open fun onReceive(processName: String?, token: String?, what: Int, extras: Intent?) {
        onMessage(processName, token, what, extras)
    }

    /** The same message, for clients that only listen: ignored unless overridden. */
    open fun onMessage(serviceName: String?, clientName: String?, action: Int, data: Intent?) {}

    /** Starts hearing messages; a client that sends before this is attached to the application. */
    @Synchronized
    fun attach(context: Context) {
        if (this.context != null) return
        val app = context.applicationContext
        val filter = IntentFilter(action(app))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(receiver, filter)
        }
        this.context = app
    }

    /** Stops hearing messages. */
    @Synchronized
    fun detach() {
        val app = context ?: return
        context = null
        try {
            app.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            BLog.w(TAG, "detach: not registered")
        }
    }

    /** Sends [what] with [data] to the client named [target]; a null target reaches every endpoint. */
    fun send(target: String?, what: Int, data: Bundle?) {
        val app = context ?: BiliContext.application()?.also { attach(it) } ?: return
        val intent = Intent(action(app)).setPackage(app.packageName)
            .putExtra(EXTRA_FROM_PROCESS, ProcessUtils.myProcName())
            .putExtra(EXTRA_FROM, getClientName())
            .putExtra(EXTRA_WHAT, what)
        if (target != null) intent.putExtra(EXTRA_TO, target)
        data?.let { intent.putExtras(it) }
        app.sendBroadcast(intent)
    }

    /** Tells every endpoint about this one; each hearer passes it on while [ttl] - 1 stays above 0. */
    fun announce(ttl: Int) {
        send(null, -1, Bundle().apply {
            putInt("comm_extra_type", getChannelType())
            putInt("comm_extra_ttl", ttl)
        })
    }

    /** The server's name for [announce]. */
    fun broadcast(ttl: Int) = announce(ttl)

    private fun action(context: Context) = context.packageName + ".COMM_MESSAGE"

    companion object {
        private const val TAG = "BaseClient"
        private const val EXTRA_FROM_PROCESS = "comm_from_process"
        private const val EXTRA_FROM = "comm_from"
        private const val EXTRA_TO = "comm_to"
        private const val EXTRA_WHAT = "comm_what"
    }
}
