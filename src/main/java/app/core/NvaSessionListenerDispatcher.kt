/*
 * Fans session callbacks out to every registered session listener, wrapping requests and responses
 * in adapters and passing status as its enum ordinal. Listeners sit in a HashMap under string keys
 * handed out by addListener. Each callback loops over that map inside one try block that logs and
 * swallows any Throwable.
 */
package app.core

import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.dmr.link.INvaSessionListener
import tv.danmaku.android.log.BLog
import java.util.HashMap

internal class NvaSessionListenerDispatcher : ClientSession.SessionListener {

    private val listeners = HashMap<String, INvaSessionListener>()
    private var nextKey = 0

    fun addListener(l: INvaSessionListener): String {
        // Keys come from a counter, so the first listener gets "0" and the next "1". A removed key
        // is never handed out again.
        val k = nextKey.toString()
        listeners[k] = l
        ++nextKey
        return k
    }

    /**
     * Removing a key that is not present does nothing.
     */
    fun removeListener(key: String) {
        listeners.remove(key)
    }

    override fun onStatusChanged2(status: NvaSessionStatus) {
        // One try wraps the whole loop, so a listener that throws stops delivery to the listeners
        // after it in HashMap iteration order.
        try {
            for (l in listeners) {
                l.value.onStatusChanged(status.ordinal)
            }
        } catch (e: Throwable) {
            BLog.e("Nirvana", "Exception in safe call.", e)
        }
    }

    override fun onRequestFailed(req: TopicMessage, code: Int) {
        try {
            for (l in listeners) {
                // A failed request is reported as onServeReqFailed, while a canceled one below
                // goes to onSendReqFailed.
                l.value.onServeReqFailed(NvaRequestMessageAdapter(req), code)
            }
        } catch (e: Throwable) {
            BLog.e("Nirvana", "Exception in safe call.", e)
        }
    }

    override fun onRequestCanceled(req: TopicMessage, code: Int) {
        try {
            for (l in listeners) {
                l.value.onSendReqFailed(NvaRequestMessageAdapter(req), code)
            }
        } catch (e: Throwable) {
            BLog.e("Nirvana", "Exception in safe call.", e)
        }
    }

    override fun shouldIntercept(req: TopicMessage): Boolean {
        val r: Boolean? = try {
            var ret = false
            // Each listener overwrites ret, so only the last listener in HashMap iteration order
            // decides the result. With no listeners, or after an exception, the result is false.
            for (l in listeners) {
                ret = l.value.onRecvReqMessage(NvaRequestMessageAdapter(req))
            }
            ret
        } catch (e: Throwable) {
            BLog.e("Nirvana", "Exception in safe call.", e)
            null
        }
        return r ?: false
    }

    override fun onResponse(req: TopicMessage, resp: BodyCarrier) {
        try {
            for (l in listeners) {
                l.value.onRecvRespMessage(NvaRequestMessageAdapter(req), ResponseMessageAdapter(resp))
            }
        } catch (e: Throwable) {
            BLog.e("Nirvana", "Exception in safe call.", e)
        }
    }
}
