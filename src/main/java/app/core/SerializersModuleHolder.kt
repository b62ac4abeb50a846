/*
 * Holds one module, built when the object is first accessed. The module comes from a map that
 * pairs six classes of the kotlinx.serialization.json package with the serializer and decoder
 * objects named beside them.
 */
package app.core

object SerializersModuleHolder {
  val serializersModule: SerializersModuleProvider = kotlinx.serialization.modules.a.b(mapOf(
      (kotlinx.serialization.json.b::class to JsonElementSerializer),
      (kotlinx.serialization.json.f::class to JsonPrimitiveSerializer),
      (kotlinx.serialization.json.c::class to JsonLiteralSerializer),
      (kotlinx.serialization.json.d::class to JsonObjectDecoder),
      (kotlinx.serialization.json.e::class to JsonObjectSerializer),
      (kotlinx.serialization.json.a::class to JsonArraySerializer)))
}
