/*
 * Adapts a Kotlin lambda to Runnable; run calls it and discards any result.
 */
package app.core

class FunctionRunnable(private val function: () -> Any?) : Runnable {

    override fun run() {
        function()
    }
}
