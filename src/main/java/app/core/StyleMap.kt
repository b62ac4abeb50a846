/*
 * Wraps a style map with no extra allocation and exposes four position and size keys, each null
 * when absent.
 */
package app.core

@JvmInline
value class StyleMap(
    private val styles: Map<String, String>
) {
    val left: String? get() = styles["left"]
    val top: String? get() = styles["top"]
    val width: String? get() = styles["width"]
    val height: String? get() = styles["height"]
}
