/*
 * Declares a read-only name and type pair.
 */
package app.core

interface NamedTyped {
    val name: String
    val type: String
}
