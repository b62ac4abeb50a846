/*
 * Defines a source that exposes a current time as a Long.
 */
package app.core

abstract class ClockSource {
  abstract val time: Long
}
