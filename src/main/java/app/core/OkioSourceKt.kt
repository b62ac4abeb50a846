/*
 * Skips bytes on any Source, wrapping it in a buffer unless it is already buffered.
 */
package app.core

import okio.BufferedSource
import okio.Source
import okio.buffer

public fun Source.skip(byteCount: Long) {
    (this as? BufferedSource ?: this.buffer()).skip(byteCount)
}
