/*
 * Immutable value pairing a session id with mobileMid and an optional mobileBuvid.
 */
package app.core

data class TvAssistantBoundPeer(
    val sessionId: String,
    val mobileMid: Long,
    val mobileBuvid: String?,
)
