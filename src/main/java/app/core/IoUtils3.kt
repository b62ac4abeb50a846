package app.core

import java.io.Closeable
import java.io.IOException

/** Closes this, ignoring any [IOException]. Does nothing if this is null. */
fun Closeable?.closeQuietly() {
    if (this != null) {
        // Only IOException is swallowed. Other exceptions from close still propagate.
        try {
            close()
        } catch (rethrown: IOException) {
        }
    }
}

/** Static-style entry to [closeQuietly] for callers that pass the closeable as an argument. */
object IoUtils3 {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = closeable.closeQuietly()
}
