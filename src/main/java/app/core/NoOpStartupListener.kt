/*
 * Startup listener whose change callback does nothing, for callers that need no reaction.
 */
package app.core

class NoOpStartupListener : StartUpListener {
    override fun onStartUpChanged(isFromStartUp: Boolean) {
    }
}
