/*
 * Indexer that returns 0 for any item and any start index.
 */
package app.core

internal class ZeroIndexProvider<T> : ItemIndexer<T> {
    override fun indexOf(startIndex: Int, item: T?): Int {
        return 0
    }
}
