/*
 * A single-method callback taking a cache size and a pinned flag; it can be written as a lambda.
 */
package app.core

fun interface StateChangeListener {
    fun onStateChanged(cacheSize: Int, pinned: Boolean)
}
