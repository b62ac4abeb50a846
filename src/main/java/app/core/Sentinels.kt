@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.Symbol as MarkerValue

/**
 * Each marker is created once, so every reader sees the same instance.
 */
internal object Sentinels {
    @JvmField val nullMarker = MarkerValue("NULL")
    @JvmField val uninitializedMarker = MarkerValue("UNINITIALIZED")
    @JvmField val doneMarker = MarkerValue("DONE")
}
