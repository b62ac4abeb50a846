/*
 * Single-method callback that receives an Int value.
 */
package app.core

interface IntListener {
    fun accept(value: Int)
}
