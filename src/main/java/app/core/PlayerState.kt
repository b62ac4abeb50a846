/*
 * Lists the states a player moves through, from idle to end.
 */
package app.core

enum class PlayerState {
  IDLE,
  INITIALIZED,
  PREPARING,
  PREPARED,
  PLAYING,
  PAUSED,
  COMPLETED,
  STOPPED,
  ERROR,
  RELEASING,
  END,
}
