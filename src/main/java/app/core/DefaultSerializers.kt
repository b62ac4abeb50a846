/*
 * Maps a KClass to the matching built-in serializer for String, Char, the numeric types, Boolean
 * and Unit, and returns null for every other class, so callers must supply their own serializer in
 * that case.
 */
@file:JvmName("DefaultSerializers")

package app.core

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.serializerForClass(): KSerializer<T>? {
    // Each branch is reached only when T is exactly that class, so the cast matches T: Int::class
    // yields IntSerializer as KSerializer<Int>.
    return when (this) {
        String::class -> StringSerializer as KSerializer<T>
        Char::class -> CharSerializer as KSerializer<T>
        Double::class -> DoubleSerializer as KSerializer<T>
        Float::class -> FloatSerializer as KSerializer<T>
        Long::class -> LongSerializer as KSerializer<T>
        Int::class -> IntSerializer as KSerializer<T>
        Short::class -> ShortSerializer as KSerializer<T>
        Byte::class -> ByteSerializer as KSerializer<T>
        Boolean::class -> BooleanSerializer as KSerializer<T>
        Unit::class -> UnitSerializer as KSerializer<T>
        else -> null
    }
}
