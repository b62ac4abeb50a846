/*
 * Keeps per-session diagnostic counters for network changes, auth changes and retries. It also
 * keeps ack and heartbeat counts per connection, keyed by connection id, and renders everything as
 * one JSON string. Every mutator takes the write lock and toJsonString takes the read lock, so a
 * snapshot never sees a half-applied update. Per-connection counts change only after addConnection
 * has registered the id; increments for unknown ids are dropped.
 */
package app.core

import androidx.annotation.UiThread
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.json.JSONArray
import org.json.JSONObject

class SessionState(guid: String) {
    /**
     * Set only in the constructor and written out as "guid".
     */
    private var guid: String
    /**
     * Session-wide counters start at 0 and only ever increase, under the write lock.
     */
    private var networkChangedCount = 0
    private var authChangedCount = 0
    private var retryCount = 0
    /**
     * Guarded by rwLock. The Connection counters are plain vars and rely on the same lock.
     */
    private val connections: HashMap<String, Connection>
    private val rwLock = ReentrantReadWriteLock()
    private val readLock = rwLock.readLock()
    private val writeLock = rwLock.writeLock()

    init {
        this.connections = HashMap<String, Connection>()
        this.guid = guid
    }

    fun incrementAck(connectionId: String) {
        writeLock.lock()
        try {
            val connection = connections.get(connectionId)
            // An id with no registered connection is ignored rather than created.
            if (connection != null) {
                connection.ack++
            }
        } finally {
            writeLock.unlock()
        }
    }

    fun onAuthChanged() {
        writeLock.lock()
        try {
            authChangedCount++
        } finally {
            writeLock.unlock()
        }
    }

    fun incrementHeartbeatReq(connectionId: String) {
        writeLock.lock()
        try {
            val connection = connections.get(connectionId)
            if (connection != null) {
                connection.heartbeatReq++
            }
        } finally {
            writeLock.unlock()
        }
    }

    fun incrementHeartbeatResp(connectionId: String) {
        writeLock.lock()
        try {
            val connection = connections.get(connectionId)
            if (connection != null) {
                connection.heartbeatResp++
            }
        } finally {
            writeLock.unlock()
        }
    }

    @UiThread
    fun onNetworkChanged() {
        writeLock.lock()
        try {
            networkChangedCount++
        } finally {
            writeLock.unlock()
        }
    }

    fun addConnection(connectionId: String, session: String) {
        writeLock.lock()
        try {
            // A repeated id replaces the existing entry with a new Connection whose counts start
            // at 0 again.
            connections.put(connectionId, Connection(connectionId, session))
        } finally {
            writeLock.unlock()
        }
    }

    fun onRetry() {
        writeLock.lock()
        try {
            retryCount++
        } finally {
            writeLock.unlock()
        }
    }

    fun toJsonString(): String {
        // Thread safety: Use read lock to prevent concurrent modifications during serialization
        readLock.lock()
        try {
            val root = JSONObject()
            root.put("guid", this.guid)
            root.put("network_changed", networkChangedCount)
            root.put("auth_changed", authChangedCount)
            root.put("retry", retryCount)
            val conns = JSONArray()
            // HashMap has no defined order, so connections can appear in the array in any order.
            for (connection in connections.values) {
                val obj = JSONObject()
                obj.put("connection_id", connection.connectionId)
                obj.put("session", connection.session)
                obj.put("ack", connection.ack)
                obj.put("heartbeat_req", connection.heartbeatReq)
                obj.put("heartbeat_resp", connection.heartbeatResp)
                conns.put(obj)
            }
            root.put("connections", conns)
            return root.toString()
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Holds one connection's counters; they are changed only inside SessionState's write-locked
     * methods.
     */
    class Connection(val connectionId: String, val session: String) {
        var ack: Int = 0
        var heartbeatReq: Int = 0
        var heartbeatResp: Int = 0
    }
}
