/*
 * Extends te2 for the same T and exposes an array of component te2 instances.
 */
package app.core

interface CompositeSerializer<T> : te2<T> {
    fun getComponents(): Array<te2<*>>
}
