package app.core

/**
 * A module dependency on another module by its name.
 */
class NamedDependency(val name: String) : RouteMarker {
    override fun toString(): String = "NamedDependency(name='$name')"
}
