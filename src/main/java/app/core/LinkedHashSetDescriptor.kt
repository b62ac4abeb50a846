/*
 * Describes a LinkedHashSet as a list-like type; only the reported name differs.
 */
package app.core

class LinkedHashSetDescriptor(elementDesc: TypeDescriptor): ListLikeDescriptor(elementDesc) {
    override val name: String
        get() = "kotlin.collections.LinkedHashSet"
}
