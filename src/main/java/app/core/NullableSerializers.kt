package app.core

/**
 * Wraps the given serializer into serializer that can also encode and decode `null` values,
 * represented by the `null` Kotlin value.
 */
public fun <T : Any> wrapNullable(actualSerializer: KSerializer<T>): KSerializer<T?> =
    NullableSerializer(actualSerializer)
