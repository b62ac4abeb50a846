/*
 * Compares two objects of the same class by reflection and builds readable paths for every
 * property that differs. Each unequal property is either described with both of its values or, for
 * lists of equal length and for non-string objects, compared again one level down. The nested
 * paths are then prefixed with this property's path. An optional customCompare lets a caller
 * decide equality per qualified property name. Any exception stops the walk, is logged, and leaves
 * only the differences found so far.
 */
package com.galrator.tv.yst.player.secondary

import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import tv.danmaku.android.log.BLog

@Suppress("UNCHECKED_CAST")
object ObjCompareUtils {

    /**
     * Returns the property paths at which [obj1] and [obj2] differ, descending into lists and nested objects.
     */
    fun <T : Any> compareObjects(
        obj1: T,
        obj2: T,
        customCompare: ((String, Any?, Any?) -> Boolean)? = null
    ): List<String> {
        val differences = mutableListOf<String>()
        // Properties come from obj1's runtime class and are read from both objects. The cast to
        // KClass<T> is what the unchecked-cast suppression covers.
        val properties = (obj1::class as KClass<T>).memberProperties
        val className = obj1::class.simpleName ?: ""

        // One try surrounds the whole loop, so an exception in one property skips all the
        // properties after it. The list is still returned.
        try {
            properties.forEach { property ->
                val value1 = property.get(obj1)
                val value2 = property.get(obj2)

                // The key is "ClassName.property", for example "Card.title". When customCompare is
                // given, its answer replaces plain equality; when it is absent, == is used.
                val isEqual =
                    customCompare?.invoke(className + "." + property.name, value1, value2)
                        ?: (value1 == value2)

                if (!isEqual) {
                    val v2 = value2?.toString() ?: "null"
                    val v1 = value1?.toString() ?: "null"
                    when {
                        // Lists of the same size are compared item by item. Lists of different
                        // sizes are reported as one difference with both lists printed.
                        value1 is List<*> && value2 is List<*> -> {
                            if (value1.size == value2.size) {
                                for (i in value1.indices) {
                                    // A null item throws here. The catch below handles it, and the
                                    // walk ends at that point.
                                    val item1 = value1[i]!!
                                    val item2 = value2[i]!!
                                    val nestedDiffs = compareObjects(item1, item2, customCompare)
                                    // The index goes into the path. A differing b in the first
                                    // item of items on Outer gives "Outer.items[0].Item.b (1 !=
                                    // 2)".
                                    nestedDiffs.forEach { diff ->
                                        differences.add("$className.${property.name}[$i].$diff")
                                    }
                                }
                            } else {
                                differences.add(
                                    "$className.${property.name}" +
                                            " ($v1 != $v2)"
                                )
                            }
                        }

                        // Unequal non-null values are compared property by property, and nested
                        // paths are prefixed with this property's path. Strings, and values whose
                        // properties show no difference, are reported with both values.
                        value1 != null && value2 != null -> {
                            // Nested paths keep the nested class name. A differing b inside
                            // property a of Outer gives "Outer.a.Inner.b (1 != 2)".
                            val nestedDiffs = if (value1 is String) emptyList() else compareObjects(value1, value2, customCompare)
                            if (nestedDiffs.isEmpty()) {
                                differences.add(
                                    "$className.${property.name}" +
                                            " ($v1 != $v2)"
                                )
                            }
                            nestedDiffs.forEach { diff ->
                                differences.add("$className.${property.name}.$diff")
                            }
                        }

                        else -> {
                            // Reached when at least one value is null, and null is printed as
                            // "null".
                            differences.add(
                                "$className.${property.name}" +
                                        " ($v1 != $v2)"
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The message is logged as a warning and is not rethrown.
            BLog.w("cardview", "Error comparing $className objects: ${e.message}")
        }

        return differences
    }


}
