/*
 * Describes the Double primitive type to serialization by name and kind.
 */
package app.core

object DoubleDescriptor : PrimitiveDescriptor("kotlin.Double", SerialKinds.DOUBLE)
