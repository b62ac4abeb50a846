/*
 * Multiplexes room handlers over one stream to the room Enter method. registerHandler stores a
 * handler under a placeholder id. A join sent through send moves that handler to the real room id,
 * and a leave removes it. Responses are routed by id, error responses become BusinessException,
 * and a stream failure reaches every handler. subscribe must run first, because until then
 * outgoing requests are silently dropped.
 */
package app.core

import androidx.annotation.AnyThread
import bl.Logger as ApplicationLogger
import com.fenrafen.bilibili.broadcast.v1.BroadcastRoomGrpc
import com.fenrafen.bilibili.broadcast.v1.RoomJoinEvent
import com.fenrafen.bilibili.broadcast.v1.RoomReq
import com.fenrafen.bilibili.broadcast.v1.RoomResp
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.internal.stream.api.BroadcastManager
import com.bilibili.lib.moss.utils.details
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object BroadcastRoomService {

    /**
     * Null until subscribe, and each ?.onNext drops the request while it is null; Volatile so the
     * opened stream is seen across threads.
     */
    @Volatile
    private var responseHandler: MossResponseHandler<in RoomReq>? = null

    /**
     * Read once when the object initializes, and a null switch value counts as enabled.
     */
    private val enabled = checkEnabled()
    private val enterMethod = BroadcastRoomGrpc.getEnterMethod()

    /**
     * Keyed by placeholder or real room id and guarded by lock; values can be null.
     */
    private val handlers = LinkedHashMap<String, MossResponseHandler<Any?>?>()
    private val roomHandler = object : MossResponseHandler<RoomResp> {
        override fun onNext(resp: RoomResp?) {
            resp?.let {
                val id = it.id
                if (it.eventCase == RoomResp.EventCase.ERR) {
                    dispatchError(it, id)
                } else {
                    dispatchToHandler(it, id)
                }
            }
        }

        override fun onError(e: MossException?) {
            val message = e?.details() ?: ""
            ApplicationLogger.debug("moss.brdcst.room", "Moss room service on error %s.", message)
            notifyAllError(e)
        }

        override fun onCompleted() {
            ApplicationLogger.info("moss.brdcst.room", "Moss room service on complete.")
        }
    }

    /** Keys of rooms that have no real id yet. */
    private val placeholderIds = IdGenerator("room")

    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    @AnyThread
    fun <RespT, ReqT> registerHandler(
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        if (!enabled) {
            handler?.onError(MossException.UNSUPPORTED)
            return null
        }
        // Id allocation and insertion happen together under the write lock, and a later join looks
        // up this placeholder key.
        return writeLock.withLock {
            val id = placeholderIds.nextId()
            handlers[id] = handler as MossResponseHandler<Any?>?
            KeyedResponseHandler(id)
        }
    }

    @AnyThread
    fun <Req> send(request: Req, placeholder: String) {
        if (!enabled) {
            return
        }
        // Requests other than RoomReq are ignored. On join the handler is rekeyed before the
        // request goes out, so early responses for the real id find it.
        val roomReq = request as? RoomReq ?: return
        val realRoomId = roomReq.id
        when {
            roomReq.hasJoin() -> {
                rekeyRoom(roomReq, realRoomId, placeholder)
            }
            roomReq.hasLeave() -> {
                removeRoom(roomReq, realRoomId)
            }
            else -> {
                dispatchRequest(roomReq)
            }
        }
    }

    @AnyThread
    fun subscribe() {
        if (!enabled) {
            return
        }
        responseHandler = BroadcastManager.instance.openStream(enterMethod, roomHandler)
    }

    @AnyThread
    fun resumeRooms() {
        if (!enabled) {
            return
        }
        resendJoinAll()
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> isRoomMethod(
        method: MethodDescriptor<ReqT, RespT>
    ): Boolean {
        return method.fullMethodName == enterMethod.fullMethodName
    }

    @AnyThread
    private fun dispatchRequest(request: RoomReq) {
        responseHandler?.onNext(request)
    }

    @AnyThread
    private fun resendJoinAll() {
        // Re-sends a join for every key in the table, holding the read lock across the sends.
        readLock.withLock {
            for (id in handlers.keys) {
                val request = RoomReq.newBuilder()
                    .setId(id)
                    .setJoin(RoomJoinEvent.getDefaultInstance())
                    .build()
                responseHandler?.onNext(request)
            }
        }
    }

    @AnyThread
    private fun checkEnabled(): Boolean {
        val enabled = BroadcastSwitch.instance.isRoomEnabled() ?: true
        if (enabled) {
            ApplicationLogger.error("moss.brdcst.room", "Moss room service enabled.")
        } else {
            ApplicationLogger.info("moss.brdcst.room", "Moss room service disabled.")
        }
        return enabled
    }

    private fun dispatchToHandler(resp: RoomResp, id: String) {
        // The handler runs after the read lock is released, because a callback needing the write
        // lock could not get it while this thread held the read lock of a ReentrantReadWriteLock.
        val handler = readLock.withLock {
            handlers[id]
        }
        handler?.onNext(resp)
    }

    private fun dispatchError(resp: RoomResp, id: String) {
        val handler = readLock.withLock {
            handlers[id]
        }
        if (handler != null) {
            val err = resp.err
            val error =
                BusinessException(err.status.code, err.status.message)
            handler.onError(error)
        }
    }

    private fun notifyAllError(error: MossException?) {
        // A null switch counts as enabled. The snapshot lets callbacks run outside the lock
        // without iterating a map that may change.
        val enabled = BroadcastSwitch.instance.isRoomNotifyEnabled() ?: true
        if (enabled) {
            val snapshot = readLock.withLock {
                handlers.values.toList()
            }
            for (handler in snapshot) {
                handler?.onError(error)
            }
        }
    }

    @AnyThread
    private fun rekeyRoom(req: RoomReq, realRoomId: String, tmpRoomId: String) {
        writeLock.withLock {
            // With no entry under tmpRoomId the real id maps to null, so its responses are
            // dropped; an existing entry for that real id is overwritten.
            val tmpHandler = handlers.remove(tmpRoomId)
            handlers[realRoomId] = tmpHandler
        }
        responseHandler?.onNext(req)
    }

    @AnyThread
    private fun removeRoom(req: RoomReq, realRoomId: String) {
        writeLock.withLock {
            handlers.remove(realRoomId)
        }
        responseHandler?.onNext(req)
    }
}
