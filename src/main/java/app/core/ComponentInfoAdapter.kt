/*
 * Adapts a ComponentInfo to NamedTyped by reading its name and type on each access.
 */
package app.core

internal class ComponentInfoAdapter(
    private val component: ComponentInfo
) : NamedTyped {

    override val name: String
        get() = component.name
    override val type: String
        get() = component.type
}
