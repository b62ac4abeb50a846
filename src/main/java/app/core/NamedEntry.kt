/*
 * Declares a single read-only name that implementing types expose.
 */
package app.core

interface NamedEntry {
    val name: String
}
