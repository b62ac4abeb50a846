/*
 * Holds one nullable string and hands it back unchanged through getFromSpmid.
 */
package app.core

class NullableText(
    val value: String?
) {
    fun getFromSpmid(): String? = value
}
