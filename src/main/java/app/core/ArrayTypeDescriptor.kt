/*
 * Describes the kotlin.Array type as a list-like descriptor over its element descriptor.
 */
package app.core

class ArrayTypeDescriptor(
    elementDesc: TypeDescriptor
) : ListLikeDescriptor(elementDesc) {

    override val name: String get() = "kotlin.Array"
}
