package app.core

/**
 * Receives the router's timing reports (module lifecycle steps) as named events.
 */
fun interface TaskReporter {
    fun report(name: String, data: Map<String, String>)
}
