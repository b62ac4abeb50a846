/*
 * Defines a holder with a readable and writable Int value.
 */
package app.core

interface IntValueHolder {
  var value: Int
}
