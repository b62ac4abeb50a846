/*
 * Closes a possibly null Closeable, doing nothing for null and swallowing only IOException; other
 * exceptions still propagate.
 */
package app.core

import java.io.Closeable
import java.io.IOException

@Suppress("NOTHING_TO_INLINE")
inline fun Closeable?.closeQuietly() {
    if (this == null) {
        return
    }

    try {
        close()
    } catch (e: IOException) {
        /* do nothing */
    }

}
