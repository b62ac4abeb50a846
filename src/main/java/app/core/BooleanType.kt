/*
 * Singleton primitive descriptor for kotlin.Boolean using the built-in serial kind.
 */
package app.core

public object BooleanType : PrimitiveDescriptor(
    "kotlin.Boolean",
    SerialKinds.BuiltinKind
)
