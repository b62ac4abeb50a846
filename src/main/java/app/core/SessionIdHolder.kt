/*
 * Gives one random UUID string per process, created when the object first loads and reused on
 * every call.
 */
package app.core

import java.util.UUID

object SessionIdHolder {

    private val sessionId = UUID.randomUUID().toString()

    fun getSessionId(): String {
        return sessionId
    }

}
