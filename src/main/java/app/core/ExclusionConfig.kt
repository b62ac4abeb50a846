/*
 * Holds an enabled flag and a set of skip options, built through a builder whose options start
 * empty and whose enabled flag defaults to true.
 */
package app.core

/**
 * @param enabled 是否启用
 * @param skipOptions 排除选项集合
 */
class ExclusionConfig(
    val enabled: Boolean,
    val skipOptions: Set<String>,
) {
    /**
     * The config gets the builder's own set object rather than a copy, so later changes to that
     * set show in configs already built.
     */
    private constructor(builder: ExclusionConfigBuilder) : this(builder.enabled, builder.skipOptions)

    class ExclusionConfigBuilder {
        var enabled: Boolean = true
            private set

        // There is no setter for this set; it is changed only by mutating the MutableSet itself.
        var skipOptions: MutableSet<String> = HashSet()
            private set

        fun setEnabled(enabled: Boolean): ExclusionConfigBuilder = apply { this.enabled = enabled }

        fun build(): ExclusionConfig = ExclusionConfig(this)
    }
}
