/*
 * Single-method callback that receives one Int value from its caller.
 */
package app.core

interface IntCallback {
  fun accept(value: Int)
}
