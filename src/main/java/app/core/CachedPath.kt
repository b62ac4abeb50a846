/*
 * A single process-wide Path object, mutable and shared by all callers.
 */
package app.core

import android.graphics.Path

object CachedPath {
    val path = Path()
}
