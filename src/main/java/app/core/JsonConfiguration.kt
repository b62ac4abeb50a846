/*
 * Holds immutable JSON encoding and decoding options, checks them when constructed, and offers a
 * LENIENT preset.
 */
package app.core

/**
 * Options for JSON encoding and decoding.
 */
data class JsonConfiguration(
    @JvmField val encodeDefaults: Boolean = true,
    @JvmField val strictMode: Boolean = true,
    @JvmField val unquoted: Boolean = false,
    @JvmField val prettyPrint: Boolean = false,
    @JvmField val indent: String = DEFAULT_INDENT,
    @JvmField val useArrayPolymorphism: Boolean = false,
    @JvmField val classDiscriminator: String = DEFAULT_DISCRIMINATOR,
    @JvmField val updateMode: ConflictStrategy = ConflictStrategy.OVERWRITE)
{
    /**
     * Throws IllegalArgumentException if a custom class discriminator is combined with array
     * polymorphism, or if a non-default indent is given without prettyPrint; for example, indent
     * "\t" with prettyPrint false fails.
     */
    init {
        require(!useArrayPolymorphism || classDiscriminator == DEFAULT_DISCRIMINATOR) {
            "Class discriminator should not be specified when array polymorphism is specified"
        }

        require(prettyPrint || indent == DEFAULT_INDENT) {
            "Indent should not be specified when default printing mode is used"
        }
    }

    /**
     * The constructor defaults and the init checks compare against the same default strings kept
     * here.
     */
    companion object Presets {
        private val DEFAULT_INDENT = "    "
        private val DEFAULT_DISCRIMINATOR = "type"

        private val DEFAULT = JsonConfiguration()

        /**
         * Same as the defaults except that strictMode is false.
         */
        @JvmStatic
        val LENIENT: JsonConfiguration = JsonConfiguration(
            encodeDefaults = true,
            strictMode = false,
            unquoted = false,
            prettyPrint = false,
            indent = DEFAULT_INDENT,
            useArrayPolymorphism = false,
            classDiscriminator = DEFAULT_DISCRIMINATOR
        )
    }
}
