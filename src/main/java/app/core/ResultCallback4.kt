/*
 * Callback that receives a single OpMessage result.
 */
package app.core

interface ResultCallback4 {
    fun onResult(result: OpMessage)
}
