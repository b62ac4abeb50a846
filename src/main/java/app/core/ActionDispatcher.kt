/*
 * Contract for posting no-argument actions and reporting how many remain pending.
 */
package app.core

interface ActionDispatcher {
    val pendingCount: Int
    fun post(action: () -> Unit)
}
