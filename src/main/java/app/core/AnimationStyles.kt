package app.core

/** Typed access to the values of a raw style map. */
@JvmInline
value class AnimationStyles(val styles: Map<String, String>) {
    /**
     * Missing keys give null here. Only autoPlay and canLoop are parsed, with false as the
     * fallback.
     */
    val alphaFactor: String?
        get() = styles["alphaFactor"]

    val autoPlay: Boolean
        get() = StyleParser.parseBoolean(styles["autoPlay"], false)

    val canLoop: Boolean
        get() = StyleParser.parseBoolean(styles["canLoop"], false)

    val loopInterval: String?
        get() = styles["loopInterval"]

    val scrollDuration: String?
        get() = styles["scrollDuration"]
}
