/*
 * Holds an optional name string as a read-only value.
 */
package app.core

class StringHolder(name: String?) {
  val value = name
}
