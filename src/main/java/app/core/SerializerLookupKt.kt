package app.core

import kotlin.reflect.KClass

/**
 * Returns the argument-less serializer for this class, taken from its compiled serializer
 * or else from the built-in ones.
 *
 * @throws b35 if no such serializer is found.
 */
fun <T : Any> KClass<T>.serializer(): te2<T> {
    // The second lookup runs only when the first returns null, and it throws when both do.
    return (c35.a(this)
        ?: e44.a(this)
        ?: throw b35("Can't locate argument-less serializer for $this. For generic classes, such as lists, please provide serializer explicitly."))
}
