/*
 * Issues synchronized sequential ids: prefix-0, prefix-1, and onward.
 */
package app.core

class IdGenerator(private val prefix: String) {
    private var counter = 0L

    fun nextId(): String {
        synchronized(this) {
            return "$prefix-${counter++}"
        }
    }
}
