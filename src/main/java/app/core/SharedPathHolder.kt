/*
 * Keeps one Path instance that every caller of getSharedPath() shares.
 */
package app.core

import android.graphics.Path

object SharedPathHolder {
    private val sharedPath = Path()

    @JvmStatic
    fun getSharedPath(): Path = sharedPath
}
