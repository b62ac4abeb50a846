/*
 * Registers serializers by Kotlin class, either for a single type or as a polymorphic pair of a
 * base class and a subclass.
 */
package app.core

import kotlin.reflect.KClass

interface SerializerRegistry {
    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        actualSerializer: TypeSerializer<Sub>
    )

    fun <T : Any> registerSerializer(
        kClass: KClass<T>,
        serializer: TypeSerializer<T>
    )
}
