package app.core

enum class BundleSource {
    /** 内置占位符 */
    STUB,
    /** 内置包 */
    BUILT_IN,
    /** 动态资源包 */
    DYNAMIC
}
