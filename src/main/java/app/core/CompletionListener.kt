/*
 * Single-method callback that signals some operation has completed.
 */
package app.core

interface CompletionListener {
    fun onCompleted()
}
