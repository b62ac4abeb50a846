/*
 * A string format whose serializers come from the given module provider and defaultJsonModule,
 * passed through b.a to StringFormat. parse drives a JsonReader through a JsonWriterEncoder and
 * rejects input that is left over after decoding. The companion builds preset instances once, but
 * only the non-strict one is exposed, as standard.
 */
package app.core

class JsonFormat(
    @JvmField
    val configuration: JsonConfiguration = JsonConfiguration.Default,
    context: SerializersModuleProvider = EmptySerializers
) : StringFormat(kotlinx.serialization.modules.b.a(context, defaultJsonModule)) {

    @Suppress("DEPRECATION_ERROR")
    @Deprecated(
        message = "Default constructor is deprecated, please specify desired configuration explicitly or use Json(JsonConfiguration.Default)",
        replaceWith = kotlin.ReplaceWith("Json(JsonConfiguration.Default)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Delegates to the Boolean-flag constructor with unquoted set to false, so every other option
     * takes that constructor's defaults.
     */
    constructor() : this(false)

    @Deprecated(
        message = "Use constructor with JsonConfiguration instead",
        replaceWith = ReplaceWith(
            expression = "Json(JsonConfiguration(encodeDefaults, strictMode, unquoted, indented, indent, useArrayPolymorphism), context)"
        ),
        level = DeprecationLevel.ERROR
    )
    /**
     * Maps the legacy flags into JsonConfiguration by position: encodeDefaults, strictMode,
     * unquoted, indented and indent, then a fixed true. Only updateMode is passed by name, so
     * reordering JsonConfiguration's parameters would silently swap these flags.
     */
    constructor(
        unquoted: Boolean = false,
        indented: Boolean = false,
        indent: String = "    ",
        strictMode: Boolean = true,
        updateMode: ConflictStrategy = ConflictStrategy.OVERWRITE,
        encodeDefaults: Boolean = true,
        context: SerializersModuleProvider = EmptySerializers
    ) : this(
        JsonConfiguration(
            encodeDefaults,
            strictMode,
            unquoted,
            indented,
            indent,
            true,
            updateMode = updateMode
        ),
        context
    )

    fun <T> parse(deserializer: DeserializationStrategy<T>, string: String): T {
        val reader = JsonReader(string)
        // The decoder starts in EncodingKind.OBJ mode and reads from the same reader that the
        // completeness check inspects afterwards.
        val input = JsonWriterEncoder(this, EncodingKind.OBJ, reader)
        val result = input.decode(deserializer)
        // If anything remains after the decoded value, check throws IllegalStateException with the
        // reader's string form, even though result was already built.
        check(reader.isDone()) { "Reader has not consumed the whole input: $reader" }
        return result
    }

    /**
     * All four instances are created when the companion is first initialised, and the standard
     * getter returns the same standardInstance on every access.
     */
    companion object {
        private val defaultInstance = JsonFormat()
        private val unquotedInstance = JsonFormat(JsonConfiguration(unquoted = true, useArrayPolymorphism = true))
        private val indentedInstance = JsonFormat(JsonConfiguration(prettyPrint = true, useArrayPolymorphism = true))
        private val standardInstance =
            JsonFormat(JsonConfiguration(strictMode = false, useArrayPolymorphism = true))

        /**
         * A [JsonFormat] instance with a non-strict configuration.
         *
         * You can create an instance of [JsonFormat] with
         * a custom [configuration][JsonConfiguration] using its class constructor.
         */
        val standard: JsonFormat
            get() = standardInstance
    }

}
