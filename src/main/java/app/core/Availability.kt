/*
 * Declares one no-argument query reporting whether the implementer is available.
 */
package app.core

interface Availability {
    fun isAvailable(): Boolean
}
