/*
 * Single-method callback that receives a string value, which may be null.
 */
package app.core

interface StringCallback {
    fun onValue(value: String?)
}
