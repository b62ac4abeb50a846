package app.core

/**
 * Primitive serial descriptor for the [Byte] type.
 */
public object ByteDescriptor : b44("kotlin.Byte", c44.b)
