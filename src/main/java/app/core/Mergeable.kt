/*
 * Declares folding another value of type T into this object.
 */
package app.core

interface Mergeable<T> {
    fun merge(other: T)
}
