/*
 * Singleton built on b with "kotlin.Any" that calls h for "class" then "value", and whose kind is
 * always LoadState.ErrorState.
 */
package app.core

import kotlinx.serialization.internal.b

object AnySerializer : b("kotlin.Any") {
    private val serialKind: NonInstantiable = LoadState.ErrorState

    init {
        h("class")
        h("value")
    }

    override val kind: NonInstantiable
        get() = serialKind
}
