/*
 * Marks a JSON-convertible type that exposes a string identifier.
 */
package app.core

interface Identifiable : JsonConvertible {
    val identifier: String
}
