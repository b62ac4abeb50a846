package app.core

/**
 * Decodes primitive values, nulls and serializable values.
 */
public interface Decoder {

    /**
     * Beginning of serial-aware decoding of structured object.
     */
    public fun beginStructure(descriptor: SerialDescriptor, vararg typeParams: KSerializer<*>): StructuredDecoder

    /**
     * Decodes a boolean value.
     */
    public fun decodeBoolean(): Boolean

    /**
     * Decodes a byte value.
     */
    public fun decodeByte(): Byte

    /**
     * Decodes a short value.
     */
    public fun decodeShort(): Short

    /**
     * Decodes an integer value.
     */
    public fun decodeInt(): Int

    /**
     * Decodes a long value.
     */
    public fun decodeLong(): Long

    /**
     * Decodes a floating point value.
     */
    public fun decodeFloat(): Float

    /**
     * Decodes a double precision floating point value.
     */
    public fun decodeDouble(): Double

    /**
     * Decodes a single UTF-16 character value.
     */
    public fun decodeChar(): Char

    /**
     * Decodes a string value.
     */
    public fun decodeString(): String

    public fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Decodes a value, overwriting or patching [old] depending on [updateMode].
     */
    public fun <T> decodeSerializableInto(deserializer: DeserializationStrategy<T>, old: T): T =
        when (updateMode()) {
            ConflictStrategy.OVERWRITE -> decodeSerializableValue(deserializer)
            ConflictStrategy.UPDATE -> deserializer.patch(this, old)
            ConflictStrategy.BANNED -> throw UnsupportedUpdateException(deserializer.descriptor.name)
        }

    /**
     * Reads the not-null mark first and decodes a value only when the mark is set; otherwise
     * decodeNull supplies the null.
     */
    public fun <T : Any> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T?>): T? =
        if (decodeNotNullMark()) decodeSerializableValue(deserializer) else decodeNull()

    /**
     * The return type is Nothing?, so the only possible result is null.
     */
    public fun decodeNull(): Nothing?

    public fun decodeNotNullMark(): Boolean

    public fun updateMode(): ConflictStrategy

    public fun decodeNothing()
}
