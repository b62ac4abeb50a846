package com.bilibili.comm.bbc.service

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread

/**
 * Receives inter-process results and forwards them to [onResult]
 * on the thread of the [Handler] given at construction.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class HandlerResultReceiver(
    /**
     * The handler used for calling [onResult].
     */
    private val handler: Handler
) : IResultReceiver.Stub(), IBinder.DeathRecipient {
    /**
     * The remote [IResultReceiver]. Setting a non-null value links this
     * object to the death of its binder.
     */
    var receiver: IResultReceiver? = null
        set(value) {
            field = value
            // Links this receiver to the remote binder's death so binderDied runs if that process
            // dies. linkToDeath throws RemoteException if the binder is already dead.
            value?.asBinder()?.linkToDeath(this, 0)
        }
    private var diedFlag = false

    /**
     * Handle a received result. Called on the thread of [handler].
     *
     * @param resultCode Arbitrary result code you have defined.
     * @param resultData Any additional data provided as part of the result.
     */
    @WorkerThread
    open fun onResult(resultCode: Int, resultData: Bundle?) {
    }

    /**
     * Runs on a binder thread. Posting moves onResult onto the handler's thread, and final stops
     * subclasses from skipping that hop.
     */
    final override fun send(resultCode: Int, resultData: Bundle?) {
        handler.post { dispatchResult(this, resultCode, resultData) }
    }

    /**
     * Subclasses must call super so the death flag is set and the link removed.
     */
    @CallSuper
    override fun binderDied() {
        diedFlag = true
        receiver?.asBinder()?.unlinkToDeath(this, 0)
    }

    companion object {
        private fun dispatchResult(target: HandlerResultReceiver, resultCode: Int, resultData: Bundle?) {
            target.onResult(resultCode, resultData)
        }
    }
}
