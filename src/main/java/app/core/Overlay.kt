/*
 * Contract for something that can be shown, queried for visibility and dismissed.
 */
package app.core

interface Overlay {
    val isShown: Boolean

    fun dismiss()
}
