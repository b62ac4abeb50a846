/*
 * Single-method callback with no arguments; implementers react in onComplete.
 */
package app.core

interface CompletionCallback {
    fun onComplete()
}
