/*
 * Splits a pipe-separated string into trimmed parts, so "a | b" gives [a, b]. Null or blank input
 * gives null.
 */
package app.core

fun splitPipeList(input: String?): List<String>? {
    if (input.isNullOrBlank()) return null
    // Empty segments stay as empty strings, so "a||b" gives [a, "", b].
    return input.split("|").map { it.trim() }
}
