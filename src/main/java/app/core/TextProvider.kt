/*
 * Single-method contract supplying display text, which may be null.
 */
package app.core

interface TextProvider {
    fun getDisplayText(): String?
}
