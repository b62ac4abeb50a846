/*
 * Binds to BbcClientManagerService and routes what the service sends back. Results coded 3 go to
 * the callback registered for the op code. Results coded 4 complete a one-shot callback matched by
 * id. When the connection yields an IResultReceiver, the registered op codes and the current room
 * are resent from the handler thread. A dead binder leads to unbinding and a fresh bind while
 * running is set.
 */
package com.bilibili.comm.bbc.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.GuardedBy
import androidx.annotation.WorkerThread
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

object BbcClientManager {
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
                3 -> dispatchReply(resultData?.getOpMessage())
                // A missing bundle gives id 0, which completeCallback treats as no callback and
                // ignores.
                4 -> completeCallback(resultData?.getInt("bbc_op_callbackid") ?: 0, resultData?.getOpReply())
            }
        }
    }
    private val serviceConnection: ServiceBinder = ServiceBinder(handler)
    private val nextOpId = AtomicInteger(1)

    /**
     * Callbacks keyed by op code; after a connect, its keys are the op list resent as command 1.
     */
    @GuardedBy("lock")
    private val operations = SparseArray<ResultCallback4>()
    /**
     * Reply callbacks keyed by callback id, held weakly so a pending reply does not keep its owner
     * alive; an entry is removed once its reply arrives.
     */
    private val callbacks = SparseArray<WeakReference<ReplyCallback>>()
    private val opCounter = AtomicInteger(0)

    private class ServiceBinder(private val handler: Handler) : ServiceConnection {
        var receiver: IResultReceiver? = null

        // asInterface wraps the raw binder. Replay is posted to the handler rather than run here,
        // so it happens off the connection callback.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            receiver = IResultReceiver.Stub.asInterface(binder)
            //reset state.
            if (operations.size() > 0 || !TextUtils.isEmpty(roomId)) {
                postOps()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            receiver = null
        }

        // Also called with a null name from sendRoom and resendState when a send hits
        // DeadObjectException. The dead connection is unbound before bindService2 binds again with
        // the same connection object.
        override fun onBindingDied(name: ComponentName?) {
            BLog.d("BbcClientManager", "onBindingDied $name isRunning=${running.get()}")
            receiver = null
            resetBinding()
            if(running.get()) {
                BiliContext.application()?.unbindService(this)
                rebindService()
            }
        }

        private fun resetBinding() {
        }

        private fun postRoom(roomId:String) {
            handler.post {
                sendRoom(roomId, this)
            }
        }

        private fun sendRoom(roomId:String,binder: ServiceBinder) {
            binder.receiver?.let {
                try {
                    it.send(6, Bundle().also { b ->
                        b.putString("bbc_room", roomId)
                    })
                } catch (e: DeadObjectException) {
                    // A dead remote process means the binding is gone, so recovery goes through
                    // onBindingDied; other remote failures are only logged and the room is not
                    // resent.
                    binder.onBindingDied(null)
                } catch (e: RemoteException) {
                    BLog.w("BbcClientManager", "dial remote failure: ${e.message}")
                }
            }
        }

        private fun postOps() {
            handler.post {
                resendState(this)
            }
        }
        // Ops are sent synchronously before the room is queued, and the room goes out as a
        // separate handler message, so command 1 reaches the service before command 6.
        private fun resendState(binder: ServiceBinder) {
            //重发op
            if (operations.size() > 0) {
                binder.receiver?.let {
                    try {
                        it.send(1, Bundle().also { b ->
                            b.putIntArray("bbc_ops", keysOf(operations))
                        })
                    } catch (e: DeadObjectException) {
                        binder.onBindingDied(null)
                    } catch (e: RemoteException) {
                        BLog.w("BbcClientManager", "dial remote failure: ${e.message}")
                    }
                }
            }
            //重发房间号
            val room = roomId
            if(!TextUtils.isEmpty(room)) {
                postRoom(room!!)
            }
        }
    }

    @JvmStatic
    @WorkerThread
    private fun dispatchReply(nk: OpMessage?) {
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
        // A callback that was already collected is skipped, and the entry is removed either way,
        // so each id fires at most once. With id 5 registered, the first reply for 5 calls onReply
        // and removes the entry; a second reply for 5 finds index -1 and returns.
        callbacks.valueAt(index).get()?.onReply(reply)
        callbacks.removeAt(index)
    }

    @JvmStatic
    private fun bindService2(context: Context) {
        val now = System.currentTimeMillis()
        val intent = Intent(context, BbcClientManagerService::class.java)
            .putResultReceiver(resultReceiver)
            .putClientName()
        var bound = false
        try {
            // Binding uses the application context, so the connection is not tied to the caller's
            // lifetime. BIND_AUTO_CREATE starts the service if needed. A RuntimeException from the
            // bind leaves bound false, which is only logged.
            bound = context.applicationContext.bindService(
                intent,
                serviceConnection as ServiceConnection, Context.BIND_AUTO_CREATE
            )
        } catch (e: RuntimeException) {
            // a failed bind is reported as not bound
        }

        BLog.d("BbcClientManager", "Bound service: $bound")

    }

    @JvmStatic
    private fun rebindService() {
        BLog.d("BbcClientManager", "call rebindService")
        val application = BiliContext.application()
        application?.also {
            bindService2(it)
        }
    }

}
