/*
 * Declares one nullable read-write value for implementers to hold.
 */
package app.core

internal interface MutableHolder<T> {
    var value: T?
}
