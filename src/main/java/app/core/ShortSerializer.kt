/*
 * A primitive descriptor object for Short values, named kotlin.Short with the SHORT kind.
 */
package app.core

internal object ShortSerializer :
  PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT) {
}
