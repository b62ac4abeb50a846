package app.core

import okhttp3.EventListener

/**
 * Event listeners for the moss OkHttp clients: each call gets a NetworkEventListener that reports
 * to the installed session delegate.
 */
object EventListenerProvider {

    @JvmStatic
    fun factory(): EventListener.Factory {
        val delegate = SessionManager.delegate
        return createFactory(delegate, delegate, delegate)
    }
}
