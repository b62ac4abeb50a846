/*
 * Contract for work that can be stopped through a single cancel call.
 */
package app.core

interface Cancellable {
  fun cancel()
}
