/*
 * Builds tag names for nested elements. The name from getElementName is joined by the subclass's
 * joinNames to the current parent tag, or to rootName when N() gives null.
 */
package app.core

abstract class NameTaggingSerializer(private val rootName: String = "") : kotlinx.serialization.a<String>() {
    protected final override fun SerialDescriptor.O(index: Int): String =
        composeNestedName(getElementName(this, index))

    @JvmName("composeNestedName")
    protected fun composeNestedName(nestedName: String): String = joinNames(N() ?: rootName, nestedName)

    /**
     * Open so subclasses can rename elements. By default it uses the descriptor's own element
     * name.
     */
    open fun getElementName(desc: SerialDescriptor, index: Int): String = desc.getElementName(index)

    abstract fun joinNames(parentName: String, childName: String): String
}
