/*
 * Gson factory for classes annotated with Bson. The companion builds, once, a map from model
 * classes to descriptor classes, gathered from every DescriptorRegistry that
 * DescriptorRegistryLoader yields. For an annotated raw type, create instantiates the mapped
 * descriptor and asks it for the type adapter. Types without Bson, and by default types carrying
 * JsonAdapter, get null.
 */
package com.bilibili.bson.common

import com.bilibili.bson.internal.DescriptorRegistry
import com.bilibili.bson.internal.MapCapacity
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import serviceloader.DescriptorRegistryLoader

class BsonTypeAdapterFactory(private val skipJsonAdapterAnnotation: Boolean = true) : TypeAdapterFactory {
    companion object {
        // Descriptor classes collected from every registry found by the service loader
        private val descriptors: Map<Class<*>, Class<out ClassDescriptor>> =
                DescriptorRegistryLoader.iterator().asSequence()
                        .map { it as DescriptorRegistry }
                        .toList()
                        .let { list ->
                            val size = list.sumOf { it.descriptorCount() }
                            // The map is presized from the sum of descriptorCount over all
                            // registries, so filling it should not trigger rehashing.
                            val names = HashMap<Class<*>, Class<out ClassDescriptor>>(MapCapacity.calculate(size))
                            list.forEach {
                                // Each registry writes its own entries into the shared map.
                                it.putDescriptors(names)
                            }
                            names
                        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        type.rawType.let { rawType ->
            //we won't consider subclass
            return when {
                // This check runs first, so with the default true, a class carrying both
                // JsonAdapter and Bson is left to other factories.
                rawType.isAnnotationPresent(JsonAdapter::class.java) && skipJsonAdapterAnnotation -> null
                rawType.getAnnotation(Bson::class.java) != null -> {
                    // A Bson class with no registered descriptor fails with
                    // IllegalArgumentException instead of falling back to reflection.
                    if (rawType !in descriptors) {
                        throw IllegalArgumentException("No descriptor found for class ${rawType.name}")
                    }
                    // A fresh descriptor is created reflectively on each create call, so each
                    // descriptor class needs an accessible no-arg constructor.
                    descriptors.getValue(rawType).newInstance().newTypeAdapter(gson, type) as TypeAdapter<T>
                }
                else -> null
            }
        }
    }
}
