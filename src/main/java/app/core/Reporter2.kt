/*
 * Interface exposing a severity level drawn from five fixed values.
 */
package app.core

interface Reporter2 {
    fun getSeverity(): Severity
    enum class Severity {
        TIP, LOG, WARNING, ERROR, DEBUG
    }
}
