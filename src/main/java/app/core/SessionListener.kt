package app.core

/**
 * Hears of each new link session (a peer connecting over the NVA link) that a renderer's session
 * registry accepts; NvaMediaRenderer.setOnNewSessionListener sets it, NvaSessionRegistry calls it.
 */
interface SessionListener {
    fun onSessionCreated(session: ClientSession)

    companion object {
        /** The registry's listener until one is set: new sessions are left to themselves. */
        @JvmField
        val DEFAULT: SessionListener = object : SessionListener {
            override fun onSessionCreated(session: ClientSession) = Unit
        }
    }
}
