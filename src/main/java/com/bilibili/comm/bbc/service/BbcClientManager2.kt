/*
 * Client for BbcClientManagerService2 in which the binder connection only marks whether the
 * service is reachable, while commands and incoming messages travel through a CommunicationClient.
 * Messages from that client and results on the result receiver are routed by the same codes: 3
 * goes to the op-code callbacks and 4 goes to one-shot callbacks by id. On connect, the registered
 * ops and room are replayed through the client and an announce with a count of 2 is sent.
 * reauthenticate queues command 7 only while connected, and a dead binding triggers a rebind while
 * running is set.
 */
package com.bilibili.comm.bbc.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import androidx.annotation.WorkerThread
import app.core.CommunicationClient
import app.core.OpMessage
import app.core.Reply
import app.core.ReplyCallback
import app.core.ResultCallback4
import app.core.getOpMessage
import app.core.getOpReply
import app.core.keysOf
import app.core.putClientName
import app.core.putResultReceiver
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import tv.danmaku.android.log.BLog

object BbcClientManager2 {
    /**
     * Gates recovery: onBindingDied only unbinds and rebinds while this is true.
     */
    private val running = AtomicBoolean(false)

    private val handler = HandlerThreads.getHandler(2)

    private val lock = ReentrantLock()
    private var roomId:String?=null
    private val resultReceiver = object: ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // 3: op message, 4: reply to a callback id
            when(resultCode) {
                3 -> handleReply(resultData?.getOpMessage())
                // A missing bundle gives id 0, which completeCallback ignores.
                4 -> completeCallback(resultData?.getInt("bbc_op_callbackid") ?: 0, resultData?.getOpReply())
            }
        }
    }
    private val serviceConnection: ServiceBinderV2 = ServiceBinderV2(handler)
    private val nextOpId = AtomicInteger(1)

    @GuardedBy("lock")
    private val operations = SparseArray<ResultCallback4>()
    /**
     * Held weakly, so a collected callback is dropped without a reply, and each entry is removed
     * once its id is answered.
     */
    private val callbacks = SparseArray<WeakReference<ReplyCallback>>()
    private val opCounter = AtomicInteger(0)

    private class ServiceBinderV2(private val handler: Handler) : ServiceConnection {
        var receiver: IResultReceiver? = null

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            BLog.i("BbcClientManager2", "onServiceConnected $name, $binder")
            // Setting receiver is what makes isConnected true; the replay itself is posted and
            // goes through the communication client, not through this binder.
            receiver = IResultReceiver.Stub.asInterface(binder)
            BLog.i("BbcClientManager2", "onServiceConnected $name, $binder")
            //reset state.
            if (operations.size() > 0 || !TextUtils.isEmpty(roomId)) {
                postOps()
            }
            callbackListener!!.announce(2)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            receiver = null
            BLog.i("BbcClientManager2", "onServiceDisconnected $name")

            callbackListener!!.onDisconnected()
        }

        // Clearing receiver turns isConnected false; while running, the old connection is unbound
        // and bindService3 binds again with the same object.
        override fun onBindingDied(name: ComponentName?) {
            BLog.i("BbcClientManager2", "onBindingDied $name isRunning=${running.get()}")
            receiver = null
            if(running.get()) {
                BiliContext.application()?.unbindService(this)
                rebindService()
            }
        }

        private fun postRoom(roomId:String) {
            handler.post {
                sendRoom(roomId, this)
            }
        }

        private fun sendRoom(roomId:String,binder: ServiceBinderV2) {
            binder.sendCommand(6, Bundle().also { b ->
                b.putString("bbc_room", roomId)
            })
        }

        // Callable from any thread because it only posts; the send runs on the handler thread.
        @AnyThread
        fun postReauth() {
            handler.post {
                sendReauth(this)
            }
        }

        private fun sendReauth(binder: ServiceBinderV2) {
            BLog.i("BbcClientManager2", "REAUTH")
            binder.sendCommand(7, Bundle())
        }

        private fun postOps() {
            handler.post {
                resendState(this)
            }
        }
        // The ops command is sent before the room is posted as its own handler message, so command
        // 1 goes out before command 6.
        private fun resendState(binder: ServiceBinderV2) {
            //重发op
            if (operations.size() > 0) {
                binder.sendCommand(1, Bundle().also { b ->
                    b.putIntArray("bbc_ops", keysOf(operations))
                })
            }
            //重发房间号
            val room = roomId
            if(!TextUtils.isEmpty(room)) {
                postRoom(room!!)
            }
        }


        // Every command leaves through the communication client rather than the bound binder; a
        // null listener drops it.
        fun sendCommand(type: Int, data: Bundle) {
            callbackListener?.sendToServer(type, data)
        }
    }

    @JvmStatic
    private fun bindService3(context: Context) {
        BLog.i("BbcClientManager2", "call bindService")
        val intent = Intent(context, BbcClientManagerService2::class.java)
                .putResultReceiver(resultReceiver)
                .putClientName()
        var bound = false
        try {
            bound = context.applicationContext.bindService(
                    intent,
                    serviceConnection as ServiceConnection, Context.BIND_AUTO_CREATE
            )
        } catch (e: RuntimeException) {
            // a failed bind is reported as not bound
        }
        BLog.i("BbcClientManager2", "Bound service: $bound")
    }

    @JvmStatic
    private fun rebindService() {
        BLog.i("BbcClientManager2", "call rebindService")
        val application = BiliContext.application()
        application?.also {
            bindService3(it)
        }
    }

    /**
     * Does nothing while not connected, so a reauth requested before the service connects is not
     * queued.
     */
    @JvmStatic
    @AnyThread
    @Throws(IllegalStateException::class)
    fun reauthenticate() {
        if (isConnected()) {
            serviceConnection.postReauth()
        }
    }

    /**
     * Handles messages by action code: -1 for announcements, 4 for replies to a callback id, 3 for
     * op messages; other actions are ignored.
     */
    private var callbackListener = object : CommunicationClient() {
        override fun onMessage(serviceName: String?, clientName: String?, action: Int, data: Intent?) {
            BLog.d("BbcClientManager2", "CommunicationClient receive $clientName $action")
            when (action) {
                -1 -> {
                    val extras = data?.getIntExtra("comm_extra_type", 0)
                    // Type 2 marks the sender as the server, so its client name is kept in
                    // serverName.
                    if (extras == 2) {
                        serverName = clientName
                    }
                    // The ttl is decremented, and the announce is passed on only while it stays
                    // positive. A ttl of 3 re-announces with 2. A ttl of 1, which is also the
                    // default when the extra is missing, stops here.
                    val ttl = data?.getIntExtra("comm_extra_ttl", 1)
                    ttl!!.minus(1).run {
                        if (this > 0) {
                            announce(this)
                        }
                    }
                }
                4 -> {
                    // Missing data gives id 0 and a null reply, which completeCallback ignores.
                    val id = data?.getIntExtra("bbc_op_callbackid", 0) ?: 0
                    val opReply = data?.run {
                        extras?.getOpReply()
                    }
                    completeCallback(id, opReply)
                }
                3 -> {
                    val nk = data?.run {
                        extras?.getOpMessage()
                    }
                    handleReply(nk)
                }
            }
        }
    }

    /**
     * True from a service connection until a disconnect or dead binding clears the receiver.
     */
    fun isConnected(): Boolean {
        return serviceConnection.receiver != null
    }

    @JvmStatic
    @WorkerThread
    private fun handleReply(nk: OpMessage?) {
        if (nk == null) return
        // Op codes without a callback registered in operations are ignored.
        operations.get(nk.opCode)?.onResult(nk)
    }

    @JvmStatic
    @WorkerThread
    private fun completeCallback(id:Int, reply: Reply?) {
        if (id == 0 || reply == null) {
            return
        }
        val callbacks = callbacks
        val index = callbacks.indexOfKey(id)
        if (index<0) return
        // The entry is removed even if its callback was collected, so a repeated reply for the
        // same id finds index -1 and is dropped.
        callbacks.valueAt(index).get()?.onReply(reply)
        callbacks.removeAt(index)
    }

}
