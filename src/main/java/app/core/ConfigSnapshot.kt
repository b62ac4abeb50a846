/*
 * Holds three string-to-string maps, and toString prints them under the label Data.
 */
package app.core

data class ConfigSnapshot(
        val main: Map<String, String>,
        val propery: Map<String, String>,
        val sys: Map<String, String>) {

    override fun toString(): String = "Data(main=$main, propery=$propery, sys=$sys)"
}
