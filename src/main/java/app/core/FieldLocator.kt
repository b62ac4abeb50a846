/*
 * Serializable pair of a reference name and access kind that converts into a HeapReferenceTypes
 * entry for a given LeakInfo, mapping each LeakNode access kind to the HeapReferenceTypes kind of
 * the same name.
 */
package app.core

import java.io.Serializable

import org.jetbrains.annotations.NotNull

class FieldLocator : Serializable {
    private var name: String? = null
    private var type: LeakNode.AccessKind? = null

    companion object {
        private const val serialVersionUID = 2028550902155599651L
    }

    /**
     * Throws NullPointerException if name or type was never set, since both are read with not-null
     * assertions.
     */
    @NotNull
    fun fromV20(@NotNull originObject: LeakInfo): HeapReferenceTypes = HeapReferenceTypes(originObject, when(this.type!!) {
        LeakNode.AccessKind.INSTANCE_FIELD -> HeapReferenceTypes.AccessKind.INSTANCE_FIELD
        LeakNode.AccessKind.STATIC_FIELD -> HeapReferenceTypes.AccessKind.STATIC_FIELD
        LeakNode.AccessKind.LOCAL -> HeapReferenceTypes.AccessKind.LOCAL
        LeakNode.AccessKind.ARRAY_ENTRY -> HeapReferenceTypes.AccessKind.ARRAY_ENTRY
    }, this.name!!, "")

}
