/*
 * A list-like serial descriptor that gives kotlin.collections.HashSet as its name.
 */
package app.core

class HashSetSerialDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val name: String
        get() = "kotlin.collections.HashSet"
}
