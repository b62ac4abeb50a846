/*
 * Turns a HeadersAndBody into a typed OpMessage subtype, and may throw IOException on failure.
 */
package app.core

import java.io.IOException

interface BodyParser<T : OpMessage> {
    @Throws(IOException::class)
    fun parse(headersAndBody: HeadersAndBody): T
}
