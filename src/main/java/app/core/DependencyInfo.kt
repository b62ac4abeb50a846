/*
 * Read-only view over a DependencyMeta, exposing its name and version code.
 */
package app.core

/**
 * 依赖库信息
 */
class DependencyInfo(private val dependencyMeta: DependencyMeta) {
    val name: String get() = dependencyMeta.name
    val versionCode: Long get() = dependencyMeta.versionCode

    override fun toString(): String =
        "DependencyInfo(name='$name', versionCode=$versionCode)"
}
