/*
 * Describes an ArrayList of a given element type, reporting the Kotlin collection class name as
 * its name.
 */
package app.core

class ArrayListDescriptor(
    elementDesc: TypeDescriptor
) : ListLikeDescriptor(elementDesc) {
    override val name: String get() = "kotlin.collections.ArrayList"
}
