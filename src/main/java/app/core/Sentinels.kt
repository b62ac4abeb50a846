package app.core

import kotlin.jvm.JvmField

/**
 * Each marker is created once, so every reader sees the same instance.
 */
internal object Sentinels {
    @JvmField val nullMarker = MarkerValue("NULL")
    @JvmField val uninitializedMarker = MarkerValue("UNINITIALIZED")
    @JvmField val doneMarker = MarkerValue("DONE")
}
