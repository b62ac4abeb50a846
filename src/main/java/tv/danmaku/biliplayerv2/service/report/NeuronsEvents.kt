package tv.danmaku.biliplayerv2.service.report

import android.text.TextUtils
import android.util.SparseArray
import app.core.EnvironmentPrefs
import com.bilibili.lib.media.util.DigestUtils
import java.util.Random

class NeuronsEvents {

    companion object {
        /**
         * One ID per int key, kept until clear(key). Both methods lock the companion, so
         * concurrent first calls for a key share one ID.
         */
        private val sessionIds = SparseArray<String>()
        @Synchronized
        fun clear(key: Int) {
            sessionIds.remove(key)
        }

        @Synchronized
        fun getSessionId(key: Int): String {
            var sessionId = sessionIds[key]
            // A missing key, including one just cleared, gets a new ID.
            if (sessionId == null) {
                sessionId = generateSessionId()
                sessionIds.put(key, sessionId)
            }
            return sessionId
        }

        // SHA-1 of buvid, current time and a random number; the raw string if hashing yields nothing
        private fun generateSessionId(): String {
            val rand = Random()
            var sessionId =
                EnvironmentPrefs.create().buvid + System.currentTimeMillis() + rand.nextInt(1000000)
            val sessionKey = DigestUtils.signSHA1(sessionId)
            if (!TextUtils.isEmpty(sessionKey)) {
                sessionId = sessionKey
            }
            return sessionId
        }
    }


    /**
     * A player event to report: its id and its fields.
     */
    abstract class Event(val eventId: String) {
        abstract fun extras(): Map<String, String>
    }

    /**
     * An event with fields given as key, value, key, value...; a key without a value is dropped.
     */
    class NormalEvent(eventId: String, vararg keysAndValues: String) : Event(eventId) {
        private val fields = LinkedHashMap<String, String>().apply {
            var i = 0
            while (i + 1 < keysAndValues.size) {
                put(keysAndValues[i], keysAndValues[i + 1])
                i += 2
            }
        }

        override fun extras(): Map<String, String> = fields

        override fun toString(): String = "NormalEvent($eventId, $fields)"
    }
}
