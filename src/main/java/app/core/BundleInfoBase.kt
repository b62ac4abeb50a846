/*
 * Exposes a bundle's metadata through BundleWithMeta, reading each property from meta on every
 * access rather than caching it.
 */
package app.core

abstract class BundleInfoBase(override val meta: BundleMeta) : BundleWithMeta {
    override val name: String get() = meta.name

    override val versionCode: Long get() = meta.versionCode

    override val versionName: String get() = meta.versionName

    override val priority: Int get() = meta.priority

    /**
     * Builds a new list of DependencyInfo wrappers on each read.
     */
    override val dependencies: List<Any?> get() = meta.dependencies.map(::DependencyInfo)

    override val components: List<NamedTyped> get() = meta.components.map(::ComponentInfoAdapter)

    override fun toString(): String {
        return "BundleInfo(name='$name', versionCode=$versionCode, versionName='$versionName', priority=$priority)"
    }
}
