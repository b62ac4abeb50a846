/*
 * Holds a summary text, empty by default, and optional request parameters, null by default.
 */
package app.core

data class PeopleSumEntity(
    val sumText: String = "",
    val requestParam: Map<String, String>? = null
)
