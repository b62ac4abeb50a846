/*
 * Converts seconds to milliseconds. The 1000L factor widens to Long first, so 3000000 seconds
 * gives 3000000000.
 */
package app.core

class SecondsToMillis(seconds: Int) {
  val millis: Long = seconds * 1000L
}
