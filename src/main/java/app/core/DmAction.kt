/*
 * Sealed action type; apply passes the action itself to a handler and skips a null handler.
 */
package app.core

sealed interface DmAction {
    fun apply(action: ((DmAction) -> Unit)?) {
        action?.invoke(this)
    }
}
