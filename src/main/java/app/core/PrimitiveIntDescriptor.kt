package app.core

/**
 * Describes Kotlin's Int as a primitive with the INT serial kind.
 */
object PrimitiveIntDescriptor : PrimitiveDescriptor("kotlin.Int", SerialKinds.INT)
