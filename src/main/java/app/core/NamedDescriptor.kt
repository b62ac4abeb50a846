/*
 * List-like descriptor over one element type, reporting a caller-supplied name.
 */
package app.core

class NamedDescriptor(private val name: String, elementDescriptor: TypeDescriptor) : ListLikeDescriptor(elementDescriptor, null) {

    override fun getName(): String {
        return name
    }

}
