/*
 * Holds serializers in maps and replays them into a SerializerRegistry, and also answers
 * polymorphic lookups by serialized name. Plain serializers are keyed by class. Each polymorphic
 * serializer is stored twice under its base class: once keyed by concrete class and once by its
 * descriptor name. collectModules replays only the class-keyed maps. findPolymorphicSerializer
 * reads only the name-keyed map, after first trying DefaultSubtypeSerializers when the base is
 * Any.
 */
package app.core

import kotlin.reflect.KClass

class PolymorphicSerializerRegistry : SerializersModuleProvider {

    private val serializers = HashMap<KClass<*>, ValueSerializer<*>>()
    private val polymorphicSerializers = HashMap<KClass<*>, HashMap<KClass<*>, ValueSerializer<*>>>()
    /**
     * Filled only by registerPolymorphic, in step with polymorphicSerializers, but keyed by
     * descriptor name.
     */
    private val polymorphicByName = HashMap<KClass<*>, HashMap<String, ValueSerializer<*>>>()

    override fun collectModules(collector: SerializerRegistry) {
        serializers.forEach { (key, serializer) ->
            @Suppress("UNCHECKED_CAST")
            collector.registerSerializer(key as KClass<Any>, serializer as ValueSerializer<Any>)
        }
        polymorphicSerializers.forEach { (baseClass, subs) ->
            subs.forEach { (subClass, serializer) ->
                @Suppress("UNCHECKED_CAST")
                collector.registerPolymorphic(
                    baseClass as KClass<Any>,
                    subClass as KClass<Any>,
                    serializer as ValueSerializer<Any>
                )
            }
        }
    }

    override fun <T : Any> findPolymorphicSerializer(
        baseClass: KClass<T>,
        serializedClassName: String
    ): ValueSerializer<out T>? {
        // For base Any, a match from DefaultSubtypeSerializers wins over anything registered here.
        // For other bases, or an unknown base or name, the result comes from the map or is null.
        if (baseClass == Any::class) {
            val fromLoader = DefaultSubtypeSerializers.lookup(serializedClassName)
            if (fromLoader != null) {
                @Suppress("UNCHECKED_CAST")
                return fromLoader as ValueSerializer<out T>
            }
        }
        val map = polymorphicByName[baseClass]
        @Suppress("UNCHECKED_CAST")
        return map?.get(serializedClassName) as? ValueSerializer<out T>
    }

    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: KClass<Base>,
        concreteClass: KClass<Sub>,
        concreteSerializer: ValueSerializer<Sub>,
        allowOverwrite: Boolean = false
    ) {
        val name = concreteSerializer.descriptor.name
        val map = polymorphicSerializers.getOrPut(baseClass) { HashMap() }
        // The duplicate check is by concrete class only. If two classes share a descriptor name,
        // both stay in the class map, but the name map keeps the later one.
        if (!allowOverwrite && map.containsKey(concreteClass)) {
            throw DuplicateSerializerException(baseClass, concreteClass)
        }
        map[concreteClass] = concreteSerializer
        polymorphicByName.getOrPut(baseClass) { HashMap() }[name] = concreteSerializer
    }

    fun <T : Any> registerSerializer(
        forClass: KClass<T>,
        serializer: ValueSerializer<T>,
        allowOverwrite: Boolean = false
    ) {
        // A repeat registration for the same class throws unless allowOverwrite is set, in which
        // case the new serializer replaces the old.
        if (!allowOverwrite && serializers.containsKey(forClass)) {
            throw DuplicateSerializerException(forClass)
        }
        serializers[forClass] = serializer
    }
}
