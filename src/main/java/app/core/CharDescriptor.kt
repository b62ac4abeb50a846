/*
 * Supplies the primitive type descriptor for Kotlin Char values.
 */
package app.core

object CharDescriptor : PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR)
