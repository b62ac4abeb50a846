/*
 * Supplies the current Session, which may be null, and reports whether the source is active.
 */
package app.core

interface SessionSource {
    fun getSession(): Session?

    fun isActive(): Boolean
}
