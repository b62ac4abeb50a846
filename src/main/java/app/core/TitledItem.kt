/*
 * A contract exposing a title string and an extra string.
 */
package app.core

interface TitledItem {

    val title: String

    val extraStr: String
}
