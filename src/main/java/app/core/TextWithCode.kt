/*
 * Immutable holder of a nullable text, an integer code and a nullable extra, exposed through plain
 * getters.
 */
package app.core

open class TextWithCode(private val text: String?,
                        private val code: Int,
                        private val extra: String?) {

    fun getText(): String? = text

    fun getCode(): Int = code

    fun getExtra(): String? = extra
}
