/*
 * Holds a position and a success flag as a value-compared data class.
 */
package app.core

data class DeleteState(val position: Int, val success: Boolean)
