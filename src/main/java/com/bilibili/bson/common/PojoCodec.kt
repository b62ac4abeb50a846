/*
 * Reads and writes one described class as a JSON object through Gson. The companion builds an
 * adapter from a property's adapter class, creating each adapter class only once. The codec
 * resolves each property's adapter lazily and caches it by index. Reading maps each JSON key to a
 * property index, collects the values in property order, fills in required properties that stayed
 * null, and passes the values to the descriptor to build the instance. Writing emits every
 * property under its serialized name in the same index order.
 */
package com.bilibili.bson.common

import com.bilibili.bson.internal.TreeTypeAdapter
import com.bilibili.bson.internal.TypeUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

@Suppress("UNCHECKED_CAST")
internal class PojoCodec(
    private val gson: Gson,
    private val descriptor: PojoClassDescriptor,
    private val typeToken: TypeToken<*>
) : TypeAdapter<Any>() {
    companion object {
        private val emptyObject = JsonObject()
        private val emptyArray = JsonArray()
        private val emptyString = JsonPrimitive("")
        private val zeroNumber = JsonPrimitive(0)
        /**
         * Keyed by adapter class and shared by all codecs and Gson instances, so each adapter
         * class is instantiated at most once; all access goes through the lock in
         * getOrCreateAdapterFactory.
         */
        private val adapterCache = HashMap<Class<*>, TypeAdapterFactory>()

        private fun getOrCreateAdapterFactory(c: Class<*>): TypeAdapterFactory {
            synchronized(this) {
                return adapterCache.getOrPut(c) { createAdapterFactory(c) }
            }
        }

        private fun createAdapterFactory(c: Class<*>): TypeAdapterFactory {
            // Uses the public no-arg constructor; a class without one fails here with
            // NoSuchMethodException.
            val instance = c.getConstructor().newInstance()

            // Checks run in the order factory, adapter, serializer/deserializer, so a class that
            // implements several of these is used as the first one that matches.
            if (instance is TypeAdapterFactory) {
                return instance
            }

            // The one adapter instance is returned for every Gson and every type the factory is
            // asked for.
            if (instance is TypeAdapter<*>) {
                val adapter = instance as TypeAdapter<Any>
                return object : TypeAdapterFactory {
                    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
                        return adapter as TypeAdapter<T>
                    }
                }
            }

            val serializer = instance as? JsonSerializer<*>
            val deserializer = instance as? JsonDeserializer<*>

            if (serializer != null || deserializer != null) {
                return object : TypeAdapterFactory {
                    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
                        return TreeTypeAdapter(serializer as JsonSerializer<T>?, deserializer as JsonDeserializer<T>?, gson, type, this)
                    }
                }
            } else throw RuntimeException("Class $c is not a valid argument for JsonAdapter annotation.")
        }

        /**
         * Returns null when no adapter class is given, which makes getAdapter fall back to Gson's
         * own adapter for the type.
         */
        fun createAdapter(
            gson: Gson,
            type: Type,
            c: Class<*>?,
            nullSafe: Boolean
        ): TypeAdapter<Any>? {
            if (c == null) return null

            val adapterFac =getOrCreateAdapterFactory(c)
            val resultAdapter = adapterFac.create(gson, TypeToken.get(type)) as TypeAdapter<Any>

            // The nullSafe wrapper handles JSON null and null values itself, so the wrapped
            // adapter never sees them.
            return if (nullSafe) resultAdapter.nullSafe() else resultAdapter
        }
    }

    /**
     * Maps each JSON key to a property index, holding -1 for keys that match no property so they
     * are not searched again.
     */
    private val nameToIndex = ConcurrentHashMap<String, Int>()
    /**
     * A null slot means that property's adapter has not been resolved yet.
     */
    private val adapters = arrayOfNulls<TypeAdapter<Any>>(descriptor.properties.size)
    /**
     * Each declared property type is resolved against typeToken, so the adapter lookup works from
     * the type this codec was created for.
     */
    private val adapterTypes: Array<Type> = Array(descriptor.properties.size) {
        TypeUtils.resolve(typeToken.type, typeToken.rawType, descriptor.properties[it].type)
    }

    // Builds a placeholder value for a required property that is missing from the JSON
    @Suppress("SpellCheckingInspection")
    private fun instantiateDefault(type: Type, typeAdapter: TypeAdapter<Any>): Any {
        // Only exact class matches get a value here. A parameterized type such as List<String> is
        // not a Class, so it falls through to the raw-type checks below.
        val primitive = when (type) {
            java.lang.Boolean::class.java, Boolean::class.javaPrimitiveType -> false
            java.lang.Byte::class.java, Byte::class.javaPrimitiveType -> 0.toByte()
            java.lang.Character::class.java, Char::class.javaPrimitiveType -> 0.toChar()
            java.lang.Short::class.java, Short::class.javaPrimitiveType -> 0.toShort()
            java.lang.Integer::class.java, Int::class.javaPrimitiveType -> 0
            java.lang.Long::class.java, Long::class.javaPrimitiveType -> 0L
            java.lang.Float::class.java, Float::class.javaPrimitiveType -> 0f
            java.lang.Double::class.java, Double::class.javaPrimitiveType -> 0.0
            java.lang.String::class.java -> ""
            java.util.Map::class.java -> mutableMapOf<Any, Any>()
            java.util.List::class.java -> mutableListOf<Any>()
            else -> null
        }

        if (primitive != null) {
            return primitive
        }

        val rawType: Class<*> = TypeUtils.getRawType(type)

        // Empty JSON value to feed into the property's adapter when no constructor is used
        val initializer = when {
            // Example: for List<String> the raw type is List, which is a Collection, so the
            // adapter reads [] and yields an empty list.
            CharSequence::class.java.isAssignableFrom(rawType) -> emptyString
            Collection::class.java.isAssignableFrom(rawType) -> emptyArray
            rawType.isArray -> emptyArray
            Number::class.java.isAssignableFrom(rawType) -> zeroNumber
            else -> if (rawType.getAnnotation(EmptyObjectMarker::class.java) != null) emptyObject else null
        }

        // A concrete class with no JSON placeholder and a public no-arg constructor is built
        // directly, without using the adapter.
        try {
            // Concrete classes without a JSON placeholder are created through their no-arg constructor
            if (initializer == null && !rawType.isInterface && !Modifier.isAbstract(rawType.modifiers)) {
                return rawType.getConstructor().newInstance()
            }
        } catch (_: NoSuchMethodException) {
            // No no-arg constructor: fall back to the adapter below
        } catch (e: InvocationTargetException) {
            @Suppress("LocalVariableName")
            val t = e.targetException
            // Rethrows what the constructor itself threw, not the reflective wrapper.
            throw t
        }

        // Reached for interfaces, abstract classes, classes without a public no-arg constructor
        // and any type that has a placeholder; with no placeholder, the adapter gets an empty
        // object.
        return typeAdapter.fromJsonTree(initializer ?: emptyObject)
    }

    // Lazily resolves and caches the adapter of a property
    @Synchronized
    private fun getAdapter(index: Int): TypeAdapter<Any> {
        val cachedAdapter = adapters[index]
        if (cachedAdapter != null) {
            return cachedAdapter
        }

        val property = descriptor.properties[index]
        val adapterType = adapterTypes[index]

        val notTreeTypeAdapter =
            createAdapter(gson, adapterType, property.adapterClass(), property.nullSafe())
        // An adapter class declared on the property takes priority; otherwise Gson supplies the
        // adapter for the resolved type.
        val resultAdapter =
            notTreeTypeAdapter ?: gson.getAdapter(TypeToken.get(adapterType)) as TypeAdapter<Any>

        adapters[index] = resultAdapter
        adapterTypes[index] = adapterType

        return resultAdapter
    }

    /**
     * Accepts only null or an object; any other token fails and reports the reader's path.
     */
    override fun read(reader: JsonReader): Any? {
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            JsonToken.BEGIN_OBJECT -> Unit
            else -> throw JsonParseException("Expecting ${JsonToken.BEGIN_OBJECT} but found ${reader.peek()}! Path: ${reader.path}")
        }

        val gson = gson
        val descriptor = descriptor

        val properties = descriptor.properties
        val propertySize = properties.size
        // A slot left null means the key was absent, was explicitly null or was read as null; the
        // fill-in step below treats these cases alike.
        val propValues = arrayOfNulls<Any>(propertySize)

        reader.beginObject()

        while (reader.hasNext()) {
            val name = reader.nextName()

            // The serialized name is matched first, then the alternate names, taking the first
            // property in index order that fits.
            val propertyIndex = nameToIndex[name] ?: run {
                var indexFound = -1

                for ((index, prop) in properties.withIndex()) {
                    if (prop.serializedName(gson) == name || prop.alternateNames()?.contains(name) == true) {
                        indexFound = index
                        break
                    }
                }

                // putIfAbsent returns the value another thread stored first, so every reader uses
                // the same index for a given key.
                nameToIndex.putIfAbsent(name, indexFound) ?: indexFound
            }

            // An unknown key is skipped together with its whole value.
            if (propertyIndex == -1) {
                reader.skipValue()
                continue
            }

            val readValue = getAdapter(propertyIndex).read(reader)

            // Drop null elements from lists of properties that ask for it
            if (properties[propertyIndex].filtersNulls() && readValue is MutableList<*>) {
                readValue.retainAll { it != null }
            }

            // If a key occurs twice, the later value overwrites the earlier one.
            propValues[propertyIndex] = readValue
        }

        reader.endObject()

        for (i in 0 until propertySize) {
            if (propValues[i] != null) {
                continue
            }

            val prop = descriptor.properties[i]
            // Only properties that are required and not optional get a default; the others stay
            // null. Example: a required Int property missing from {} becomes 0.
            if (prop.isRequired() && !prop.isOptional()) {
                val adapterType = adapterTypes[i]
                // Required properties missing from the JSON get a default value instead of null
                propValues[i] = instantiateDefault(adapterType, getAdapter(i))
            }
        }

        // The descriptor receives the values in property order, nulls included.
        return descriptor.constructWith(propValues)
    }

    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            out.nullValue()
            return
        }

        val gson = gson
        val descriptor = descriptor

        out.beginObject()

        // Every property is written, including those whose value is null; a null value is passed
        // to the property's adapter.
        for ((i, prop) in descriptor.properties.withIndex()) {
            val name = prop.serializedName(gson)
            out.name(name)
            // The same index selects the name, the adapter and the value read by descriptor.get.
            getAdapter(i).write(out, descriptor.get(value, i))
        }

        out.endObject()
    }
}
