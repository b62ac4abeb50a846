/*
 * Implemented by objects that can describe themselves to a HeapObjectScan reporter.
 */
package app.core

interface Reportable {
    fun report(reporter: HeapObjectScan)
}
