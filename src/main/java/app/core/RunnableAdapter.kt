/*
 * Wraps a Kotlin lambda as a java.lang.Runnable that calls it on run().
 */
package app.core

class RunnableAdapter(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
