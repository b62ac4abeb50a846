/*
 * Single-method callback that delivers one integer value to its listener.
 */
package app.core

interface IntCallback2 {
    fun onValue(value: Int)
}
