/*
 * Three distinct marker Symbols; the suppression grants access to the coroutine library's internal
 * Symbol class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.Symbol

internal object Sentinels {
    @JvmField val nullMarker = Symbol("NULL")
    @JvmField val uninitializedMarker = Symbol("UNINITIALIZED")
    @JvmField val doneMarker = Symbol("DONE")
}
