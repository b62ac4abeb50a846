/*
 * As a fun interface, it can be written as a lambda that performs a refresh.
 */
package app.core

fun interface Refreshable {
    fun refresh()
}
