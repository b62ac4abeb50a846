/*
 * Wraps a string-to-string map in a StyleMap through its constructor.
 */
package app.core

fun Map<String, String>.toRichText(): StyleMap {
    return StyleMap(this)
}
