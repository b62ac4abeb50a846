/*
 * Declares one shared descriptor object for Float, named kotlin.Float and given the FLOAT
 * primitive kind.
 */
package app.core

internal object FloatSerializer : PrimitiveDescriptor("kotlin.Float", PrimitiveKind.FLOAT)
