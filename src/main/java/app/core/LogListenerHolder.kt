/*
 * Holds one process-wide message listener. The field is volatile so a listener set on one thread
 * is seen by reads on others, and setting null clears it.
 */
package app.core

object LogListenerHolder {
    @Volatile private var listener: MessageListener? = null

    fun getListener(): MessageListener? {
        return listener
    }

    fun setListener(newListener: MessageListener?) {
        listener = newListener
    }

    interface MessageListener {
        fun onMessage(message: String)
    }
}
