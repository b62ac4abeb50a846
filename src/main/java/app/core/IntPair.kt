/*
 * Mutable holder for two Int values, both starting at zero.
 */
package app.core

class IntPair {
    var firstValue: Int = 0
    var secondValue: Int = 0
}
