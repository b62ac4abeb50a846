/*
 * Mutable pair of integer counters, both starting at zero.
 */
package app.core

class CounterPair {
    var first: Int = 0
    var second: Int = 0
}
